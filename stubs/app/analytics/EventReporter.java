package app.analytics;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * Replacement for the analytics SDK: each event is recorded in the log (tag "EventReporter"),
 * with its parameters, instead of being sent to an analytics server.
 */
public final class EventReporter {
    public static final String TAG = "EventReporter";
    public static final EventReporter instance = new EventReporter();

    private EventReporter() {
    }

    public void onEvent(String event) {
        onEvent(event, Collections.<String, Object>emptyMap());
    }

    public void onEvent(String event, Map<String, ?> params) {
        Log.i(TAG, params.isEmpty() ? event : event + " " + params);
    }
}
