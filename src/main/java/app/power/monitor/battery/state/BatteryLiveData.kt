/*
 * Emits BatteryInfo only while it has active observers. onActive registers the receiver and sets
 * the sticky last state at once, later broadcasts replace the value, and onInactive unregisters
 * the receiver.
 */
package app.power.monitor.battery.state

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import com.lib.core.common.app.context.AppContext

/** The battery's state, following the battery broadcast while observed. */
class BatteryLiveData private constructor(private val context: Context) : LiveData<BatteryInfo>() {
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            value = BatteryInfo.of(intent)
        }
    }

    override fun onActive() {
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { value = BatteryInfo.of(it) }
    }

    override fun onInactive() {
        context.unregisterReceiver(receiver)
    }

    companion object {
        /**
         * Each call builds a new instance with its own receiver, so observers of separate calls
         * register separately.
         */
        fun get(): LiveData<BatteryInfo> = BatteryLiveData(AppContext.get())
    }
}
