package lib.common.module.core.util

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** Short tips in a bubble under a view. */
object TipHelper {
    /** Shows [message] under [anchor] for two seconds. */
    fun show(message: String, anchor: View) {
        val text = TextView(anchor.context)
        text.text = message
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(Color.DKGRAY)
        // WRAP_CONTENT sizes the bubble to the text.
        val tip = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tip.showAsDropDown(anchor)
        // The dismissal goes on the anchor's queue, 2000 ms after showing.
        anchor.postDelayed(tip::dismiss, 2000)
    }
}
