/*
 * Asks ConnectivityManager whether the active network is connected; with no active network the
 * answer is false.
 */
package common.game.module.base.net.state

import android.net.ConnectivityManager
import com.lib.core.common.app.context.AppContext

/** The device's network state. */
object NetworkState {
    @JvmStatic
    fun isConnected(): Boolean {
        val manager = AppContext.get().getSystemService(ConnectivityManager::class.java)
        return manager.activeNetworkInfo?.isConnected == true
    }
}
