package common.game.module.base.router.page

import com.alibaba.android.arouter.launcher.ARouter

/** Opens the cornucopia page (a page outside this app's code). */
object CornucopiaRouter {
    @JvmStatic
    fun open() {
        // This path must match the route the target page registers with ARouter.
        ARouter.getInstance().build("/vest/cornucopia/fm/home").navigation()
    }
}
