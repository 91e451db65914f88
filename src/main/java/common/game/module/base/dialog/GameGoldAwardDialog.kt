/*
 * Shows the gold amount passed to newInstance and sets a result code when its button closes it.
 */
package common.game.module.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lib.common.ui.dialog.BaseBindingDialog
import com.vellafen.wifispeed.R
import common.game.module.base.databinding.GameDialogAwardBinding

/** Shows the gold won; its button closes it with result -2. */
class GameGoldAwardDialog : BaseBindingDialog<GameDialogAwardBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameDialogAwardBinding =
        GameDialogAwardBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The amount is printed without a trailing ".0": 5.0f shows as "5", while 5.5f stays
        // "5.5".
        binding.awardMessageTv.text = getString(R.string.game_gold_award_amount, requireArguments().getFloat(KEY_AMOUNT).toString().removeSuffix(".0"))
        binding.awardCloseBtn.setOnClickListener {
            // The code is set before dismiss(); the button press is the only place this dialog
            // sets it.
            resultCode = -2
            dismiss()
        }
    }

    companion object {
        private const val KEY_AMOUNT = "amount"

        /**
         * The amount travels in the arguments bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(amount: Float): GameGoldAwardDialog =
            GameGoldAwardDialog().apply { arguments = Bundle().apply { putFloat(KEY_AMOUNT, amount) } }
    }
}
