/*
 * Frame layout that inflates the lottery wheel layout each time it is attached and unbinds it on
 * detach, with no other state or logic.
 */
package com.vellafen.module.wifi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.mobile.module.wifi.databinding.WifiViewFloatLotteryWheelBinding;

public final class FloatLotteryWheelView extends FrameLayout {
    public WifiViewFloatLotteryWheelBinding mBinding;

    public FloatLotteryWheelView(Context context) {
        this(context, null, 0);
    }

    public FloatLotteryWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Passing this view with attachToParent true adds the inflated layout as a child, and a
        // new copy is inflated on each attach.
        WifiViewFloatLotteryWheelBinding inflate = WifiViewFloatLotteryWheelBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.mBinding = inflate;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mBinding.unbind();
    }
}
