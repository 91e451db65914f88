/*
 * Snaps the list to one item per page with PagerSnapHelper and turns layout and scroll events into
 * page callbacks. The first layout with children records the shown position and reports
 * onInitComplete. After that, onPageSelected fires when a scroll settles on a new snap view, or on
 * the layout that follows a scrollToPosition jump. Detached children are reported as released,
 * with the direction taken from the last horizontal scroll delta.
 */
package com.mc.cpyr.module_wallpaper.view.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A list layout that moves one whole page at a time and reports its pages to a [PageChangeListener]. */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context) {
    private val snapHelper = PagerSnapHelper()
    private var listener: PageChangeListener? = null
    /**
     * Stays NO_POSITION until the first layout with children. isNext compares against it, so
     * moving from 3 to 4 gives isNext true.
     */
    private var selected = RecyclerView.NO_POSITION
    /**
     * Holds the dx of the latest horizontal scroll; zero or positive counts as forward in
     * onPageRelease.
     */
    private var drift = 0
    private var jumped = false

    fun setPageListener(listener: PageChangeListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                listener?.onPageRelease(drift >= 0, getPosition(view))
            }
        })
    }

    /** A jump (the arrows) selects its page too, once laid out; the first page's jump does not. */
    override fun scrollToPosition(position: Int) {
        // Example: on page 3 an arrow calls scrollToPosition(4). jumped is set, and the next
        // onLayoutCompleted finds 4 at child 0 and reports onPageSelected(4, true).
        jumped = selected != RecyclerView.NO_POSITION
        super.scrollToPosition(position)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (selected == RecyclerView.NO_POSITION && childCount > 0) {
            selected = getPosition(getChildAt(0)!!)
            listener?.onInitComplete()
        } else if (jumped && childCount > 0) {
            jumped = false
            val position = getPosition(getChildAt(0)!!)
            if (position != selected) {
                val isNext = position > selected
                selected = position
                listener?.onPageSelected(position, isNext)
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {
        // Only a settled list is checked, and a list with no snap view reports nothing.
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val position = getPosition(snapHelper.findSnapView(this) ?: return)
        if (position != selected) {
            val isNext = position > selected
            selected = position
            listener?.onPageSelected(position, isNext)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
