package com.common.lib.app.base.ui.ext

import androidx.lifecycle.LifecycleOwner
import com.common.lib.app.base.helper.StepRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/** Adds to [runner] a step of [owner]'s page that waits until [step] resumes it with whether to go on. */
@Suppress("UNUSED_PARAMETER")
fun addCallbackStep(owner: LifecycleOwner, runner: StepRunner, step: (Continuation<Boolean>) -> Unit) {
    // step must resume the continuation exactly once: a second resume throws, and none leaves the
    // run suspended.
    runner.addStep { suspendCoroutine(step) }
}
