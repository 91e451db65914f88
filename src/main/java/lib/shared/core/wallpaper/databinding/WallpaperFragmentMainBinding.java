/*
 * Holds the wallpaper page's views: the category tabs, the pager, the loading spinner and its tip,
 * and the network error panel. All of them are found once by id under the root when the binding is
 * built. The error panel's refresh button is wrapped in a NetError holder. Inflation goes through
 * the data binding library by layout id.
 */
package lib.shared.core.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vellafen.wifispeed.R;
import com.vellafen.wifispeed.binding.ViewsBinding;

/** Binding of layout wallpaper_fragment_main (hand-written: no data binding compiler here). */
public class WallpaperFragmentMainBinding extends ViewsBinding {
    public final LinearLayout llNetError;
    public final NetError layoutNetError;
    public final TabLayout wallpaperTab;
    public final ViewPager2 wallpaperViewPager;
    public final ProgressBar wallpaperLoading;
    public final TextView wallpaperLoadingTip;

    public WallpaperFragmentMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        llNetError = root.findViewById(R.id.ll_net_error);
        // The refresh button is searched from the root, not from llNetError, so it is found
        // wherever it sits in the tree; if it is absent, btnRefreshNetwork is null.
        layoutNetError = new NetError(root.findViewById(R.id.btn_refresh_network));
        wallpaperTab = root.findViewById(R.id.wallpaper_tab);
        wallpaperViewPager = root.findViewById(R.id.wallpaper_view_pager);
        wallpaperLoading = root.findViewById(R.id.wallpaper_loading);
        wallpaperLoadingTip = root.findViewById(R.id.wallpaper_loading_tip);
    }

    public static WallpaperFragmentMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wallpaper_fragment_main, root, attachToRoot);
    }

    /** The network error panel's views. */
    public static class NetError {
        public final AppCompatButton btnRefreshNetwork;

        /**
         * This constructor is package-private, so only code in this package builds a NetError.
         */
        NetError(AppCompatButton btnRefreshNetwork) {
            this.btnRefreshNetwork = btnRefreshNetwork;
        }
    }
}
