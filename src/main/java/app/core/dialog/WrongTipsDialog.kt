package app.core.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lib.common.ui.dialog.BaseBindingDialog
import com.vellafen.wifispeed.R
import common.game.module.base.databinding.GameDialogAwardBinding

/** The wrong-answer tip; its button closes it with result -2. */
class WrongTipsDialog : BaseBindingDialog<GameDialogAwardBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameDialogAwardBinding =
        GameDialogAwardBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.awardMessageTv.setText(R.string.wrong_tips_message)
        binding.awardCloseBtn.setOnClickListener {
            resultCode = -2
            dismiss()
        }
    }

    companion object {
        fun newInstance(): WrongTipsDialog = WrongTipsDialog()
    }
}
