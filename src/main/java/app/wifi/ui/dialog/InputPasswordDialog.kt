/*
 * Collects a password for the network passed by newInstance. On connect, it opens ConnectingDialog
 * with the network and the typed text, then closes itself.
 */
package app.wifi.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.wifi.model.WifiInfo
import app.mobile.module.wifi.R
import app.mobile.module.wifi.databinding.WifiDialogInputPasswordBinding
import com.lib.common.ui.dialog.BaseBindingDialog

/** Asks for the network's password and hands it on to the connecting dialog. */
class InputPasswordDialog : BaseBindingDialog<WifiDialogInputPasswordBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WifiDialogInputPasswordBinding =
        DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_input_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val wifiInfo = requireArguments().getParcelable<WifiInfo>(WifiInfo.KEY)!!
        binding.titleTv.text = wifiInfo.ssid
        binding.connectBtn.setOnClickListener {
            // An empty field is passed on as it is, and ConnectingDialog treats that as an open
            // network.
            ConnectingDialog.newInstance(wifiInfo, binding.passwordEt.text.toString())
                .show(parentFragmentManager, "ConnectingDialog")
            dismiss()
        }
    }

    companion object {
        fun newInstance(wifiInfo: WifiInfo) = InputPasswordDialog().apply {
            arguments = Bundle().apply { putParcelable(WifiInfo.KEY, wifiInfo) }
        }
    }
}
