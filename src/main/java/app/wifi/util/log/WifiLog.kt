/*
 * Forwards debug and info messages to Android's Log under the caller's tag.
 */
package app.wifi.util.log

import android.util.Log

object WifiLog {
    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
