package com.frame.lib.module.router

import com.alibaba.android.arouter.launcher.ARouter

/** The app's router: opens a routed page, tagged with the key it was opened for. */
class Router private constructor() {
    fun navigate(key: String, path: String) {
        // Without a context, ARouter starts the page from the application context.
        ARouter.getInstance().build(path).setTag(key).navigation()
    }

    companion object {
        val router = Router()
    }
}
