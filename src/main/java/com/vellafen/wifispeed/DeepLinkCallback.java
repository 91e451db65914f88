/*
 * Application callback with priority 0 that asks the router to navigate with "csy" and "/app/main"
 * when the application is created; the attach, screen and foreground hooks are left empty.
 */
package com.vellafen.wifispeed;

import android.app.Application;
import android.content.Context;

import com.dn.vi.app.base.app.callback.IAppCallback;

import com.frame.lib.module.router.Router;

public final class DeepLinkCallback implements IAppCallback {

    @Override
    public int getPriority() {
        return 0;
    }


    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void onCreate(Application application) {
        Router.Companion.getRouter().navigate("csy", "/app/main");
    }

    @Override
    public void onScreenOn(Application application) {

    }

    @Override
    public void onScreenOff(Application application) {

    }

    @Override
    public void onForegroundChanged(Application application, int isForeground) {

    }
}
