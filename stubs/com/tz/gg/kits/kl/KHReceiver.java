package com.tz.gg.kits.kl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stand-in for the feed SDK's KH receiver: it hands the code of each ACTION broadcast (sent in the
 * app's local broadcasts, extra "code") to its callback.
 */
public final class KHReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.tz.gg.kits.kl.KH";

    public interface Callback {
        void onReceived(String code);
    }

    private final Callback callback;

    public KHReceiver(Callback callback) {
        this.callback = callback;
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onReceived(intent.getStringExtra("code"));
    }
}
