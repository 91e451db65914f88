/*
 * Holds the menu dialog layout's title and the linear layout that WifiMenuDialogFragment fills
 * with one text row per menu item; both are found by id once at construction.
 */
package app.mobile.module.wifi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.vellafen.wifispeed.binding.ViewsBinding;

import app.mobile.module.wifi.R;

/** Binding of layout wifi_dialog_menu (hand-written: no data binding compiler here). */
public class WifiDialogMenuBinding extends ViewsBinding {
    public final LinearLayout menuList;
    public final TextView titleTv;

    public WifiDialogMenuBinding(DataBindingComponent component, View root) {
        super(component, root);
        menuList = root.findViewById(R.id.menu_list);
        titleTv = root.findViewById(R.id.title_tv);
    }
}
