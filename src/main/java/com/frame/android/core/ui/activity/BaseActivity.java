package com.frame.android.core.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Activity template: when the activity is created, setupContentView(), initData(), initView()
 * and initFragment() run in that order; activityScope lives until the activity is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * MainScope runs on the main thread with a supervisor job, so one failing child does not
     * cancel the others.
     */
    private final CoroutineScope activityScope = CoroutineScopeKt.MainScope();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view comes first, so the later steps find their views.
        setupContentView(savedInstanceState);
        initData(savedInstanceState);
        initView();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every coroutine started in the scope; anything launched after this never runs.
        CoroutineScopeKt.cancel(activityScope, null);
    }

    public final CoroutineScope getActivityScope() {
        return activityScope;
    }

    public void setupContentView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void initFragment() {
    }
}
