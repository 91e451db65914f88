/*
 * Colours an activity's status bar. statusBarColor takes effect only with
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flag is added first.
 */
package com.mc.cpyr.base.ui.statusbar

import android.app.Activity
import android.view.WindowManager

/** Status bar looks. */
object StatusBarHelper {
    @JvmStatic
    fun applyStatusBarColor(activity: Activity, color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }
}
