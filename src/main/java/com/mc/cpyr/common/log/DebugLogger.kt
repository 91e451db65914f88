package com.mc.cpyr.common.log

import android.util.Log

/** Debug log of the camera and wallpaper pages (tag "DebugLogger"). */
class DebugLogger private constructor() {
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    companion object {
        const val TAG = "DebugLogger"
        private val logger = DebugLogger()

        fun logger(): DebugLogger = logger
    }
}
