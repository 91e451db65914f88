package com.home.core.stats.report

import app.analytics.EventReporter

/** Counts the main screen's deep-link entries. */
object StatsReporter {
    fun report(type: StatsType) {
        EventReporter.instance.onEvent("deeplink_" + type.name.lowercase())
    }
}
