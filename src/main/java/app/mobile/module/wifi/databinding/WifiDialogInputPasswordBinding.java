/*
 * Holds the password dialog layout's title, password field and connect button, found by id at
 * construction. InputPasswordDialog shows the network name in the title and reads the field when
 * the button is clicked.
 */
package app.mobile.module.wifi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.vellafen.wifispeed.binding.ViewsBinding;

import app.mobile.module.wifi.R;

/** Binding of layout wifi_dialog_input_password (hand-written: no data binding compiler here). */
public class WifiDialogInputPasswordBinding extends ViewsBinding {
    public final TextView titleTv;
    public final EditText passwordEt;
    public final Button connectBtn;

    public WifiDialogInputPasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        titleTv = root.findViewById(R.id.title_tv);
        passwordEt = root.findViewById(R.id.password_et);
        connectBtn = root.findViewById(R.id.connect_btn);
    }
}
