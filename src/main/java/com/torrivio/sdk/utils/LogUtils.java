/*
 * A thin wrapper over android.util.Log. Every method passes the message through String.valueOf, so
 * a null message is logged as the text null.
 */
package com.torrivio.sdk.utils;

import android.util.Log;

/**
 * 广告SDK日志：showLog* 总是输出，Log* 只在 isShowDebugLog（TorriVioSDK.init 的 isDebug）打开时输出
 */
public class LogUtils {

    /**
     * This flag is public and mutable and is read on every gated call, so a change takes effect at
     * once.
     */
    public static boolean isShowDebugLog = false;

    public static void showLogE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void showLogD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void LogD(String tag, String msg) {
        if (isShowDebugLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void LogE(String tag, String msg) {
        if (isShowDebugLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs the JSON text as given, at debug level and without reformatting.
     */
    public static void Log_json(String tag, String json) {
        if (isShowDebugLog) {
            Log.d(tag, String.valueOf(json));
        }
    }
}
