package com.news.screen.ui.feed

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.news.screen.data.feed.model.FeedSource
import com.news.screen.route.page.FeedPage
import io.reactivex.rxjava3.core.Observable

// Stand-ins for the news-feed SDK's feed pieces (no network).

/** The feed source used when no slot names one. */
object DefaultFeed {
    fun create() = FeedSource("default")
}

/** Loads the feed page of [source]. */
@Suppress("UNUSED_PARAMETER")
class FeedFetcher(activity: FragmentActivity, channel: String, private val source: FeedSource, isLockScreen: Boolean) {
    fun load(): Observable<Loaded> = Observable.just(Loaded(FeedPage.create(source)))

    class Loaded(private val fragment: Fragment) {
        fun fragment() = fragment
    }
}

/** A news item of a feed. */
class FeedEntry(val uri: Uri)

fun interface FeedClickListener {
    fun onFeedClick(feed: FeedEntry, view: View?)
}
