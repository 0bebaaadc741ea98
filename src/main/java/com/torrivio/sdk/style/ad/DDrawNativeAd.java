/*
 * Draw video feed style that only binds the placement to a NativeAdRequest and inherits everything
 * else.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.NativeAdRequest;

/**
 * 信息流视频（Draw）广告
 */
public class DDrawNativeAd extends BaseStyleAd {

    public DDrawNativeAd(String placementId) {
        super(placementId, new NativeAdRequest(placementId));
    }
}
