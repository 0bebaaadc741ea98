/*
 * Custom native style that only binds the placement to a NativeCustomAdHandler.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.NativeCustomAdHandler;

/**
 * 自定义原生广告，自行渲染
 */
public class DNativeCustomAd extends BaseStyleAd {

    public DNativeCustomAd(String placementId) {
        super(placementId, new NativeCustomAdHandler(placementId));
    }
}
