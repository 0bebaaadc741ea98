/*
 * Native self-rendered style that only binds the placement to a NativeAdDispatcher.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.NativeAdDispatcher;

/**
 * Native自渲染广告
 */
public class DNativeAd extends BaseStyleAd {

    public DNativeAd(String placementId) {
        super(placementId, new NativeAdDispatcher(placementId));
    }
}
