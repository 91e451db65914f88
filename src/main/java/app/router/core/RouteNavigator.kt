package app.router.core

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object RouteNavigator {
    /** Opens the page at path; init fills the postcard first. */
    @JvmStatic
    fun navigate(context: Context, path: String, init: (Postcard) -> Unit) {
        // init runs on the postcard before navigation, so the extras it adds reach the page.
        ARouter.getInstance().build(path).also(init).navigation(context)
    }
}
