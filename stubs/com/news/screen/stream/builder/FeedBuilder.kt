package com.news.screen.stream.builder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.lock.main.ads.config.model.FeedSlots
import com.news.screen.route.page.FeedPage
import io.reactivex.rxjava3.core.Observable

/**
 * Stand-in for the news-feed SDK's feed builder (no network): the feed page of the slot's source,
 * or an error when there is no slot.
 */
@Suppress("UNUSED_PARAMETER")
class FeedBuilder(
    private val cfg: FeedSlots.Slot?,
    activity: FragmentActivity,
    needAction: Boolean,
    needSearch: Boolean,
    needShadow: Boolean
) {
    fun source() = cfg?.source()

    val newFragmentObservable: Observable<Fragment> = source()?.let { Observable.just<Fragment>(FeedPage.create(it)) }
        ?: Observable.error(IllegalStateException("no feed slot"))
}
