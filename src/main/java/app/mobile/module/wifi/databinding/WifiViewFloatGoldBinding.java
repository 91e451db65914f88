/*
 * Holds the countdown view of the floating gold layout, found by id at construction.
 */
package app.mobile.module.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.module.wifi.widget.FloatCountdownView;
import com.vellafen.wifispeed.binding.ViewsBinding;

import app.mobile.module.wifi.R;

/** Binding of layout wifi_view_float_gold (hand-written: no data binding compiler here). */
public class WifiViewFloatGoldBinding extends ViewsBinding {
    public final FloatCountdownView countdownView;

    public WifiViewFloatGoldBinding(DataBindingComponent component, View root) {
        super(component, root);
        countdownView = root.findViewById(R.id.countdown_view);
    }

    /**
     * Inflates through DataBindingUtil, which returns the binding registered for this layout.
     * attachToRoot chooses whether the inflated view is added to root or only takes root's layout
     * parameters.
     */
    public static WifiViewFloatGoldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_view_float_gold, root, attachToRoot);
    }
}
