/*
 * Gives a view an endless up-and-down float tied to a lifecycle. bindView builds a reversing
 * translation animator and adds an observer that starts the animator on the first resume and
 * resumes it on later ones, pauses it on pause and cancels it on destroy.
 */
package app.mobile.base.view.lifecycle

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Floats a view up and down while its page is resumed. */
object LifecycleBinder {
    @JvmStatic
    fun bindView(view: View, lifecycle: Lifecycle) {
        // Rises 8dp: on a density-3 screen the view moves to -24px and back, taking 800 ms each
        // way.
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -8 * view.resources.displayMetrics.density).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (animator.isStarted) animator.resume() else animator.start()
                Lifecycle.Event.ON_PAUSE -> animator.pause()
                Lifecycle.Event.ON_DESTROY -> animator.cancel()
                else -> {}
            }
        })
    }

    @JvmStatic
    fun bindImageView(view: ImageView, lifecycle: Lifecycle) = bindView(view, lifecycle)
}
