package f.y.b.h.d

import android.app.Application
import android.content.Intent
import com.dn.vi.app.base.app.callback.IAppCallback
import f.y.b.h.d.tasks.LockScreenTask
import f.y.b.h.d.tasks.LockTaskScheduler
import f.y.b.h.d.tasks.TaskDelay

/** The lock-screen module's share of the app: each screen-off queues the lock-screen page as a task. */
class LockScreenCallback : IAppCallback {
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
