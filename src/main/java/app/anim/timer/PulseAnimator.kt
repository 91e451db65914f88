package app.anim.timer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/** Pulses a view (it grows and fades out, over and over) until released or started again. */
class PulseAnimator {
    private var duration = 1000L
    private var animator: Animator? = null

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun start(view: View) {
        release()
        animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.3f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.3f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        ).apply {
            duration = this@PulseAnimator.duration
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun release() {
        animator?.cancel()
        animator = null
    }
}
