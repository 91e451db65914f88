package com.news.sdk.net.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Single;

/**
 * Stand-in for the news-feed SDK's feed loader (no news server here): the feed page it hands over
 * is a plain page naming its channel. The flags only shape the real SDK's page.
 */
public final class NewsNetWorkHelper {
    private final String channel;

    public NewsNetWorkHelper(String channel, FragmentActivity activity, boolean withTitle, boolean lockScreen) {
        this.channel = channel;
    }

    public Single<Fragment> getNewsFragment() {
        return Single.fromCallable(() -> {
            FeedFragment page = new FeedFragment();
            Bundle args = new Bundle();
            args.putString("channel", channel == null ? "default" : channel);
            page.setArguments(args);
            return page;
        });
    }

    public static final class FeedFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = new TextView(inflater.getContext());
            page.setText("News feed: " + requireArguments().getString("channel"));
            return page;
        }
    }
}
