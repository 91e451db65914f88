/*
 * Frame layout that inflates its lottery layout when attached and unbinds it when detached. When
 * the context leads to a ComponentActivity, the lottery image view is bound to that activity's
 * lifecycle; otherwise it is left unbound.
 */
package com.vellafen.module.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import app.mobile.base.util.ContextHelper;
import app.mobile.base.view.lifecycle.LifecycleBinder;
import app.mobile.module.wifi.databinding.WifiViewFloatLotteryBinding;

public final class FloatLotteryView extends FrameLayout {
    public WifiViewFloatLotteryBinding mBinding;

    public FloatLotteryView(Context context) {
        this(context, null, 0);
    }

    public FloatLotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mBinding is assigned only here, so onDetachedFromWindow relies on an earlier attach.
        WifiViewFloatLotteryBinding inflate = WifiViewFloatLotteryBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.mBinding = inflate;
        Context context = getContext();
        ComponentActivity activity = ContextHelper.findActivity(context);
        if (activity != null) {
            ImageView imageView = this.mBinding.lotteryIv;
            LifecycleBinder.bindImageView(imageView, activity.getLifecycle());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding releases this attach's binding; the next attach inflates a fresh one.
        this.mBinding.unbind();
    }
}
