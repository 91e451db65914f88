package com.mc.cpyr.module_magic_camera.model

import android.graphics.Bitmap

/** One effect choice of the result page; [id] is the effect level handed to processing. */
data class ResultItem(
    val id: Long,
    val title: String,
    var isSelected: Boolean = false,
    var isSaved: Boolean = false,
    var result: ItemResult? = null
) {
    /**
     * The outcome of processing one effect; bitmap may be null whatever success says.
     */
    data class ItemResult(val success: Boolean, val bitmap: Bitmap?)
}
