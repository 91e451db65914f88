package com.mc.cpyr.module_photo

import com.lib.core.common.util.log.Logger
import com.google.android.material.tabs.TabLayout
import app.stats.StatsTracker

class GalleryTabListener : TabLayout.OnTabSelectedListener {

    // Logs the tab position and reports a click on the first or second tab
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab logs "null" as its position.
        Logger.debug("tabs position = ${tab?.position}")
        // Positions other than 0 and 1 log nothing.
        when {
            tab?.position == 0 -> StatsTracker.instance.logPhotoPageMyPhotoClick()
            tab?.position == 1 -> StatsTracker.instance.logPhotoPageModelClick()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
