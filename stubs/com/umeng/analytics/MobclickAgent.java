// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the events the project records are only
// logged on this machine (when UMConfigure's log is on) and never sent.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        UMConfigure.log("onEvent " + eventId + (map == null ? "" : " " + map));
    }
}
