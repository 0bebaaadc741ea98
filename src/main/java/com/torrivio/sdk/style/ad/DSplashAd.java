/*
 * Splash style backed by SplashAdHandler. showAd stores the splash event listener on the request,
 * then loads and shows in the container. The load outcome becomes onAdShowLoadFail or
 * onAdShowLoaded on that listener.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.ad.dispatch.SplashAdHandler;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;

/**
 * 开屏广告
 */
public class DSplashAd extends BaseStyleAd {

    public DSplashAd(String placementId) {
        super(placementId, new SplashAdHandler(placementId));
    }

    public void showAd(Activity activity, ViewGroup container, final OnSplashAdEventListener listener) {
        // The listener is stored before loading so that show, click and close events from the
        // source reach the same object that gets the load outcome.
        adRequest.setSplashAdEventListener(listener);
        loadAndShow(activity, container, new OnAdRequestListener() {
            @Override
            public void onAdLoadFail(int code, String msg) {
                if (listener != null) {
                    listener.onAdShowLoadFail(code, msg);
                }
            }

            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdShowLoaded();
                }
            }
        });
    }
}
