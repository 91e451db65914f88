package lib.base.android.util.common.device

import com.lib.core.common.app.context.AppContext

/**
 * Each call reads the app context's display metrics anew; nothing is cached.
 */
object ScreenUtils {
    /** The screen's width in px. */
    fun getScreenWidth(): Int = AppContext.get().resources.displayMetrics.widthPixels

    /** The screen's height in px. */
    fun getScreenHeight(): Int = AppContext.get().resources.displayMetrics.heightPixels
}
