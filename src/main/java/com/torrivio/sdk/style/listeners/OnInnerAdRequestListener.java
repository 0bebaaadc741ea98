/*
 * Each callback receives the BaseSourceAdLoad it concerns, so one listener can tell which source
 * produced a result or a failure.
 */
package com.torrivio.sdk.style.listeners;

import com.torrivio.sdk.source.BaseSourceAdLoad;

/**
 * SDK 内部的广告源结果：onAdLoaded/onAdLoadFail 为单个广告源（分组）结果，onAdResult/onAdResultFail 为比价后的最终结果
 */
public interface OnInnerAdRequestListener {

    void onAdLoadFail(BaseSourceAdLoad adLoad, int code, String msg);

    void onAdLoaded(BaseSourceAdLoad adLoad);

    void onAdResult(BaseSourceAdLoad adLoad);

    void onAdResultFail(BaseSourceAdLoad adLoad, int code, String msg);
}
