package com.frame.lib.module.track

import android.app.Activity
import app.analytics.EventReporter

/** Tracks the pages the user opens. */
object AppTracker {
    fun track(activity: Activity) {
        // The page is the simple class name; an anonymous activity class reports an empty name.
        EventReporter.instance.onEvent("track", mapOf("page" to activity.javaClass.simpleName))
    }
}
