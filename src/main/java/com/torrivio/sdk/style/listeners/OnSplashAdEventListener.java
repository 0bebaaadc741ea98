/*
 * An abstract class, so the two zoom-out callbacks can have empty defaults while the rest must be
 * implemented. PangleSplashAdLoad maps a countdown end to onAdTimeOver and any other close to
 * onAdClose.
 */
package com.torrivio.sdk.style.listeners;

import android.view.View;

/**
 * 开屏广告的事件监听；点睛（缩小）回调默认不处理
 */
public abstract class OnSplashAdEventListener {

    public abstract void onAdClick();

    public abstract void onAdClose();

    public abstract void onAdShow();

    public abstract void onAdTick(long millisUntilFinished);

    public abstract void onAdTimeOver();

    public void onZoomOut(View view) {
    }

    public void onZoomOutPlayFinish(View view) {
    }

    public abstract void onAdShowLoadFail(int code, String message);

    public abstract void onAdShowLoaded();
}
