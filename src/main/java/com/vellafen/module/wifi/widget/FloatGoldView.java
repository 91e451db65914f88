/*
 * Frame layout that shows a countdown for one stored float entity, the one WifiItemStore finds for
 * the view's index attribute. On each attach it inflates its layout and binds itself to the host
 * activity's lifecycle when one is found. It then starts the child countdown from the entity's
 * start time. On detach it stops the timer and unbinds the layout.
 */
package com.vellafen.module.wifi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import app.mobile.base.util.ContextHelper;
import app.mobile.base.view.lifecycle.LifecycleBinder;
import app.mobile.module.wifi.R;
import app.wifi.data.FloatEntity;
import app.wifi.store.WifiItemStore;
import app.mobile.module.wifi.databinding.WifiViewFloatGoldBinding;

import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class FloatGoldView extends FrameLayout {
    public WifiViewFloatGoldBinding mBinding;
    public final Lazy mFloatEntityLazy;
    public int index;

    public FloatGoldView(Context context) {
        this(context, null, 0);
    }

    public FloatGoldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatGoldView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The lookup runs on first access, after the constructor has read the index attribute, so
        // it uses that index; once cached, the entity is not reloaded.
        this.mFloatEntityLazy = LazyKt.lazy(new Function0<FloatEntity>() {
            @Override
            public final FloatEntity invoke() {
                return WifiItemStore.COMPANION.getInstance().findItem(index, 0);
            }
        });
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FloatGoldView);
        this.index = ta.getInteger(R.styleable.FloatGoldView_index, 0);
        ta.recycle();
    }

    private final FloatEntity getMFloatEntity() {
        return (FloatEntity) this.mFloatEntityLazy.getValue();
    }

    public final void updateCountdown() {
        // Example: an entity started 4 minutes ago gives (600000 - 240000) / 1000 = 360 seconds,
        // shown as 06:00; past 10 minutes the result is negative and the default label appears.
        long date = new Date().getTime();
        // Seconds left of the 10-minute window since the entity's start time.
        this.mBinding.countdownView.startCountdown((600000 - (date - getMFloatEntity().getStartTime())) / 1000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout is inflated on every attach, so mBinding stays null until the first attach.
        WifiViewFloatGoldBinding inflate = WifiViewFloatGoldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.mBinding = inflate;
        Context context = getContext();
        ComponentActivity activity = ContextHelper.findActivity(context);
        if (activity != null) {
            LifecycleBinder.bindView(this, activity.getLifecycle());
        }
        this.mBinding.countdownView.setIndex(this.index, 0);
        updateCountdown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timer is cancelled before unbinding so that no later tick updates a view that has
        // left the window.
        this.mBinding.countdownView.cancelCountdown();
        this.mBinding.unbind();
    }
}
