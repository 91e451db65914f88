package com.mc.cpyr.common.log

import android.util.Log

/** Debug log of the camera, wallpaper and change-background pages (tag "DebugLogger"). */
class DebugLogger private constructor() {
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    fun debug(msg: String) = log(msg)

    companion object {
        const val TAG = "DebugLogger"
        // One shared instance, so every caller logs under the same tag.
        private val logger = DebugLogger()

        fun logger(): DebugLogger = logger
    }
}
