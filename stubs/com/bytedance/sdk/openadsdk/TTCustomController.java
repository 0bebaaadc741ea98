// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

/** The host's answers on which device data the SDK may read. */
public abstract class TTCustomController {
    public abstract boolean isCanUseWifiState();

    public abstract boolean alist();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseAndroidId();

    public abstract MediationPrivacyConfig getMediationPrivacyConfig();
}
