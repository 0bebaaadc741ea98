/*
 * Events for interstitial, full-screen and rewarded video. onRewardVerify carries a verify flag
 * and an extra string, and the load outcome comes through onAdShowLoadFail and onAdShowLoaded.
 */
package com.torrivio.sdk.style.listeners;

/**
 * 视频类广告（插屏、全屏视频、激励视频）的事件监听
 */
public interface OnVideoAdListener {

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onAdShowLoadFail(int code, String message);

    void onAdShowLoaded();

    void onRewardVerify(boolean verify, String extra);

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
