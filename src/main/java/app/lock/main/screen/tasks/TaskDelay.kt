package app.lock.main.screen.tasks

/** Start delay of a lock-screen task: the top priority starts at once, each step below waits longer. */
object TaskDelay {
    const val TOP_PRIORITY = 10
    private const val STEP_DELAY = 100L

    /**
     * Priority 7 waits (10 - 7) × 100 = 300 ms. Priority 12 clamps to 0 and starts at once.
     */
    fun computeDelayTime(priority: Int): Long = (TOP_PRIORITY - priority).coerceAtLeast(0) * STEP_DELAY
}
