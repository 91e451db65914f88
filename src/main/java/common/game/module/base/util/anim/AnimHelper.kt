package common.game.module.base.util.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** ROTATION turns the view through the values; VALUE only counts through them. */
enum class AnimType { ROTATION, VALUE }

/** One step of an animation: its start, an update with the value (two decimals), or its end. */
class AnimState(val isStart: Boolean, val isUpdate: Boolean, val isEnd: Boolean, val value: String?)

class AnimHelperBuilder {
    /** An animator of [type] living as long as [owner]; [observe] gets the states to watch. */
    fun build(owner: LifecycleOwner, type: AnimType, observe: (LiveData<AnimState>) -> Unit): AnimHelper =
        AnimHelper(owner, type).also { observe(it.states) }
}

/** One animator, restarted by each [start]; its states are told through [states]. */
class AnimHelper(owner: LifecycleOwner, type: AnimType) {
    internal val states = MutableLiveData<AnimState>()
    /**
     * ROTATION drives View.ROTATION on the target. VALUE has no target property and only yields
     * values.
     */
    private val animator = if (type == AnimType.ROTATION) ObjectAnimator().apply { setProperty(View.ROTATION) } else ValueAnimator()

    init {
        animator.addUpdateListener {
            // The cast holds because start only sets float values. The text is in the default
            // locale's format; for example, 12.345 becomes "12.35".
            states.value = AnimState(false, true, false, "%.2f".format(it.animatedValue as Float))
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                states.value = AnimState(true, false, false, null)
            }

            override fun onAnimationEnd(animation: Animator) {
                states.value = AnimState(false, false, true, null)
            }
        })
        // Cancel also calls onAnimationEnd, so observers still get an end state on destroy.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) animator.cancel()
        })
    }

    /**
     * Call this on the main thread, because the listeners set LiveData values. Each call replaces
     * the target, values and duration.
     */
    fun start(view: View, duration: Long, vararg values: Float) {
        animator.setTarget(view)
        animator.setFloatValues(*values)
        animator.duration = duration
        animator.start()
    }
}
