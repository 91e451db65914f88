package app.lock.main.screen.tasks

/** A lock-screen action for [LockTaskScheduler]: pending (status 1) until it runs [action]. */
class LockScreenTask(
    val id: Int,
    val name: String,
    val priority: Int,
    private val action: (LockScreenTask) -> Unit
) {
    var status = 1
        private set

    /**
     * Marked running before the action, so the scheduler never starts it again, even if the action
     * throws.
     */
    fun run() {
        status = 2
        action(this)
    }

    override fun toString() = "LockScreenTask(id=$id, name=$name, priority=$priority, status=$status)"
}
