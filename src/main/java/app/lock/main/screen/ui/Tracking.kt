package app.lock.main.screen.ui

import app.analytics.EventReporter

/** The lock screen's events: page shows, clicks and others, each sent by its name. */
object Tracking {
    /**
     * Returns itself, so every log call ends in logEvent.
     */
    fun tracker() = this

    fun logShow(event: String) = logEvent(event)

    fun logClick(event: String) = logEvent(event)

    fun logEvent(event: String) {
        EventReporter.instance.onEvent(event)
    }
}
