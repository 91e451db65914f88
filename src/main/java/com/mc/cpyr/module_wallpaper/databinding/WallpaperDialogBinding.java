/*
 * Holds the wallpaper dialog's four choice views (lock, desktop, both and cancel), each found by
 * id under the root. It also has an inflate helper that returns the binding for a newly inflated
 * wallpaper_dialog layout.
 */
package com.mc.cpyr.module_wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout wallpaper_dialog (hand-written: no data binding compiler here). */
public class WallpaperDialogBinding extends ViewsBinding {
    public final View wallpaperLock;
    public final View wallpaperDesktop;
    public final View wallpaperBoth;
    public final View wallpaperCancel;

    public WallpaperDialogBinding(DataBindingComponent component, View root) {
        super(component, root);
        wallpaperLock = root.findViewById(R.id.wallpaper_lock);
        wallpaperDesktop = root.findViewById(R.id.wallpaper_desktop);
        wallpaperBoth = root.findViewById(R.id.wallpaper_both);
        wallpaperCancel = root.findViewById(R.id.wallpaper_cancel);
    }

    /**
     * With attachToRoot false, a dialog can inflate against a container to get layout parameters
     * without adding the view to that container.
     */
    public static WallpaperDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_dialog, root, attachToRoot);
    }
}
