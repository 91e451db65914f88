package com.vellafen.wifispeed.manager

import androidx.lifecycle.DefaultLifecycleObserver

/** The user guide's observer of the main screen's lifecycle; it reacts to no event. */
class GuideLifecycle private constructor() : DefaultLifecycleObserver {
    companion object {
        /**
         * One shared observer: every caller gets this same instance.
         */
        private val instance = GuideLifecycle()

        fun getInstance(): GuideLifecycle = instance
    }
}
