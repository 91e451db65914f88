package com.lib.core.common.app.context

import android.content.Context

/** The application context, set by the Application at start. */
class AppContext {
    companion object {
        private lateinit var context: Context

        fun set(context: Context) {
            // Keeps the application context so no activity is held; falls back to the given one
            // when that is null.
            this.context = context.applicationContext ?: context
        }

        fun get(): Context = context
    }
}
