package com.mc.cpyr.module_photo

import com.frame.android.core.util.log.Logger
import com.google.android.material.tabs.TabLayout
import app.stats.StatsTracker

class GalleryTabListener : TabLayout.d_2 {

    // Logs the tab position and reports a click on the first or second tab
    override fun b(tab: TabLayout.Tab?) {
        // A null tab logs "null" as its position.
        Logger.log("tabs position = ${tab?.f()}")
        // Positions other than 0 and 1 log nothing.
        when {
            tab?.f() == 0 -> StatsTracker.logPhotoPageMyPhotoClick()
            tab?.f() == 1 -> StatsTracker.logPhotoPageModelClick()
        }
    }

    override fun a(tab: TabLayout.Tab?) {

    }

    override fun c(tab: TabLayout.Tab?) {
    }
}
