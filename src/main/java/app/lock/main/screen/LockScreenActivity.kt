package app.lock.main.screen

import app.lock.main.screen.ui.LockSettings
import app.power.monitor.battery.state.BatteryInfo
import com.base.lib.app.ui.page.ViActivity
import app.lock.main.screen.battery.BatteryChargeFragment
import app.lock.main.screen.battery.LockFeedFragment
import app.lock.main.screen.tasks.LockTaskScheduler

/**
 * The lock-screen page: the charge page while the device charges (unless smart charge is off),
 * else the news feed. Its task is finished when it closes.
 */
class LockScreenActivity : ViActivity() {
    override fun initView() {
        // Both must hold for the charge page. With smart charge off, a charging device still gets
        // the feed.
        val charging = BatteryInfo.current(this).charging() && LockSettings.isSmartChargeEnabled()
        val page = if (charging) BatteryChargeFragment.create() else LockFeedFragment.newInstance(true)
        supportFragmentManager.beginTransaction().add(android.R.id.content, page).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A missing extra yields 0, which no task from LockScreenCallback uses, since those ids
        // start at 1. Reporting lets the scheduler try its next task.
        LockTaskScheduler.notifyTaskFinished(intent.getIntExtra(EXTRA_TASK_ID, 0))
    }

    companion object {
        const val EXTRA_TASK_ID = "task_id"
    }
}
