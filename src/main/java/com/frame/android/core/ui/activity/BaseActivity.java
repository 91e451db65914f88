package com.frame.android.core.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity template whose initData(Bundle), initFragment() and initView() run, in that order,
 * when the activity is created.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        initFragment();
        initView();
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initFragment() {
    }

    public void initView() {
    }
}
