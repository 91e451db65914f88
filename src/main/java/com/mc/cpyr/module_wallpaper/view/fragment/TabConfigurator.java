/*
 * Names the tabs for TabLayoutMediator: the tab at index i gets the i-th entry of the title list,
 * cast to CharSequence, so the list needs an entry for every page.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

  public final List tabTitles;

  public TabConfigurator(List tabTitles_) {
    this.tabTitles = tabTitles_;
  }

  @Override
  public final void onConfigureTab(TabLayout.Tab tab, int index) {
    Intrinsics.checkNotNullParameter(tab, "tab");
    tab.setText((CharSequence) this.tabTitles.get(index));
  }
}
