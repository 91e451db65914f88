package app.lifecycle.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** A lifecycle observer overriding only the events it needs. */
typealias SimpleLifecycleObserver = DefaultLifecycleObserver

object LifecycleObservers {
    /**
     * Adds the observer; AndroidX replays events up to the lifecycle's current state.
     */
    fun observe(lifecycle: Lifecycle, observer: LifecycleObserver) {
        lifecycle.addObserver(observer)
    }
}
