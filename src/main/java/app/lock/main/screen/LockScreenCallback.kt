/*
 * Turns each screen-off into a queued task that, when the scheduler runs it, starts the
 * lock-screen activity with the task's id, so the activity can report that id finished when it
 * closes.
 */
package app.lock.main.screen

import android.app.Application
import android.content.Intent
import com.dn.vi.app.base.app.callback.IAppCallback
import app.lock.main.screen.tasks.LockScreenTask
import app.lock.main.screen.tasks.LockTaskScheduler
import app.lock.main.screen.tasks.TaskDelay

/** The lock-screen module's share of the app: each screen-off queues the lock-screen page as a task. */
class LockScreenCallback : IAppCallback {
    /**
     * Pre-incremented on each screen-off, so the ids this callback gives start at 1.
     */
    private var lastTaskId = 0

    override fun getPriority() = 0

    override fun onScreenOff(application: Application) {
        LockTaskScheduler.addTask(LockScreenTask(++lastTaskId, "lockScreen", TaskDelay.TOP_PRIORITY) { task ->
            application.startActivity(
                Intent(application, LockScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(LockScreenActivity.EXTRA_TASK_ID, task.id)
            )
        })
    }
}
