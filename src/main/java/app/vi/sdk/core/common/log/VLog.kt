/*
 * Writes to the platform log. error logs under one fixed tag with the throwable's stack trace,
 * while each Scoped instance logs every level under the tag it was made with.
 */
package app.vi.sdk.core.common.log

import android.util.Log

/** The app's log: error reports, and loggers scoped to a tag. */
object VLog {
    private const val TAG = "VLog"

    @JvmStatic
    fun scoped(tag: String) = Scoped(tag)

    @JvmStatic
    fun error(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }

    class Scoped(private val tag: String) {
        fun debug(msg: String) {
            Log.d(tag, msg)
        }

        fun info(msg: String) {
            Log.i(tag, msg)
        }

        fun warn(msg: String) {
            Log.w(tag, msg)
        }

        fun e(msg: String) {
            Log.e(tag, msg)
        }
    }
}
