/*
 * Shows the title and description passed as arguments, with the description and button made
 * visible. Tapping the button sets resultCode to BUTTON_NEUTRAL and dismisses the dialog, so a
 * showForResult caller gets that code; closing it any other way leaves -1.
 */
package com.mc.cpyr.camera.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lib.common.ui.dialog.BaseBindingDialog
import com.mc.cpyr.module_magic_camera.databinding.MagicDialogTipsBinding

/** Tells that the photo could not be processed; its button closes it with BUTTON_NEUTRAL. */
class CheckFaceTipsDialog : BaseBindingDialog<MagicDialogTipsBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MagicDialogTipsBinding =
        MagicDialogTipsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the dialog was built without arguments; newInstance always
        // sets both keys.
        binding.tipsTitle.text = requireArguments().getString(KEY_TITLE)
        binding.tipsDesc.text = requireArguments().getString(KEY_DESC)
        binding.tipsDesc.visibility = View.VISIBLE
        binding.tipsButton.visibility = View.VISIBLE
        binding.tipsButton.setOnClickListener {
            // The code is set before dismiss, because onDismiss hands resultCode to the result
            // subscriber.
            resultCode = DialogInterface.BUTTON_NEUTRAL
            dismiss()
        }
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "desc"

        fun newInstance(title: String, desc: String): CheckFaceTipsDialog =
            CheckFaceTipsDialog().apply { arguments = bundleOf(KEY_TITLE to title, KEY_DESC to desc) }
    }
}
