/*
 * Offers three actions for the network passed by newInstance. onViewCreated adds one clickable
 * text row per item to the menu list. A click reports the action, runs it, sets the result code to
 * the item's id and closes the dialog.
 */
package app.wifi.ui.dialog

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.menu.MenuItem
import app.base.wifi.model.WifiInfo
import app.core.util.ContextHelper
import app.mobile.module.wifi.R
import app.mobile.module.wifi.databinding.WifiDialogMenuBinding
import app.wifi.menu.WifiMenuHelper
import app.wifi.menu.WifiMenuTracker
import com.lib.common.ui.dialog.BaseBindingDialog

/** The menu of the connected network; the result code is the id of the item chosen. */
class WifiMenuDialogFragment : BaseBindingDialog<WifiDialogMenuBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WifiDialogMenuBinding =
        DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_menu, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wifiInfo = requireArguments().getParcelable<WifiInfo>(WifiInfo.KEY)!!
        binding.titleTv.text = wifiInfo.ssid
        val items = listOf(
            MenuItem(MENU_HOTSPOT_INFO, getString(R.string.wifi_menu_hotspot_info)),
            MenuItem(MENU_REPORT, getString(R.string.wifi_menu_report)),
            MenuItem(MENU_DISCONNECT, getString(R.string.wifi_menu_disconnect))
        )
        for (item in items) {
            binding.menuList.addView(TextView(requireContext()).apply {
                // The row's view id is the menu id, from 1005 to 1007, which onMenuClick matches
                // on.
                id = item.id
                text = item.title
                setOnClickListener { onMenuClick(item, wifiInfo) }
            })
        }
    }

    private fun onMenuClick(item: MenuItem, wifiInfo: WifiInfo) {
        // Reported before the action runs, with whether the network was connected when the dialog
        // received it.
        WifiMenuTracker.instance.reportMenuAction(item, wifiInfo.isConnected)
        val activity = requireActivity()
        when (item.id) {
            MENU_HOTSPOT_INFO -> WifiMenuHelper.instance.openWifiDetail(activity, wifiInfo)
            // The lambda passed here shows the done toast when the helper invokes it.
            MENU_REPORT -> WifiMenuHelper.instance.showReportDialog(activity, wifiInfo) {
                ContextHelper.showToast(activity.getString(R.string.wifi_report_done))
            }
            // Disconnects the current network at once, without a confirmation step.
            MENU_DISCONNECT -> (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).disconnect()
        }
        // Set after the action and before dismiss, so the result code names the chosen item; for
        // example, 1007 after a disconnect.
        resultCode = item.id
        dismiss()
    }

    companion object {
        const val MENU_HOTSPOT_INFO = 1005
        const val MENU_REPORT = 1006
        const val MENU_DISCONNECT = 1007

        fun newInstance(wifiInfo: WifiInfo) = WifiMenuDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(WifiInfo.KEY, wifiInfo) }
        }
    }
}
