package com.news.sdk.net.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.news.screen.data.feed.model.FeedSource;
import com.news.screen.route.page.FeedPage;
import com.news.screen.ui.feed.DefaultFeed;

import io.reactivex.rxjava3.core.Single;

/**
 * Stand-in for the news-feed SDK's feed loader (no news server here): the feed page it hands over
 * is the SDK stand-in's plain page naming its channel. The flags only shape the real SDK's page.
 */
public final class NewsNetWorkHelper {
    private final String channel;

    public NewsNetWorkHelper(String channel, FragmentActivity activity, boolean withTitle, boolean lockScreen) {
        this.channel = channel;
    }

    public Single<Fragment> getNewsFragment() {
        return Single.fromCallable(() -> FeedPage.Companion.create(
                channel == null ? DefaultFeed.INSTANCE.create() : new FeedSource(channel)));
    }
}
