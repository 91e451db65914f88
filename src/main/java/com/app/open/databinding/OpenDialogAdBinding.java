/*
 * Gives the ad dialog its ad container, loading spinner and outside area. Each one is looked up by
 * id in the root once, at construction.
 */
package com.app.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.app.open.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout open_dialog_ad (hand-written: no data binding compiler here). */
public class OpenDialogAdBinding extends ViewsBinding {
    public final FrameLayout adLayout;
    public final ProgressBar loadingLayout;
    public final View outsideLayout;

    public OpenDialogAdBinding(DataBindingComponent component, View root) {
        super(component, root);
        adLayout = root.findViewById(R.id.ad_layout);
        loadingLayout = root.findViewById(R.id.loading_layout);
        outsideLayout = root.findViewById(R.id.outside_layout);
    }

    public static OpenDialogAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is passed to DataBindingUtil, which returns the binding mapped to it. With
        // attachToRoot false, the caller must add the view to its parent.
        return DataBindingUtil.inflate(inflater, R.layout.open_dialog_ad, root, attachToRoot);
    }
}
