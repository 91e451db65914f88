/*
 * Gives typed access to the wallpaper detail layout's views: an image recycler, a title, back and
 * left/right arrow buttons, a group view and the btnAdUnlock label. The constructor looks each one
 * up by id under root. inflate hands the layout resource to DataBindingUtil with the caller's
 * parent and attach flag.
 */
package com.mc.cpyr.module_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout wallpaper_fragment_detail (hand-written: no data binding compiler here). */
public class WallpaperFragmentDetailBinding extends ViewsBinding {
    public final RecyclerView imageRecycleView;
    public final View btnBack;
    public final TextView title;
    public final View btnArrLeft;
    public final View btnArrRight;
    public final View wallpaperMlGroup;
    public final TextView btnAdUnlock;

    /**
     * findViewById returns null for an id that is not under root, so a field is null if the layout
     * lacks that view.
     */
    public WallpaperFragmentDetailBinding(DataBindingComponent component, View root) {
        super(component, root);
        imageRecycleView = root.findViewById(R.id.image_recycle_view);
        btnBack = root.findViewById(R.id.btn_back);
        title = root.findViewById(R.id.title);
        btnArrLeft = root.findViewById(R.id.btn_arr_left);
        btnArrRight = root.findViewById(R.id.btn_arr_right);
        wallpaperMlGroup = root.findViewById(R.id.wallpaper_ml_group);
        btnAdUnlock = root.findViewById(R.id.btn_ad_unlock);
    }

    public static WallpaperFragmentDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_fragment_detail, root, attachToRoot);
    }
}
