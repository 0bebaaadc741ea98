/*
 * Interstitial style using the same handler type as the full-screen video. setAdSize is overridden
 * only to return DInterstitialAd for chaining. A listener given to setOnVideoAdListener is stored
 * on the request, and showAd reuses it when called with null.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.ad.dispatch.FullScreenAdHandler;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * 插屏广告
 */
public class DInterstitialAd extends BaseStyleAd {

    public DInterstitialAd(String placementId) {
        super(placementId, new FullScreenAdHandler(placementId));
    }

    @Override
    public DInterstitialAd setAdSize(float width, float height) {
        super.setAdSize(width, height);
        return this;
    }

    /**
     * This only stores the listener. Nothing loads until showAd or requestAd is called.
     */
    public DInterstitialAd setOnVideoAdListener(OnVideoAdListener listener) {
        adRequest.setVideoAdListener(listener);
        return this;
    }

    public void showAd(Activity activity, OnVideoAdListener listener) {
        loadAndShowVideo(activity, listener);
    }
}
