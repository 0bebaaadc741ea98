package com.ixmebex.analytics;

import android.content.Context;
import android.util.Log;

import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.stats.PageStatsManager;

import org.json.JSONObject;

/**
 * Entry point of the analytics SDK. The first event of an application sets the SDK up: it keeps
 * the application context and starts automatic page statistics. No collection endpoint is known, so each event is
 * written to the log (tag "TheoneclickAgent") as its id and its parameters in JSON.
 */
public class TheoneclickAgent {

    private static final String TAG = "TheoneclickAgent";
    /** A resume within this time (ms) after the last pause continues the same session. */
    private static final long SESSION_INTERVAL = 30 * 1000L;

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, new TheoneEvent());
    }

    public static void onEvent(Context context, String eventId, TheoneEvent event) {
        if (context != null && TheoneConfigure.getContext() != context.getApplicationContext()) {
            TheoneConfigure.setContext(context.getApplicationContext());
            setPageCollectionMode(PageMode.AUTO);
        }
        Log.i(TAG, eventId + " " + new JSONObject(event == null ? new TheoneEvent() : event));
    }

    public static void setPageCollectionMode(PageMode mode) {
        PageStatsManager.getInstance().setPageMode(mode);
    }

    public static long getSessionInterval() {
        return SESSION_INTERVAL;
    }
}
