package common.game.module.lottery.mvvm.model

/** One day's lottery: the auto spins left, the auto switch and the small red packets. */
class LotteryInfo(val day: String, var autoNum: Int, var isAutoLottery: Boolean, val awards: List<Award>) {
    /** A small red packet of a type, shown until it is taken. */
    class Award(val type: Int, var isShow: Boolean)
}
