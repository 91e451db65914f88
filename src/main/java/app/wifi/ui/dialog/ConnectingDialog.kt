/*
 * Joins a Wi-Fi network from the arguments set by newInstance. onViewCreated reads the network and
 * password, and connect finds a saved configuration by quoted SSID or adds a new one, then enables
 * it. The title then shows the connecting text or the failed text, with the SSID.
 */
package app.wifi.ui.dialog

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.wifi.model.WifiInfo
import app.mobile.module.wifi.R
import app.mobile.module.wifi.databinding.WifiDialogConnectingBinding
import com.lib.common.ui.dialog.BaseBindingDialog

/** Asks the device to join the network and shows whether the request was taken. */
class ConnectingDialog : BaseBindingDialog<WifiDialogConnectingBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WifiDialogConnectingBinding =
        DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_connecting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must come from newInstance, because a missing network or password fails the
        // non-null assertions.
        val wifiInfo = requireArguments().getParcelable<WifiInfo>(WifiInfo.KEY)!!
        val requested = connect(wifiInfo, requireArguments().getString(KEY_PASSWORD)!!)
        binding.titleTv.text = getString(if (requested) R.string.wifi_connecting else R.string.wifi_connect_failed, wifiInfo.ssid)
    }

    /** Enables the saved configuration of the network, or a new one with the password (none when empty). */
    @Suppress("DEPRECATION")
    private fun connect(wifiInfo: WifiInfo, password: String): Boolean {
        val wifiManager = requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Saved configurations store the SSID in quotes, so a network named Home is matched as
        // "Home".
        val ssid = "\"${wifiInfo.ssid}\""
        val networkId = wifiManager.configuredNetworks.firstOrNull { it.SSID == ssid }?.networkId
            ?: wifiManager.addNetwork(WifiConfiguration().apply {
                SSID = ssid
                // An empty password makes an open network; otherwise the passphrase is quoted, as
                // the platform expects.
                if (password.isEmpty()) allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE) else preSharedKey = "\"$password\""
            })
        // addNetwork gives -1 on failure, so that id is reported as not requested and
        // enableNetwork is not called.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true)
    }

    companion object {
        private const val KEY_PASSWORD = "password"

        fun newInstance(wifiInfo: WifiInfo, password: String) = ConnectingDialog().apply {
            arguments = Bundle().apply {
                putParcelable(WifiInfo.KEY, wifiInfo)
                putString(KEY_PASSWORD, password)
            }
        }
    }
}
