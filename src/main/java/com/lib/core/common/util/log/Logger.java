/*
 * Writes debug lines under the fixed tag "app" through the static debug, or info lines under a
 * caller's tag through an instance made by tag.
 */
package com.lib.core.common.util.log;

import android.util.Log;

/** Tagged debug log. */
public final class Logger {
    private static final String DEFAULT_TAG = "app";

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public static void debug(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }
}
