// Stand-in for Umeng common (com.umeng.umsdk:common): the members the project calls. The real init reports to
// Umeng's servers; nothing here may leave the machine, so this one only records its state and logs locally.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        log("preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        log("init deviceType=" + deviceType + " (stand-in: nothing is sent)");
    }

    public static void log(String msg) {
        if (logEnabled) Log.i("UMConfigure", msg);
    }
}
