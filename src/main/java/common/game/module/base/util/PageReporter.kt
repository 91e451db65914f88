package common.game.module.base.util

import app.analytics.EventReporter

enum class PageType { LOTTERY }

/** Reports the game pages' shows and their reward videos. */
object PageReporter {
    /**
     * The page goes in by its enum name, so renaming LOTTERY changes the reported value.
     */
    fun onPageShow(page: PageType) = EventReporter.instance.onEvent("onPageShow", mapOf("page" to page.name))

    fun onRewardAdShown() = EventReporter.instance.onEvent("onRewardAdShown")
}
