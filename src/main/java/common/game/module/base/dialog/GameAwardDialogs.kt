package common.game.module.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lib.common.ui.dialog.BaseBindingDialog
import com.vellafen.wifispeed.R
import common.game.module.base.databinding.GameDialogAwardBinding
import lib.common.module.core.money.repository.MoneyRepository

/**
 * All three award dialogs keep their number under this one key. Red packets store an Int there and
 * the other two a Float.
 */
private const val KEY_VALUE = "value"

private fun valueArgs(value: Float) = Bundle().apply { putFloat(KEY_VALUE, value) }

/** An award dialog on the award layout: its message, and a button that closes it after [onConfirm]. */
abstract class GameMessageDialog : BaseBindingDialog<GameDialogAwardBinding>() {
    abstract fun message(): String

    open fun onConfirm() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameDialogAwardBinding =
        GameDialogAwardBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.awardMessageTv.text = message()
        // onConfirm runs before dismiss, so an override acts while the dialog is still shown.
        binding.awardCloseBtn.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}

/** A gift bag worth an amount; its button takes the amount into the balance. */
class GameGiftBagAwardDialog : GameMessageDialog() {
    override fun message(): String = getString(R.string.game_gift_bag_award, requireArguments().getFloat(KEY_VALUE))

    /**
     * requireArguments throws when newInstance did not set the arguments. A missing key reads as
     * 0.
     */
    override fun onConfirm() = MoneyRepository.getInstance().addMoney(requireArguments().getFloat(KEY_VALUE))

    companion object {
        fun newInstance(amount: Float) = GameGiftBagAwardDialog().apply { arguments = valueArgs(amount) }
    }
}

/** A closed red packet of a type: its button opens it (result -1); cancelling gives 0. */
class GameRedPacketAwardDialog : GameMessageDialog() {
    /**
     * The type is read as an Int because newInstance stored it with putInt. getFloat would find no
     * Float under the key.
     */
    override fun message(): String = getString(R.string.game_red_packet_award, requireArguments().getInt(KEY_VALUE))

    override fun onCancel(dialog: DialogInterface) {
        // This is set before super.onCancel, so a cancel leaves result 0 rather than whatever
        // resultCode held.
        resultCode = 0
        super.onCancel(dialog)
    }

    companion object {
        /**
         * The type goes in with putInt, unlike the Float amounts of the other two dialogs.
         */
        fun newInstance(type: Int) = GameRedPacketAwardDialog().apply { arguments = Bundle().apply { putInt(KEY_VALUE, type) } }
    }
}

/** The opened red packet's amount; its button takes the amount into the balance. */
class GameRedPacketAwardSucDialog : GameMessageDialog() {
    override fun message(): String = getString(R.string.game_red_packet_suc, requireArguments().getFloat(KEY_VALUE))

    /**
     * The amount added is the one newInstance stored, the same one the message shows.
     */
    override fun onConfirm() = MoneyRepository.getInstance().addMoney(requireArguments().getFloat(KEY_VALUE))

    companion object {
        fun newInstance(amount: Float) = GameRedPacketAwardSucDialog().apply { arguments = valueArgs(amount) }
    }
}
