/*
 * Native custom template style that only binds the placement to a NativeCustomAdHandler.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.NativeCustomAdHandler;

/**
 * 原生自渲染模板广告
 */
public class DNativeCustomLtAd extends BaseStyleAd {

    public DNativeCustomLtAd(String placementId) {
        super(placementId, new NativeCustomAdHandler(placementId));
    }
}
