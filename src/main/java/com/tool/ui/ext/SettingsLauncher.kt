package com.tool.ui.ext

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/** Opens the settings page, a page outside this code (its route ends as a lost route here). */
object SettingsLauncher {
    fun launch(context: Context) {
        // The path must match the settings page's @Route exactly.
        ARouter.getInstance().build("/app/settings").navigation(context)
    }
}
