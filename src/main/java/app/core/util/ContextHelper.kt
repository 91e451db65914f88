package app.core.util

import android.widget.Toast
import com.lib.core.common.app.context.AppContext

object ContextHelper {
    @JvmStatic
    fun showToast(text: String) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show()
    }
}
