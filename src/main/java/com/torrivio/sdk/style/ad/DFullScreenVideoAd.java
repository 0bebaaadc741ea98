/*
 * Full-screen video style backed by FullScreenAdHandler. showAd goes through loadAndShowVideo, so
 * results reach the given listener, or the one stored earlier when null is passed.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.ad.dispatch.FullScreenAdHandler;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * 全屏视频广告
 */
public class DFullScreenVideoAd extends BaseStyleAd {

    public DFullScreenVideoAd(String placementId) {
        super(placementId, new FullScreenAdHandler(placementId));
    }

    public void showAd(Activity activity, OnVideoAdListener listener) {
        loadAndShowVideo(activity, listener);
    }
}
