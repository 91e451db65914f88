package com.dn.vi.app.base.app.callback;

import android.app.Application;
import android.content.Context;

/**
 * A module's share of the Application's life: the Application calls every callback, the higher
 * priority first. Each callback overrides the calls it needs.
 */
public interface IAppCallback {
    /**
     * Higher values are called first; the order among equal priorities is not fixed here.
     */
    int getPriority();

    default void attachBaseContext(Application application, Context context) {
    }

    default void onCreate(Application application) {
    }

    default void onLowMemory(Application application) {
    }

    default void onTerminate(Application application) {
    }

    /**
     * level is a ComponentCallbacks2 trim level.
     */
    default void onTrimMemory(Application application, int level) {
    }

    default void onScreenOn(Application application) {
    }

    default void onScreenOff(Application application) {
    }

    default void onForegroundChanged(Application application, int isForeground) {
    }
}
