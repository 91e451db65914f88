package com.frame.lib.module.tab;

import androidx.viewpager.widget.ViewPager;

import com.frame.lib.module.tab.model.TabEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * A screen that shows tab pages in a ViewPager under a TabLayout.
 */
public interface TabPageHost {
    TabLayout getTabLayout();

    ViewPager getViewPager();

    List<TabEntity> getTabEntities();

    void onLoadTabsFinish();

    /**
     * Every host shares the one stateless helper.
     */
    default TabHelper getTabHelper() {
        return TabHelper.INSTANCE;
    }
}
