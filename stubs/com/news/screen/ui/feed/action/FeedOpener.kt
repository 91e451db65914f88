package com.news.screen.ui.feed.action

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.news.screen.ui.feed.FeedEntry

/** Stand-in for the news-feed SDK's item opener: views the item's address. */
object FeedOpener {
    fun open(activity: FragmentActivity, feed: FeedEntry) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, feed.uri))
    }
}
