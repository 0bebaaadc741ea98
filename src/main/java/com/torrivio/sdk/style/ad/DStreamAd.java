/*
 * Stream (patch) style that only binds the placement to a PatchAdHandler.
 */
package com.torrivio.sdk.style.ad;

import com.torrivio.sdk.ad.dispatch.PatchAdHandler;

/**
 * 流式（贴片）广告
 */
public class DStreamAd extends BaseStyleAd {

    public DStreamAd(String placementId) {
        super(placementId, new PatchAdHandler(placementId));
    }
}
