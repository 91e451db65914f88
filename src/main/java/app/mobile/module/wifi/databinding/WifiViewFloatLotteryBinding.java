/*
 * Holds the image view of the floating lottery layout, found by id at construction.
 */
package app.mobile.module.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.binding.ViewsBinding;

import app.mobile.module.wifi.R;

/** Binding of layout wifi_view_float_lottery (hand-written: no data binding compiler here). */
public class WifiViewFloatLotteryBinding extends ViewsBinding {
    public final ImageView lotteryIv;

    public WifiViewFloatLotteryBinding(DataBindingComponent component, View root) {
        super(component, root);
        lotteryIv = root.findViewById(R.id.lottery_iv);
    }

    /**
     * DataBindingUtil builds the binding for the layout. With attachToRoot false, the view only
     * takes root's layout parameters and the caller adds it.
     */
    public static WifiViewFloatLotteryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wifi_view_float_lottery, root, attachToRoot);
    }
}
