/*
 * Shows a fixed "processing" notice in the shared tips layout. The caller opens it and must close
 * it with dismissDialog, because the user cannot cancel it.
 */
package com.mc.cpyr.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lib.common.ui.dialog.BaseBindingDialog
import com.mc.cpyr.module_magic_camera.databinding.MagicDialogTipsBinding
import com.vellafen.wifispeed.R

/** Tells that a picture is being processed, until dismissDialog(). */
class ImageHandleDialog : BaseBindingDialog<MagicDialogTipsBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MagicDialogTipsBinding =
        MagicDialogTipsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer close the dialog, so only dismissDialog ends the
        // notice.
        isCancelable = false
        binding.tipsTitle.setText(R.string.change_bg_handling)
    }

    /**
     * This closes the dialog even after the host has saved its state, where a plain dismiss would
     * throw.
     */
    fun dismissDialog() = dismissAllowingStateLoss()
}
