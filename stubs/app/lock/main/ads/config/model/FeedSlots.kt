package app.lock.main.ads.config.model

import com.news.screen.data.feed.model.FeedSource

/** Stand-in for the remote configuration's news-feed slots: up to four, each of a type and a feed source. */
class FeedSlots(private val slots: List<Slot>) {
    fun first() = slots.getOrNull(0)

    fun second() = slots.getOrNull(1)

    fun third() = slots.getOrNull(2)

    fun fourth() = slots.getOrNull(3)

    class Slot(private val type: String, private val source: FeedSource) {
        fun type() = type

        fun source() = source
    }
}
