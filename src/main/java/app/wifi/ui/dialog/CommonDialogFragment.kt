/*
 * Shows a two-button dialog that is set up by assigning its fields before it is shown.
 * onViewCreated copies the title, message and confirm text into the binding and wires both buttons
 * to call their listener, if any, and then dismiss.
 */
package app.wifi.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.mobile.module.wifi.R
import app.mobile.module.wifi.databinding.WifiDialogCommonBinding
import com.lib.common.ui.dialog.BaseBindingDialog

/** A title, a message and two buttons; either button closes the dialog after its listener. */
class CommonDialogFragment : BaseBindingDialog<WifiDialogCommonBinding>() {
    var title = ""
    var message = ""
    var cancelListener: View.OnClickListener? = null
    /**
     * Set only through setConfirmButton, which stores the text and listener together.
     */
    private var confirmText = ""
    private var confirmListener: View.OnClickListener? = null

    fun setConfirmButton(text: String, listener: View.OnClickListener) {
        confirmText = text
        confirmListener = listener
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WifiDialogCommonBinding =
        DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_common, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleTv.text = title
        binding.messageTv.text = message
        binding.confirmBtn.text = confirmText
        // A null listener still closes the dialog. Values changed after the view is created do not
        // reach the views, because they are copied only once.
        binding.cancelBtn.setOnClickListener {
            cancelListener?.onClick(it)
            dismiss()
        }
        binding.confirmBtn.setOnClickListener {
            confirmListener?.onClick(it)
            dismiss()
        }
    }

    companion object {
        fun newInstance() = CommonDialogFragment()
    }
}
