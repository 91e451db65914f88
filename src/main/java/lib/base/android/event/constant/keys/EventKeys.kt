package lib.base.android.event.constant.keys

/** Names of the award dialog's events from the home entry. */
object EventKeys {
    @JvmStatic
    fun awardShowEvent() = "awardShowEvent"

    @JvmStatic
    fun awardCloseEvent() = "awardCloseEvent"

    @JvmStatic
    fun awardContinueEvent() = "awardContinueEvent"
}
