package com.basekit.android.framework.app.base;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;

/**
 * Starts ARouter with the app's generated route tables registered first, as ARouter's Gradle
 * register plugin does in an APK build (there are no dex files to scan here).
 */
final class RouterBootstrap {
    /** AROUTER_MODULE_NAME of the app, and arouter-api's own tables. */
    private static final String[] MODULES = {"arouterapi", "wifispeed"};
    /**
     * The generated table classes looked for in each module; a kind a module lacks is skipped, not
     * an error.
     */
    private static final String[] KINDS = {"Root", "Interceptors", "Providers"};

    private RouterBootstrap() {
    }

    static void init(Application app) {
        try {
            // register(String) is reached by reflection and made accessible, so it is called
            // whatever its declared access.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : MODULES) {
                for (String kind : KINDS) {
                    String name = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                    try {
                        // Only tables present in this build are registered; an absent class moves
                        // on to the next kind.
                        Class.forName(name);
                    } catch (ClassNotFoundException absent) {
                        continue;
                    }
                    register.invoke(null, name);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure stops start-up instead of leaving the router without its
            // tables.
            throw new IllegalStateException("ARouter route registration failed", e);
        }
        // Runs after registration, so the tables are already in place when ARouter starts.
        ARouter.init(app);
    }
}
