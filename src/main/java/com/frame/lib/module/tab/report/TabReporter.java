package com.frame.lib.module.tab.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventReporter;

/**
 * Reports a tab shown on the main screen: at load (isInit) or on selection.
 */
public final class TabReporter {
    private TabReporter() {
    }

    /**
     * context is not used; "init" is reported as "true" or "false".
     */
    public static void report(Context context, String tabId, boolean isInit) {
        Map<String, String> params = new HashMap<>();
        params.put("tab", tabId);
        params.put("init", String.valueOf(isInit));
        EventReporter.instance.onEvent("tab_report", params);
    }
}
