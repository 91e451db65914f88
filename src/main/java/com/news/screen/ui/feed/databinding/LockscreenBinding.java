/*
 * Finds the lockscreen layout's close button, open button and bottom layout by id. inflate passes
 * the layout to DataBindingUtil with the caller's parent and attach flag. Its R comes from the
 * lock screen resource package, not the app's.
 */
package com.news.screen.ui.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.vellafen.wifispeed.binding.ViewsBinding;

import app.lock.main.screen.res.R;

/** Binding of layout lockscreen (hand-written: no data binding compiler here). */
public class LockscreenBinding extends ViewsBinding {
    public final View closeBtn;
    public final View lockBottomLyt;
    public final View openBtn;

    public LockscreenBinding(DataBindingComponent component, View root) {
        super(component, root);
        // A missing id leaves its field null.
        closeBtn = root.findViewById(R.id.close_btn);
        lockBottomLyt = root.findViewById(R.id.lock_bottom_lyt);
        openBtn = root.findViewById(R.id.open_btn);
    }

    public static LockscreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lockscreen, root, attachToRoot);
    }
}
