/*
 * Holds the common dialog layout's title and message texts and its cancel and confirm buttons,
 * each found once by id in the constructor. CommonDialogFragment fills the texts and hooks up the
 * buttons.
 */
package app.mobile.module.wifi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.vellafen.wifispeed.binding.ViewsBinding;

import app.mobile.module.wifi.R;

/** Binding of layout wifi_dialog_common (hand-written: no data binding compiler here). */
public class WifiDialogCommonBinding extends ViewsBinding {
    public final TextView titleTv;
    public final TextView messageTv;
    public final Button cancelBtn;
    public final Button confirmBtn;

    public WifiDialogCommonBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the layout lacks the id, and the field then stays null.
        titleTv = root.findViewById(R.id.title_tv);
        messageTv = root.findViewById(R.id.message_tv);
        cancelBtn = root.findViewById(R.id.cancel_btn);
        confirmBtn = root.findViewById(R.id.confirm_btn);
    }
}
