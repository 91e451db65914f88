/*
 * Reports each calendar-page action to the shared event reporter, using the function's own name as
 * the event name.
 */
package com.calendar.core.stat.event

import app.analytics.EventReporter

/** The calendar page's events, each reported under its own name. */
object CalendarEvents {
    fun onAboutClick() = report("onAboutClick")

    fun onNewsCoverShow() = report("onNewsCoverShow")

    fun onTimeClick() = report("onTimeClick")

    fun onConstellationClick() = report("onConstellationClick")

    fun onYellowLogoClick() = report("onYellowLogoClick")

    fun onKnowledgeChangeClick() = report("onKnowledgeChangeClick")

    private fun report(event: String) = EventReporter.instance.onEvent(event)
}
