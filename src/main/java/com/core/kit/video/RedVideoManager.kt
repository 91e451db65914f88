package com.core.kit.video

import android.app.Activity
import android.util.Log

/** The red-packet reward video. */
class RedVideoManager private constructor() {
    fun open(activity: Activity) {
        Log.i("RedVideoManager", "open")
    }

    companion object {
        private val instance = RedVideoManager()

        fun getInstance(): RedVideoManager = instance
    }
}
