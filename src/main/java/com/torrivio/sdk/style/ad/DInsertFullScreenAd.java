/*
 * Insert full-screen style bound to GromoreFullScreenHandler. It adds no public methods beyond
 * those of the base class.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.GromoreFullScreenHandler;

/**
 * 插全屏广告（只支持穿山甲 GroMore 广告源）
 */
public class DInsertFullScreenAd extends BaseStyleAd {

    public DInsertFullScreenAd(String placementId) {
        super(placementId, new GromoreFullScreenHandler(placementId));
    }
}
