// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import stubads.PlaceholderAd;

/** Interstitial: load fills with the placeholder; show covers the screen until the user taps or goes back. */
public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String posId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDialogFrame(boolean dialogFrame) {
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (listener == null) return;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason) {
    }

    public void show(Activity activity) {
        if (listener == null) return;
        final ExpressInterstitialListener l = listener;
        l.onADExposed();
        PlaceholderAd.fullScreen(activity, l::onAdClick, l::onAdClose);
    }

    public void destroy() {
        listener = null;
    }
}
