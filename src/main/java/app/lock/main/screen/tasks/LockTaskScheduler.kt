/*
 * Schedules lock-screen tasks by priority on the main thread. A task stays queued until
 * notifyTaskFinished removes it by id, and after each add or removal only the queue head is tried.
 * tryStartTask starts only tasks with status 1. A non-zero TaskDelay is posted to the handler as
 * message 1, and handleMessage retries the task with force set, so the delay is skipped on the
 * second pass. Queue changes lock on the object itself.
 */
package app.lock.main.screen.tasks

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.lock.main.base.CallbackHandler
import app.vi.sdk.core.common.log.VLog
import java.util.PriorityQueue

object LockTaskScheduler : Handler.Callback {
    private val instance = this
    val log = VLog.scoped("lock:task")

    // Higher priority tasks come first.
    private val taskQueue by lazy {
        // Orders by descending priority: a task with priority 3 is polled before one with priority
        // 1. 5 is only the initial capacity.
        PriorityQueue<LockScreenTask>(5) { o1, o2 -> o2.priority - o1.priority }
    }
    /**
     * Messages are handled on the main looper and routed back to handleMessage.
     */
    private val handler: Handler by lazy { CallbackHandler(this, Looper.getMainLooper()) }

    fun addTask(task: LockScreenTask) {
        log.debug("addTask->$task")
        synchronized(instance) {
            taskQueue.add(task)
        }

        // The head is tried, not necessarily the task just added.
        taskQueue.peek()?.let {
            tryStartTask(it, false)
        }
    }

    private fun hasHigherPriorityTask(task: LockScreenTask): Boolean {
        // Only strictly greater priorities block, so tasks of equal priority do not hold each
        // other back.
        synchronized(instance) { taskQueue.forEach { if (it.priority > task.priority) return true } }

        return false
    }

    fun notifyTaskFinished(taskId: Int) {
        synchronized(instance) {
            // Removes only the first task with a matching id; an unknown id leaves the queue
            // unchanged.
            taskQueue.iterator().run {
                this.forEach {
                    if (it.id == taskId) {
                        log.debug("notifyTaskFinished,remove task->$it")
                        this.remove()
                        return@run
                    }
                }
            }
        }

        log.debug("notifyFinished with task: $taskId")

        this.taskQueue.peek()?.let {
            instance.tryStartTask(it, false)
        }
    }

    private fun tryStartTask(task: LockScreenTask, force: Boolean) {
        if (task.status != 1) {
            log.debug("tryStartTask, ignore no pending task. $task")
            return
        }

        val delay = if (force) 0L else TaskDelay.computeDelayTime(task.priority)
        log.debug("tryStartTask,$task->pre run,delay=$delay")
        if (delay == 0L) {
            // A blocked task is not rescheduled. It is tried again only when a later add or finish
            // peeks it as the head.
            if (hasHigherPriorityTask(task)) {
                log.debug("tryStartTask ${task.name} but has higher task, wait...")
            } else {
                task.run()
            }
        } else {
            val message = handler.obtainMessage(1)
            message.obj = task
            handler.sendMessageDelayed(message, delay)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                log.debug("handleMessage MSG_RUN_TASK,task=${msg.obj}")
                val task = msg.obj as LockScreenTask
                // force makes the delay 0, so the task runs now unless a higher-priority task is
                // queued.
                tryStartTask(task, true)
            }
        }

        // Returns true for every message, marking each as handled.
        return true
    }
}
