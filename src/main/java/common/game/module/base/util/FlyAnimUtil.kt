/*
 * Moves an icon toward a target with one ValueAnimator and tells a listener of its start, each
 * progress step and its end.
 */
package common.game.module.base.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

/** Flies an icon of a container onto a target view. */
object FlyAnimUtil {
    interface FlyAnimListener {
        fun onStart(animator: Animator)

        fun onProgress(progress: Float)

        fun onEnd(animator: Animator)
    }

    /** The icon flies [count] times from its place onto [target] (in place when there is none). */
    fun fly(container: ViewGroup, icon: View, target: View?, count: Int, listener: FlyAnimListener) {
        // Both positions are window coordinates and the translation is their difference, so with
        // no target from equals to and the icon does not move.
        val from = IntArray(2).also { icon.getLocationInWindow(it) }
        val to = IntArray(2).also { (target ?: icon).getLocationInWindow(it) }
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            // repeatCount counts runs after the first: count 3 gives three 400 ms flights, count 1
            // gives one, and count 0 gives -1, which is ValueAnimator.INFINITE.
            repeatCount = count - 1
            addUpdateListener {
                val progress = it.animatedValue as Float
                // Each repeat restarts progress at 0, so the icon jumps back to its place and
                // flies again.
                icon.translationX = (to[0] - from[0]) * progress
                icon.translationY = (to[1] - from[1]) * progress
                listener.onProgress(progress)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = listener.onStart(animation)

                override fun onAnimationEnd(animation: Animator) {
                    // After the last run the icon returns to its place before onEnd; a cancel also
                    // ends the animator and reaches this reset.
                    icon.translationX = 0f
                    icon.translationY = 0f
                    listener.onEnd(animation)
                }
            })
            start()
        }
    }
}
