/*
 * Builds the notice from the arguments set by newInstance. The text goes in the tips title, and
 * the boolean picks the success or fail icon, which is then made visible. A delayed post on the
 * root view closes the dialog SHOW_MILLIS (1500 ms) after its view is created.
 */
package com.mc.cpyr.module_magic_camera.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lib.common.ui.dialog.BaseBindingDialog
import com.mc.cpyr.module_magic_camera.R
import com.mc.cpyr.module_magic_camera.databinding.MagicDialogTipsBinding

/** A short notice with a success or failure mark; it closes itself after a moment. */
class ToastDialog : BaseBindingDialog<MagicDialogTipsBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MagicDialogTipsBinding =
        MagicDialogTipsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if the dialog was made without newInstance, because the arguments are then
        // absent.
        val args = requireArguments()
        binding.tipsTitle.text = args.getString(KEY_TEXT)
        binding.tipsIcon.setImageResource(
            if (args.getBoolean(KEY_SUCCESS)) R.drawable.magic_camera_toast_success else R.drawable.magic_camera_toast_fail
        )
        binding.tipsIcon.visibility = View.VISIBLE
        // The close allows state loss, because it can run after the host has already saved its
        // state.
        view.postDelayed({ dismissAllowingStateLoss() }, SHOW_MILLIS)
    }

    companion object {
        private const val KEY_TEXT = "text"
        private const val KEY_SUCCESS = "success"
        private const val SHOW_MILLIS = 1500L

        fun newInstance(text: String, success: Boolean): ToastDialog =
            ToastDialog().apply { arguments = bundleOf(KEY_TEXT to text, KEY_SUCCESS to success) }
    }
}
