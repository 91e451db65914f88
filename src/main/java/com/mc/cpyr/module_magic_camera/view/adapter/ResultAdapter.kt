/*
 * Shows each result choice's title and paints the title's background for the selected one.
 * Selection lives in each item's isSelected flag, so callers change the flags and then notify the
 * adapter.
 */
package com.mc.cpyr.module_magic_camera.view.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.model.ResultItem

/** The result page's choices; the selected one is highlighted. */
class ResultAdapter(items: List<ResultItem>) :
    BaseQuickAdapter<ResultItem, BaseViewHolder>(R.layout.magic_camera_item_result, items.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: ResultItem) {
        holder.setText(R.id.result_item_title, item.title)
            .setBackgroundColor(R.id.result_item_title, if (item.isSelected) SELECTED else Color.TRANSPARENT)
    }

    private companion object {
        /**
         * The literal exceeds Int.MAX_VALUE as a Long; toInt keeps its ARGB bits as the signed Int
         * that Android colors use.
         */
        const val SELECTED = 0xFFFF7043.toInt()
    }
}
