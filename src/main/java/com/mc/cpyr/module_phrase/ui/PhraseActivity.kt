/*
 * Phrase screen at route /phrase/main: initView injects routed fields, tints the status bar, then
 * fills the content area with a fragment built from route /phrase/new.
 */
package com.mc.cpyr.module_phrase.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.frame.android.core.ui.activity.BaseActivity
import com.mc.cpyr.base.ui.statusbar.StatusBarHelper
import com.mc.cpyr.module_phrase.R

@Route(path = "/phrase/main")
class PhraseActivity : BaseActivity() {
    override fun initView() {
        ARouter.getInstance().inject(this)
        StatusBarHelper.applyStatusBarColor(
            this, ContextCompat.getColor(this, R.color.PhraseStatusBar)
        )

        // Shows the phrase fragment as the whole content of this activity
        val fragment = ARouter.getInstance()
            .build("/phrase/new").navigation() as Fragment
        // The cast above throws if that route yields no Fragment; replace removes any fragment
        // already in the content view, and commit applies the change later, not at once.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, fragment.javaClass.simpleName)
            .commit()
    }
}
