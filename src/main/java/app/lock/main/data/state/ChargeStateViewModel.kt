package app.lock.main.data.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.power.monitor.battery.state.BatteryInfo
import com.lib.core.common.app.context.AppContext

/** Whether the device charges, as last read for the charge page. */
class ChargeStateViewModel : ViewModel() {
    val charging = MutableLiveData<Boolean>()

    /**
     * Must run on the main thread, as MutableLiveData.value requires; each call reads the battery
     * afresh.
     */
    fun refresh() {
        charging.value = BatteryInfo.current(AppContext.get()).charging()
    }
}
