/*
 * Hosts a two-page gallery: onCreate binds the layout, sets the pager adapter, puts dividers
 * between tabs, adds a listener that reports tab clicks and links tab titles to pages. Show and
 * return events go to two trackers, on every resume and on the back button.
 */
package com.mc.cpyr.module_photo

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.android.core.ui.activity.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import org.common.dimen.DensityUtil
import com.mc.cpyr.module_photo.adapter.GalleryPagerAdapter
import com.mc.cpyr.module_photo.databinding.ActivityGalleryBinding
import app.analytics.EventReporter
import app.stats.StatsTracker
import com.core.kit.util.WindowStyler

@Route(path = "/photo/gallery")
class GalleryActivity : BaseActivity() {

    override fun initView() {
        WindowStyler.applyWindowStyle(window)
        // light status bar icons, content laid out behind the status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Only positions 0 and 1 have titles; any other position returns null, so that tab shows no
     * text.
     */
    fun tabTitleOf(position: Int): String? {
        val id = when (position) {
            0 -> R.string.photo_title
            1 -> R.string.model_picture_title
            else -> return null
        }

        return getString(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityGalleryBinding>(
            this,
            R.layout.photo_activity_gallery
        )

        val tabLayout = binding.tabs
        val pager = binding.viewPager
        pager.adapter = GalleryPagerAdapter(this)

        // The cast assumes the TabLayout keeps its tabs in a LinearLayout as its first child;
        // dividers then appear only between tabs, padded by 12 dp converted to pixels.
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        tabStrip.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        tabStrip.dividerDrawable = ContextCompat
            .getDrawable(this, R.drawable.photo_tab_divider_vertical)
        tabStrip.dividerPadding = DensityUtil.dp(this, 12)

        tabLayout.addOnTabSelectedListener(GalleryTabListener())

        // attach needs the pager's adapter set first, so it must stay after the adapter line; each
        // tab takes its title from tabTitleOf.
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.text = tabTitleOf(position)
        }.attach()

        // Both trackers record the return before finish closes the screen.
        binding.backButton.setOnClickListener {
                StatsTracker.instance.logPhotoPageReturn()
                EventReporter.instance.onEvent("Z_photo_page_return")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // 打点：图集展示
        StatsTracker.instance.logPhotoPageShow()
        EventReporter.instance.onEvent("Z_photo_page_show")
    }
}
