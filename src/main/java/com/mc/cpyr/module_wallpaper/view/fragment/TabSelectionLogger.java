/*
 * Reports tab selections. Each one is written to the debug log with the tab's position and text
 * and counted by StatsTracker. When the tab is present, it is also sent to EventReporter with the
 * tab text under the key "from". Unselect and reselect do nothing.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import com.google.android.material.tabs.TabLayout;

import app.analytics.EventReporter;
import com.mc.cpyr.common.log.DebugLogger;
import app.stats.StatsTracker;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TabSelectionLogger implements TabLayout.OnTabSelectedListener {

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    DebugLogger.Companion.logger().log("当前的tab select = "
        + (tab != null ? Integer.valueOf(tab.getPosition()) : null)
        + ", text = " + String.valueOf(tab != null ? tab.getText() : null));
  StatsTracker.instance.logWallpaperFlowTabClick();
    if (tab != null) {
      EventReporter.instance.onEvent("Z_wallpaper_flow_tab_click",
          MapsKt.mapOf(TuplesKt.to("from", String.valueOf(tab.getText()))));
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }
}
