/*
 * Keeps the one application object for static access and passes its lifecycle on to the module
 * callbacks. attachBaseContext fills and sorts the callback list, so every later hook walks it in
 * the same order, highest priority first. onCreate sets up the shared context, MMKV and the router
 * before any callback's onCreate runs. It then listens for the screen turning off and on.
 */
package com.basekit.android.framework.app.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dn.vi.app.base.app.callback.IAppCallback;
import com.lib.core.common.app.context.AppContext;
import com.mc.cpyr.lib_common.deeplink.GameDeepLinkCallback;
import com.tencent.mmkv.MMKV;
import com.vellafen.wifispeed.DeepLinkCallback;

import app.lock.main.screen.LockScreenCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app: sets up the context holders and the router, then hands its own life to the modules'
 * callbacks, the higher priority first, screen off and on included.
 */
public class BaseApplication extends Application {
    /**
     * Set in attachBaseContext, so instance() returns null until the process has attached the
     * application.
     */
    private static BaseApplication instance;

    private final List<IAppCallback> callbacks = new ArrayList<>();

    public static BaseApplication instance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        callbacks.add(new DeepLinkCallback());
        callbacks.add(new GameDeepLinkCallback());
        callbacks.add(new LockScreenCallback());
        // Sorts by descending priority: with priorities 10 and 5, the callback with 10 runs first.
        // The sort is stable, so callbacks with equal priorities keep the order they were added
        // in.
        Collections.sort(callbacks, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        for (IAppCallback callback : callbacks) {
            callback.attachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.Companion.set(this);
        MMKV.initialize(this);
        // Routes are registered before the callbacks' onCreate so that callbacks can navigate from
        // there.
        RouterBootstrap.init(this);
        for (IAppCallback callback : callbacks) {
            callback.onCreate(this);
        }
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter holds only these two actions, so any action other than screen-off is
                // handled as screen-on.
                boolean off = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
                for (IAppCallback callback : callbacks) {
                    if (off) {
                        callback.onScreenOff(BaseApplication.this);
                    } else {
                        callback.onScreenOn(BaseApplication.this);
                    }
                }
            }
        }, screen);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (IAppCallback callback : callbacks) {
            callback.onLowMemory(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IAppCallback callback : callbacks) {
            callback.onTerminate(this);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (IAppCallback callback : callbacks) {
            callback.onTrimMemory(this, level);
        }
    }
}
