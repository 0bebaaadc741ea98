/*
 * Self-rendered banner style that only binds the placement to a NativeAdDispatcher and inherits
 * everything else.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.NativeAdDispatcher;

/**
 * 自渲染Banner广告
 */
public class DBannerNtAd extends BaseStyleAd {

    public DBannerNtAd(String placementId) {
        super(placementId, new NativeAdDispatcher(placementId));
    }
}
