/*
 * Holds the title text of the connecting dialog layout, found by id once at construction.
 * ConnectingDialog writes into it whether its join request was taken.
 */
package app.mobile.module.wifi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.vellafen.wifispeed.binding.ViewsBinding;

import app.mobile.module.wifi.R;

/** Binding of layout wifi_dialog_connecting (hand-written: no data binding compiler here). */
public class WifiDialogConnectingBinding extends ViewsBinding {
    public final TextView titleTv;

    public WifiDialogConnectingBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleTv = root.findViewById(R.id.title_tv);
    }
}
