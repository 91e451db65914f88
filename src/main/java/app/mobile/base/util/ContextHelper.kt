package app.mobile.base.util

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

/**
 * Recurses through base contexts. An application context ends in null.
 */
object ContextHelper {
    /** The activity behind the context, unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): ComponentActivity? = when (context) {
        is ComponentActivity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
