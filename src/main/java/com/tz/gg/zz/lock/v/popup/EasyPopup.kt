package com.tz.gg.zz.lock.v.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/** The app's popup window: a content layout whose views are handed over once built, shown at an anchor. */
class EasyPopup : PopupWindow() {
    private var context: Context? = null
    private var layoutId = 0
    private var onViewListener: ((View, EasyPopup) -> Unit)? = null

    /**
     * Nothing is inflated until apply().
     */
    fun setContentView(context: Context, @LayoutRes layoutId: Int) {
        this.context = context
        this.layoutId = layoutId
    }

    fun setFocusAndOutsideEnable(enable: Boolean) {
        isFocusable = enable
        isOutsideTouchable = enable
    }

    fun setOnViewListener(listener: (View, EasyPopup) -> Unit) {
        onViewListener = listener
    }

    /** Builds the content view and hands it to the view listener. */
    fun apply() {
        // setContentView must come first, or there is no context to inflate with. With a null
        // parent, the layout root's own layout params are dropped, and the wrap_content size below
        // is used instead.
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Runs after the window holds its content, so the listener can already call methods on the
        // popup.
        onViewListener?.invoke(view, this)
    }

    /** Shows the popup below [anchor] (yGravity 2); xGravity 0 centres it on the anchor. */
    fun showAtAnchorView(anchor: View, yGravity: Int, xGravity: Int) {
        // apply() must come first, or there is no content view. An unspecified spec lets the
        // content take its own size, which the offset below needs.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // An anchor 300 wide and content 200 wide give x = 50. Content wider than the anchor gives
        // a negative x, shifting it left.
        val x = if (xGravity == 0) (anchor.width - contentView.measuredWidth) / 2 else 0
        showAsDropDown(anchor, x, 0)
    }

    companion object {
        fun create() = EasyPopup()
    }
}
