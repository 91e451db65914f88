package com.base.lib.app.ui.page

import com.frame.android.core.ui.activity.BaseActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** Activity of the app's pages, with a coroutine scope that ends with it. */
open class ViActivity : BaseActivity() {
    /**
     * Made with the activity and cancelled after super.onDestroy, so work launched in it stops
     * with the activity.
     */
    val uiScope = MainScope()

    /**
     * Finishes the whole activity rather than stepping back within it.
     */
    fun goBack() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }
}
