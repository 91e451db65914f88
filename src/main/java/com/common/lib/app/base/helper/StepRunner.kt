package com.common.lib.app.base.helper

import kotlinx.coroutines.delay

/**
 * Runs its steps in order, each after the step delay; a step answering false ends the run. The
 * finish action runs at the end.
 */
class StepRunner private constructor() {
    private val steps = mutableListOf<suspend () -> Boolean>()
    private var finished: Runnable? = null
    private var stepDelay = 0L

    fun addStep(step: suspend () -> Boolean) {
        steps += step
    }

    fun onFinished(action: Runnable) {
        finished = action
    }

    fun setStepDelay(delay: Long) {
        stepDelay = delay
    }

    /**
     * Only reports the constant; stepDelay stays 0 until setStepDelay is called.
     */
    fun defaultStepDelay() = DEFAULT_STEP_DELAY

    suspend fun start() {
        for (step in steps) {
            // The delay comes before every step, the first included.
            delay(stepDelay)
            if (!step()) break
        }
        // Runs after a full run or a step's false alike; not when the coroutine is cancelled, as
        // delay then throws.
        finished?.run()
    }

    companion object {
        private const val DEFAULT_STEP_DELAY = 300L

        fun create() = StepRunner()
    }
}
