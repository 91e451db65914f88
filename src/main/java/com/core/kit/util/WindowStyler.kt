/*
 * Sets window flags: the splash hides the status bar, and other screens get a transparent status
 * bar with content laid out beneath it.
 */
package com.core.kit.util

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Window looks: a full-screen splash, and screens drawn under a transparent status bar. */
object WindowStyler {
    fun applySplashStyle(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun applyWindowStyle(window: Window) {
        // A translucent status bar would override the transparent colour set below, so that flag
        // is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
