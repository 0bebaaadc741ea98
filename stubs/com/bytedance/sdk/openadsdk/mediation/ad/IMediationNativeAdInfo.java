// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.ad;

/** A mediated self-rendered ad handed to a banner builder; the placeholder banners never need one. */
public interface IMediationNativeAdInfo {
}
