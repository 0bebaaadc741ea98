/*
 * Banner style backed by BannerAdDispatcher. showAd registers the event listener on the request,
 * then loads and shows in the container. Load results become onAdShowLoadFail or onAdShowLoaded on
 * the same listener. A null listener drops them.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.ad.dispatch.BannerAdDispatcher;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;

/**
 * Banner广告
 */
public class DBannerAd extends BaseStyleAd {

    public DBannerAd(String placementId) {
        super(placementId, new BannerAdDispatcher(placementId));
    }

    /**
     * 轮播间隔，交给平台SDK
     */
    public DBannerAd setRefreshTime(int refreshTime) {
        // The value is stored in the shared AdSetting as the banner interval and is not checked
        // here.
        adSetting.setBannerInterval(refreshTime);
        return this;
    }

    /**
     * This overload takes an int height, widens it and returns DBannerAd so that banner setters
     * can be chained.
     */
    public DBannerAd setAdSize(float width, int height) {
        setAdSize(width, (float) height);
        return this;
    }

    public void showAd(Activity activity, ViewGroup container, final OnAdEventListener listener) {
        adRequest.setAdEventListener(listener);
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
