/*
 * Activity base that sets a data-bound layout as its content and makes it follow this activity's
 * lifecycle. It then creates the view model and runs initData and initView, in that order.
 */
package com.core.common.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/**
 * Data-binding activity template: binds getLayoutId(), creates the view model, then runs
 * initData and initView.
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    private B binding;
    private VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        // Made after the binding, so initData and initView can use both getBinding and
        // getViewModel.
        viewModel = createViewModel();
        initData(savedInstanceState);
        initView();
    }

    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public void initData(Bundle savedInstanceState) {
    }

    public abstract void initView();
}
