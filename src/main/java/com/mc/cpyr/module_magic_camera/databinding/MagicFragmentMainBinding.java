/*
 * Collects the camera home's views by id: the app bar, the include container, the tab strip and
 * pager, and the loading, load-tip and go-top views. The included header gets its own binding
 * built on the include's root view, so its toolbar, title and list are reached through
 * magicCameraInc rather than through fields here. Each lookup happens once, in the constructor,
 * and a missing id leaves its field null.
 */
package com.mc.cpyr.module_magic_camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout magic_fragment_main (hand-written: no data binding compiler here). */
public class MagicFragmentMainBinding extends ViewsBinding {
    public final AppBarLayout appBarLayout;
    public final View llInclude;
    public final MagicIncludeMainHeaderBinding magicCameraInc;
    public final TabLayout magicCameraHomeTabLayout;
    public final ViewPager2 magicCameraHomeViewPager;
    public final View magicCameraHomeLoading;
    public final View magicCameraHomeLoadTip;
    public final View magicCameraHomeGoTop;

    public MagicFragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        llInclude = root.findViewById(R.id.ll_include);
        // The header binding searches only beneath the view with id magic_camera_inc, so the
        // header ids resolve inside that include. If the id is absent, the nested constructor
        // receives null and fails at its first lookup.
        magicCameraInc = new MagicIncludeMainHeaderBinding(component, root.findViewById(R.id.magic_camera_inc));
        magicCameraHomeTabLayout = root.findViewById(R.id.magic_camera_home_tab_layout);
        magicCameraHomeViewPager = root.findViewById(R.id.magic_camera_home_view_pager);
        magicCameraHomeLoading = root.findViewById(R.id.magic_camera_home_loading);
        magicCameraHomeLoadTip = root.findViewById(R.id.magic_camera_home_load_tip);
        magicCameraHomeGoTop = root.findViewById(R.id.magic_camera_home_go_top);
    }

    public static MagicFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.magic_fragment_main, root, attachToRoot);
    }
}
