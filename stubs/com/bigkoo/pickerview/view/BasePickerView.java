package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Replacement of Android-PickerView (not served by the registries), called members only: the
 * picker's own layout, shown at the bottom of the activity's content over a dimmed page.
 */
public class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final FrameLayout rootView;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        // Taps on the dim are only absorbed here; Android-PickerView dismisses on an outside tap
        // by default.
        rootView.setClickable(true);
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        rootView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        customListener.customLayout(contentView);
    }

    public void show() {
        if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView);
        }
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /** A platform wheel taking an equal share of {@code wheels}. */
    protected NumberPicker addWheel(ViewGroup wheels) {
        NumberPicker wheel = new NumberPicker(context);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }
}
