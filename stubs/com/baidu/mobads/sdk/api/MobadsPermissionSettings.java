// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

/** Permission flags for the vendor's data collection; the placeholder ads collect nothing, so they change nothing. */
public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean on) {
    }

    public static void setPermissionLocation(boolean on) {
    }

    public static void setPermissionStorage(boolean on) {
    }

    public static void setPermissionAppList(boolean on) {
    }

    public static void setPermissionOAID(boolean on) {
    }

    public static void setLimitPersonalAds(boolean on) {
    }
}
