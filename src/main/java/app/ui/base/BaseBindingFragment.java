/*
 * Inflates a data-binding layout for subclasses and calls their loadData once per created view,
 * waiting until three flags agree. onCreateView sets isViewCreated, onResume and onPause toggle
 * isResumed, and onHiddenChanged rechecks when the fragment becomes visible. Each path goes
 * through tryLoadData, which clears lazyLoadPending before loading.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import base.ui.BindingFragment;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends BindingFragment<T> {

    public boolean isViewCreated;
    public boolean isResumed;
    public HashMap findViewCache;
    public boolean lazyLoadPending = true;

    // Loads data once, when the view exists and the fragment is resumed and not hidden
    public final void tryLoadData() {
        if (lazyLoadPending && isViewCreated && isResumed && !isHidden()) {
            lazyLoadPending = false;
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Reset so that a view recreated after onDestroyView loads its data again.
        lazyLoadPending = true;
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        setBinding((T) binding);
        isViewCreated = true;
        // Loads here only if isResumed is already true; otherwise onResume or onHiddenChanged does
        // it.
        tryLoadData();
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        clearViewCache();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            tryLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        tryLoadData();
    }

    public abstract void loadData();

    @Override
    public T createBinding(LayoutInflater inflater, ViewGroup container) {
        // Returns the binding that onCreateView stored rather than inflating a new one.
        return getBinding();
    }

    public abstract int getLayoutId();

    @Override
    public void clearViewCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
