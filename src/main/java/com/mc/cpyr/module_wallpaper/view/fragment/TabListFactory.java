/*
 * Lazy initializer that returns a new, empty mutable list of TabFragment. WallpaperFragment's lazy
 * holder calls it once; setupTabs and updateNetworkView then fill and clear that same list.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import com.mc.cpyr.module_magic_camera.view.fragment.TabFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabListFactory extends Lambda<List<TabFragment>> implements Function0<List<TabFragment>> {

  public static final TabListFactory instance = new TabListFactory();

  public TabListFactory() {
    super(0);
  }

  @Override
  public final List<TabFragment> invoke() {
    return new ArrayList();
  }
}
