/*
 * Registers the game deep link keys with the shared DeepLinkRegistry when the application is
 * created; every other application hook here only checks its arguments for null and does nothing
 * else.
 */
package com.mc.cpyr.lib_common.deeplink;

import android.app.Application;
import android.content.Context;

import com.dn.vi.app.base.app.callback.IAppCallback;

import kotlin.jvm.internal.Intrinsics;

import lib.platform.core.route.deeplink.DeepLinkRegistry;

public final class GameDeepLinkCallback implements IAppCallback {
   @Override
   public void attachBaseContext(Application application, Context context) {
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(context, "context");
   }

   @Override
   public void onCreate(Application application) {
      // register returns the registry, so the four key-to-path pairs are added in one chain on the
      // singleton instance; another game needs one more register call in this chain.
      Intrinsics.checkNotNullParameter(application, "application");
      // Maps each game deep link key to its route path
      DeepLinkRegistry.Companion.getInstance().register("lottery", "/lottery/main").register("phrase", "/phrase/main").register("scratch", "/scratchers/pages/main").register("redpacket", "/desktop/redpacket");
   }

   @Override
   public void onLowMemory(Application application) {
      Intrinsics.checkNotNullParameter(application, "application");
   }

   @Override
   public void onTerminate(Application application) {
      Intrinsics.checkNotNullParameter(application, "application");
   }

   @Override
   public void onTrimMemory(Application application, int level) {
      Intrinsics.checkNotNullParameter(application, "application");
   }

   @Override
   public int getPriority() {
      // Fixed priority of zero, reported to whatever orders the app callbacks.
      return 0;
   }
}
