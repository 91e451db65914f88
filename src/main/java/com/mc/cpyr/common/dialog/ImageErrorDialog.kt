package com.mc.cpyr.common.dialog

import com.lib.core.common.app.context.AppContext
import com.mc.cpyr.camera.dialog.CheckFaceTipsDialog
import com.vellafen.wifispeed.R

/** The tips dialog telling that a picked photo could not be cut out. */
object ImageErrorDialog {
    /**
     * Texts come from AppContext at creation, so it must have been set first.
     */
    fun newInstance(): CheckFaceTipsDialog = AppContext.get().let {
        CheckFaceTipsDialog.newInstance(
            it.getString(R.string.loading_check_face_tips_title),
            it.getString(R.string.loading_check_face_tips_sub_title)
        )
    }
}
