// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
    public abstract boolean isLimitPersonalAds();

    public abstract boolean isProgrammaticRecommend();
}
