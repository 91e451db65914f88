/*
 * Pulses a view by scaling it on both axes from 1 to 1.1 and back, 800 ms each way, repeating
 * forever. An observer on the owner's lifecycle cancels the animation at ON_DESTROY.
 */
package lib.common.module.core.anim

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Grows and shrinks the view without end, until [owner] is destroyed. */
fun View.breathe(owner: LifecycleOwner) {
    val animator = ObjectAnimator.ofPropertyValuesHolder(this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f))
    animator.duration = 800
    animator.repeatCount = ValueAnimator.INFINITE
    animator.repeatMode = ValueAnimator.REVERSE
    animator.start()
    // Each call adds its own animator and its own observer.
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
    })
}
