package com.mc.cpyr.base.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Button attention animations that stop when their page is destroyed. */
object ButtonAnimator {
    /** Pulses the view's scale between [from] and [to], each way taking [duration] ms. */
    fun animateScale(view: View, owner: LifecycleOwner, from: Float, to: Float, duration: Long) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to)
        ).apply {
            this.duration = duration
            // Repeats forever, reversing each time: from to [to] in duration ms, then back. A full
            // pulse takes 2 × duration, e.g. 600 ms gives 1.2 s.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        // Only ON_DESTROY stops it; the pulse keeps running while the page is merely stopped.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
        })
        animator.start()
    }
}
