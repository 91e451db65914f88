/*
 * Shows the lottery screen registered under "/lottery/main". onCreate injects router arguments,
 * tints the status bar with the module's lottery colour, then puts the fragment routed at
 * "/lottery/dial" into the window's content area. initView does nothing, so all visible content
 * comes from that fragment.
 */
package com.mc.cpyr.module_lottery.mvvm.view.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.frame.android.core.ui.activity.BaseActivity
import com.mc.cpyr.base.ui.statusbar.StatusBarHelper
import com.mc.cpyr.module_lottery.R

@Route(path = "/lottery/main")
class LotteryActivity : BaseActivity() {
    override fun initView() {
    }

    fun showLotteryDial() {
        val fragment =
            ARouter.getInstance().build("/lottery/dial").navigation() as Fragment
        val fragmentManager: FragmentManager = this@LotteryActivity.getSupportFragmentManager()
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        // replace drops whatever fragment already sits in android.R.id.content, so a second call
        // swaps in a fresh dial tagged with its class's simple name.
        fragmentTransaction.replace(android.R.id.content, fragment, fragment.javaClass.simpleName)
        // This commit goes ahead even after the activity has saved its state, but such a change
        // may be lost when the state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        StatusBarHelper.applyStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.color_lottery_main)
        )
        showLotteryDial()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
