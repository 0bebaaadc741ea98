// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.comm.managers.setting;

/** Privacy settings for the vendor's data collection; the placeholder ads collect nothing, so they change nothing. */
public class GlobalSetting {
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setPersonalizedState(int state) {
    }
}
