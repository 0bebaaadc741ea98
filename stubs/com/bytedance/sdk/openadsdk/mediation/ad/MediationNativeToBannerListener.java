// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public abstract class MediationNativeToBannerListener {
    public abstract View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo info);
}
