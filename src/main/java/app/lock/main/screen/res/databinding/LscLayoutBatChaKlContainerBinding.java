/*
 * Binds the charge container layout. The constructor finds its four views, and setViewModel stores
 * the model and schedules a rebind. executeBindings then reads the model's charging LiveData,
 * observes it in field slot 0 and sets the charge effect's visibility. A change of that LiveData
 * reaches onFieldChange, which marks the binding dirty for the next pass.
 */
package app.lock.main.screen.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.vellafen.wifispeed.binding.ViewsBinding;

import app.lock.main.data.state.ChargeStateViewModel;
import app.lock.main.screen.res.R;

/**
 * Binding of layout lsc_layout_bat_cha_kl_container (hand-written: no data binding compiler here):
 * the charge effect shows while the view model says the device charges.
 */
public class LscLayoutBatChaKlContainerBinding extends ViewsBinding {
    public final ImageView setting;
    public final View chargeEffect;
    public final TextView batteryLevel;
    public final LottieAnimationView batteryProgress;
    private ChargeStateViewModel viewModel;
    private boolean dirty;

    public LscLayoutBatChaKlContainerBinding(DataBindingComponent component, View root) {
        // The third argument is the count of observed fields; executeBindings uses that single
        // slot as id 0.
        super(component, root, 1);
        setting = root.findViewById(R.id.setting);
        chargeEffect = root.findViewById(R.id.charge_effect);
        batteryLevel = root.findViewById(R.id.battery_level);
        batteryProgress = root.findViewById(R.id.battery_progress);
    }

    public static LscLayoutBatChaKlContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lsc_layout_bat_cha_kl_container, root, attachToRoot);
    }

    public void setViewModel(ChargeStateViewModel viewModel) {
        this.viewModel = viewModel;
        // Marks the binding stale and asks for a rebind, so the new model's value reaches the view
        // on the next pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        // Any field id counts, and returning true tells the base class the change matters, so it
        // schedules a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change that arrives during this pass marks the binding dirty again.
        dirty = false;
        LiveData<Boolean> charging = viewModel == null ? null : viewModel.getCharging();
        // Registers again on every pass: a new model's LiveData replaces the old one in slot 0,
        // and a null model drops the observation.
        updateLiveDataRegistration(0, charging);
        // A null model, a null LiveData and a value not yet set all count as not charging; for
        // example, getValue() returning null gives INVISIBLE.
        boolean on = charging != null && Boolean.TRUE.equals(charging.getValue());
        // INVISIBLE rather than GONE, so the effect keeps its space in the layout.
        chargeEffect.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }
}
