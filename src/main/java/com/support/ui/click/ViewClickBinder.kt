package com.support.ui.click

import android.view.View

/** Binds a click action to a view. */
object ViewClickBinder {
    /**
     * Lets Java call ViewClickBinder.bind(view, action) without INSTANCE.
     */
    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) {
        // Replaces any click listener the view already had.
        view.setOnClickListener { action(it) }
    }
}
