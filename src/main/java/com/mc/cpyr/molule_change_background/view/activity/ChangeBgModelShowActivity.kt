/*
 * Shows a full-screen preview of background models, opening at a chosen position in a list.
 * initData copies a start index and a list of ChangeBgParam from the launching intent's extras
 * into two fields. initFragment styles the window, logs a background-preview event, and resolves
 * the fragment at /change/background/model/show through ARouter, passing both values under the
 * "big_image" keys. It then fades that fragment in over the content view.
 */
package com.mc.cpyr.molule_change_background.view.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.background.model.ChangeBgParam
import com.frame.android.core.ui.activity.BaseActivity
import app.stats.StatsTracker
import com.core.kit.util.WindowStyler
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/change/background/model/main")
class ChangeBgModelShowActivity: BaseActivity() {
    @JvmField
    var imageIndex: Int = 0
    /**
     * Holds an empty list until initData stores the list from the extras. The later cast to
     * ArrayList works for both the empty default and the list that getParcelableArrayList returns.
     */
    @JvmField
    var imageList: List<ChangeBgParam> = ArrayList()

    override fun initFragment() {
        WindowStyler.applyWindowStyle(window)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // The event is logged before the route lookup. It is recorded even when navigation returns
        // no Fragment, in which case the safe cast skips the transaction.
        StatsTracker.instance.logBackgroundPreviewPageShow()
       (ARouter.getInstance().build("/change/background/model/show")
            .withInt("big_image_index", imageIndex)
            .withParcelableArrayList(
                "big_image_show_list",
                imageList as ArrayList<out Parcelable>)
            .navigation() as? Fragment)?.let { frag ->
                supportFragmentManager.beginTransaction().apply {
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    // Uses the fragment's class name as the tag, so a lookup by tag finds it
                    // later.
                    replace(android.R.id.content, frag, frag.javaClass.simpleName)
                    commit()
                }
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Both the start index and the image list are required extras
        val extras = intent.extras
        // Because getInt falls back to 0, a missing index opens the first item. Only null extras
        // make this throw.
        imageIndex = extras?.getInt("big_image_index")!!
        imageList = extras!!.getParcelableArrayList<ChangeBgParam>("big_image_show_list")!!
    }

}
