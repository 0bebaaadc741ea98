// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stubads.PlaceholderAd;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    /** The stand-in has nothing to start; start always reports success. */
    public static void start(final Callback callback) {
        if (callback != null) PlaceholderAd.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Later settings (personalised ads); the placeholder ads are never personalised, so it changes nothing. */
    public static void updateAdConfig(TTAdConfig config) {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
