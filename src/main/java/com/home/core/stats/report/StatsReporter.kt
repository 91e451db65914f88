/*
 * Sends named events through EventReporter. report builds a deep-link event name from the
 * StatsType, and each other public method sends an event named after itself through event.
 */
package com.home.core.stats.report

import app.analytics.EventReporter

/** The app's own reports: deep-link entries and the vest money dialogs (events named after their method). */
object StatsReporter {
    fun report(type: StatsType) {
        // The enum name is lower-cased after the prefix, so StatsType.PHRASE sends
        // "deeplink_phrase".
        EventReporter.instance.onEvent("deeplink_" + type.name.lowercase())
    }

    /**
     * Sends the name with no parameters. Each method below passes its name as a literal, so
     * renaming a method leaves its event name as it was.
     */
    private fun event(name: String) = EventReporter.instance.onEvent(name)

    fun onAwardDialogShow() = event("onAwardDialogShow")
    fun onAwardDialogClose() = event("onAwardDialogClose")
    fun onAwardDoubleClick() = event("onAwardDoubleClick")
    fun onAwardShowSecondSource() = event("onAwardShowSecondSource")
    fun onAwardShowThirdSource() = event("onAwardShowThirdSource")
    fun onAwardShowFourthSource() = event("onAwardShowFourthSource")
    fun onAwardCloseSecondSource() = event("onAwardCloseSecondSource")
    fun onAwardCloseThirdSource() = event("onAwardCloseThirdSource")
    fun onAwardCloseFourthSource() = event("onAwardCloseFourthSource")
    fun onAwardContinueSecondSource() = event("onAwardContinueSecondSource")
    fun onAwardContinueThirdSource() = event("onAwardContinueThirdSource")
    fun onAwardContinueFourthSource() = event("onAwardContinueFourthSource")
    fun onMoneyTaskShow() = event("onMoneyTaskShow")
    fun onMoneyTaskClose() = event("onMoneyTaskClose")
    fun onMoneyTaskButtonClick() = event("onMoneyTaskButtonClick")
    fun onMoneyTaskVideoShow() = event("onMoneyTaskVideoShow")
    fun onTaskSourceVideo() = event("onTaskSourceVideo")
    fun onMakeMoneySourceVideo() = event("onMakeMoneySourceVideo")
}
