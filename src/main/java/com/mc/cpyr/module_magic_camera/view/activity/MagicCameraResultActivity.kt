/*
 * On startup, fetches the fragment registered at route /magic/camera/result and puts it in the
 * window's content view.
 */
package com.mc.cpyr.module_magic_camera.view.activity

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.frame.android.core.ui.activity.BaseActivity

/** Hosts the camera result page. */
@Route(path = "/magic/camera/result/main")
class MagicCameraResultActivity : BaseActivity() {
    override fun initView() {
        // The cast throws if the route yields nothing, or anything other than a Fragment.
        val fragment = ARouter.getInstance().build("/magic/camera/result").navigation() as Fragment
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, fragment.javaClass.simpleName)
            .commit()
    }
}
