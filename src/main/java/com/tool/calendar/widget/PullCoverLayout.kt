/*
 * onInterceptTouchEvent takes a gesture only when it moves up by more than the touch slop and no
 * view in the page's tree can scroll further down. onTouchEvent then sets the cover's translationY
 * from the drag distance and reports it, and on release setMode snaps to a mode. In COVER mode, or
 * with scrolling disabled, touches go to the children, so only a setMode call brings the cover
 * back.
 */
package com.tool.calendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children

/**
 * Holds a page (first child) and a cover (second child) kept below it. Pulling up at the page's
 * end drags the cover in; let go past a third of the height it covers the page (COVER), else it
 * slides back (NORMAL).
 */
class PullCoverLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    enum class Mode { COVER, NORMAL }

    interface OnPullCoverListener {
        fun onPull(dx: Int, dy: Int)

        fun onModeChanged(mode: Mode)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var enableScroll = true
    private var mode = Mode.NORMAL
    private var listener: OnPullCoverListener? = null
    private var downX = 0f
    private var downY = 0f

    fun setEnableScroll(enable: Boolean) {
        enableScroll = enable
    }

    fun setOnPullCoverListener(listener: OnPullCoverListener) {
        this.listener = listener
    }

    fun setMode(mode: Mode) {
        // The translation is applied even when the mode is unchanged, but the listener hears only
        // real changes.
        getChildAt(1).translationY = if (mode == Mode.COVER) 0f else height.toFloat()
        if (this.mode != mode) {
            this.mode = mode
            listener?.onModeChanged(mode)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keeps the cover parked at the current height after each layout while the mode is NORMAL.
        if (mode == Mode.NORMAL) getChildAt(1).translationY = height.toFloat()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableScroll || mode == Mode.COVER) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> return downY - ev.y > touchSlop && !canScrollOn(getChildAt(0))
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!enableScroll || mode == Mode.COVER) return false
        val dx = (ev.x - downX).toInt()
        val dy = (ev.y - downY).toInt()
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Example: with height 900, a drag 400 up gives dy -400 and translation 500. On
                // release, 400 is compared with 300 and COVER is picked; a 250 drag picks NORMAL.
                getChildAt(1).translationY = (height + dy).coerceIn(0, height).toFloat()
                listener?.onPull(dx, dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setMode(if (-dy > height / 3) Mode.COVER else Mode.NORMAL)
        }
        return true
    }

    /**
     * Checks the view and then, recursively, every descendant.
     */
    private fun canScrollOn(view: View): Boolean =
        view.canScrollVertically(1) || view is ViewGroup && view.children.any { canScrollOn(it) }
}
