// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** A fallback network for splash requests; the placeholder splash always fills, so it is never used. */
public abstract class MediationSplashRequestInfo {
    public MediationSplashRequestInfo(String adnName, String appId, String codeId, String appKey) {
    }
}
