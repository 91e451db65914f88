package base.ui

import android.content.res.Resources

/** Sizes shared by the pages, in pixels. */
object UiMetrics {
    /**
     * 8dp converted with the system density and truncated: density 2.625 gives 21 pixels.
     */
    fun itemSpacing(): Int = (8 * Resources.getSystem().displayMetrics.density).toInt()
}
