/*
 * Events for banner-like ads, including the rendered view on success. onAdShowLoadFail and
 * onAdShowLoaded carry the load outcome that DBannerAd.showAd forwards.
 */
package com.torrivio.sdk.style.listeners;

import android.view.View;

/**
 * Banner、信息流等广告的事件监听
 */
public interface OnAdEventListener {

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onRenderFail(int code, String message);

    void onRenderSuccess(View view);

    void onAdShowLoadFail(int code, String message);

    void onAdShowLoaded();
}
