package com.support.ui.click

import android.view.View

/** Binds a click action to a view. */
object ViewClickBinder {
    @JvmStatic
    fun bind(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }
}
