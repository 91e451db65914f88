/*
 * Lists the day's small red packets with one button each, hiding the button of a packet that is
 * taken.
 */
package common.game.module.lottery.mvvm.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.game.module.lottery.R
import common.game.module.lottery.mvvm.model.LotteryInfo

/** The small red-packet buttons; a taken one stays as a gap. */
class AwardAdapter(awards: MutableList<LotteryInfo.Award>) :
    BaseQuickAdapter<LotteryInfo.Award, BaseViewHolder>(R.layout.lottery_item_award, awards) {
    init {
        // Registering the button as a child click view lets the adapter's child click listener get
        // taps on it.
        addChildClickViewIds(R.id.lottery_small_red_packet_btn)
    }

    override fun convert(holder: BaseViewHolder, item: LotteryInfo.Award) {
        // setVisible hides with INVISIBLE, not GONE, so the remaining buttons keep their
        // positions.
        holder.setVisible(R.id.lottery_small_red_packet_btn, item.isShow)
    }
}
