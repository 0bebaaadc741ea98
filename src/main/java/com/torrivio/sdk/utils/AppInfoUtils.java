/*
 * SESSION_ID is generated once when the class initialises and stays the same for the process.
 * createSessionId returns a new id on each call: a random UUID with its four dashes removed, which
 * leaves 32 hex characters. getAppName returns the application label.
 */
package com.torrivio.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.UUID;

/**
 * 应用信息与会话号：getSessionId 是本进程的会话号（reqsess），createSessionId 为每轮广告请求生成新的链路号（reqadsess）
 */
public class AppInfoUtils {

    private static final String SESSION_ID = createSessionId();

    public static String createSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSessionId() {
        return SESSION_ID;
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        // A null context or a null label gives an empty string instead of null.
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
