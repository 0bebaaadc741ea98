/*
 * Load outcome used by requestAd and by the load-then-show path, where a failure carries a code
 * and a message.
 */
package com.torrivio.sdk.style.listeners;

/**
 * 广告请求结果
 */
public interface OnAdRequestListener {

    void onAdLoadFail(int code, String msg);

    void onAdLoaded();
}
