/*
 * Each method answers one yes-or-no question about a kind of device data, such as location,
 * Android ID, OAID or phone state. The class keeps no fields, so every answer is fixed by which
 * subclass is supplied.
 */
package com.torrivio.sdk.callback;

/**
 * 隐私信息控制：各广告平台初始化时询问能否使用这些设备信息。默认都允许，应用按需覆盖。
 */
public class GatherCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean readInstalledPackages() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }
}
