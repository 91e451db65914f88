package com.mc.cpyr.module_photo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout photo_activity_gallery (hand-written: no data binding compiler here). */
public class ActivityGalleryBinding extends ViewsBinding {
    public final View backButton;
    public final TabLayout tabs;
    public final ViewPager2 viewPager;

    /**
     * A missing id leaves its field null. tabs and viewPager are typed, so a view of another type
     * under those ids fails here with a cast error.
     */
    public ActivityGalleryBinding(DataBindingComponent component, View root) {
        super(component, root);
        backButton = root.findViewById(R.id.back_button);
        tabs = root.findViewById(R.id.tabs);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
