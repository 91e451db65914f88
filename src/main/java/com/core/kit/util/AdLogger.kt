package com.core.kit.util

import android.util.Log

/** Debug log of the ad and main-screen flows. */
class AdLogger {
    companion object {
        fun d(tag: String, msg: String) {
            // Logs at debug level in every build; nothing here gates it.
            Log.d(tag, msg)
        }
    }
}
