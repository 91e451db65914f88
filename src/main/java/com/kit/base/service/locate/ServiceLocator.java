package com.kit.base.service.locate;

import com.alibaba.android.arouter.launcher.ARouter;

/** Finds a service registered at an ARouter path; null when none is. */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static Object get(String path) {
        // Gives a plain Object; callers cast it to the service type they expect.
        return ARouter.getInstance().build(path).navigation();
    }
}
