/*
 * Native template style that only binds the placement to a NativeExpressAdHandler.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.NativeExpressAdHandler;

/**
 * 原生模板广告
 */
public class DNativeLtAd extends BaseStyleAd {

    public DNativeLtAd(String placementId) {
        super(placementId, new NativeExpressAdHandler(placementId));
    }
}
