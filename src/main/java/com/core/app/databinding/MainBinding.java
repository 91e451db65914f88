/*
 * Holds the main layout's bottom tab bar and view pager, each looked up once by id from the root
 * when the binding is made. findViewById returns null for an id that is not in that view tree.
 */
package com.core.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.uktandroidgic.mlctssquare.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout activity_main (hand-written: no data binding compiler here). */
public class MainBinding extends ViewsBinding {
    public final TabLayout mainBottomLayout;
    public final ViewPager mainViewpager;

    public MainBinding(DataBindingComponent component, View root) {
        super(component, root);
        mainBottomLayout = root.findViewById(R.id.main_bottom_layout);
        mainViewpager = root.findViewById(R.id.main_viewpager);
    }
}
