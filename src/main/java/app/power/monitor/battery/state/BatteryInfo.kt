package app.power.monitor.battery.state

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** The battery's level in percent and whether it is plugged in, from a battery broadcast. */
class BatteryInfo(private val level: Int, private val charging: Boolean) {
    fun level() = level

    fun charging() = charging

    companion object {
        /** The state the last (sticky) battery broadcast told. */
        fun current(context: Context) = of(context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)))

        /**
         * A null intent means no battery broadcast has been seen yet. It reads as level 0, not
         * charging.
         */
        fun of(intent: Intent?): BatteryInfo {
            intent ?: return BatteryInfo(0, false)
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Level becomes a percent by integer division: 45 of scale 50 gives 90, and 1 of 3
            // gives 33. Any nonzero plug source counts as charging.
            return BatteryInfo(level * 100 / scale, intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0)
        }
    }
}
