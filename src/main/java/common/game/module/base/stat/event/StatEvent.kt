/*
 * Gives the game pages one call per event; @JvmStatic lets Java callers use each as a plain static
 * method, and every call passes only the event name, with no parameters.
 */
package common.game.module.base.stat.event

import app.analytics.EventReporter

/** The game pages' events, each reported under its own name. */
object StatEvent {
    @JvmStatic
    fun showLottery() = EventReporter.instance.onEvent("showLottery")

    @JvmStatic
    fun clickGoCornucopia() = EventReporter.instance.onEvent("clickGoCornucopia")

    @JvmStatic
    fun clickRedPacketFirst() = EventReporter.instance.onEvent("clickRedPacketFirst")

    @JvmStatic
    fun clickRedPacketSecond() = EventReporter.instance.onEvent("clickRedPacketSecond")

    @JvmStatic
    fun clickRedPacketThird() = EventReporter.instance.onEvent("clickRedPacketThird")
}
