package com.calendar.core.util.screen

import android.app.Activity
import android.graphics.Point

/** The navigation bar ("screen bar") at the bottom of the screen. */
object ScreenBarHelper {
    /** Whether the display is taller than the app's area, the rest being the navigation bar. */
    fun hasScreenBar(activity: Activity): Boolean {
        val real = Point()
        val usable = Point()
        activity.windowManager.defaultDisplay.run {
            getRealSize(real)
            getSize(usable)
        }
        // Only heights are compared, so a bar at the side of the screen does not count.
        return real.y > usable.y
    }

    fun screenBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Gives 0 when the platform dimen is not found; otherwise the resource's height, whether
        // or not a bar is shown.
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
