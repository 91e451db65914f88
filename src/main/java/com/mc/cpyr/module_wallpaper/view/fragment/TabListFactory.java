package com.mc.cpyr.module_wallpaper.view.fragment;

import lib.shared.core.wallpaper.view.tab.WallpaperTabFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplier for the lazy tab list; each invoke gives a new empty mutable list.
 */
public final class TabListFactory extends Lambda implements Function0<List<WallpaperTabFragment>> {

  /**
   * One stateless shared instance is enough because every call builds a fresh list.
   */
  public static final TabListFactory instance = new TabListFactory();

  public TabListFactory() {
    super(0);
  }

  @Override
  public final List<WallpaperTabFragment> invoke() {
    return new ArrayList();
  }
}
