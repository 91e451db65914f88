package com.mc.cpyr.base.dialog

import com.alibaba.android.arouter.launcher.ARouter

/** Opens the "more" menu, a page outside this code (its route ends as a lost route here). */
object MoreDialogHelper {
    fun show() {
        // The navigation result is ignored; nothing here reacts if the route is not found.
        ARouter.getInstance().build("/app/more").navigation()
    }
}
