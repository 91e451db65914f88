/*
 * Builds the share panel on the magic camera module's tips dialog layout. When its view is
 * created, it logs a show event and sets the title to the share string.
 */
package com.mc.cpyr.molule_change_background.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.stats.StatsTracker
import com.lib.common.ui.dialog.BaseBindingDialog
import com.mc.cpyr.module_magic_camera.databinding.MagicDialogTipsBinding
import com.mc.cpyr.molule_change_background.R

/** The share panel of a saved picture (offered only in the app it was made for). */
class ShareDialog : BaseBindingDialog<MagicDialogTipsBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MagicDialogTipsBinding =
        MagicDialogTipsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatsTracker.instance.logSaveFloatingShow()
        binding.tipsTitle.setText(R.string.magic_camera_share)
    }

    companion object {
        /**
         * No arguments are passed to the new dialog.
         */
        fun newInstance() = ShareDialog()
    }
}
