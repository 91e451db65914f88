/*
 * Binds the floating lottery wheel layout, which exposes no views, so callers get only the root
 * and the inflate factory.
 */
package app.mobile.module.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.binding.ViewsBinding;

import app.mobile.module.wifi.R;

/** Binding of layout wifi_view_float_lottery_wheel (hand-written: no data binding compiler here). */
public class WifiViewFloatLotteryWheelBinding extends ViewsBinding {
    public WifiViewFloatLotteryWheelBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    /**
     * A null root with attachToRoot false inflates the view without parent layout parameters.
     */
    public static WifiViewFloatLotteryWheelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_view_float_lottery_wheel, root, attachToRoot);
    }
}
