package app.lock.main.screen.ui

import android.content.Context
import com.lib.core.common.app.context.AppContext

/** The lock screen's switches, kept across starts. */
object LockSettings {
    private const val SMART_CHARGE = "smart_charge"

    /**
     * An unset key reads as enabled, so smart charge is on until turned off.
     */
    private fun prefs() = AppContext.get().getSharedPreferences("lock_settings", Context.MODE_PRIVATE)

    /** Whether the charge page shows on the lock screen while the device charges. */
    fun isSmartChargeEnabled() = prefs().getBoolean(SMART_CHARGE, true)

    /**
     * apply writes in the background. The next read already sees the new value.
     */
    fun setSmartChargeEnabled(enabled: Boolean) {
        prefs().edit().putBoolean(SMART_CHARGE, enabled).apply()
    }
}
