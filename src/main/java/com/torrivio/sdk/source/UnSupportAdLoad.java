/*
 * Produces a result without any network request. requestAd runs the inherited init, marks the ad
 * not ready and posts the report to mHandler for a later pass of its queue. With no AdSetting
 * nothing is reported, and destroy has nothing to release.
 */
package com.torrivio.sdk.source;

import android.app.Activity;

import com.torrivio.sdk.manager.show.AdShowManager;

/**
 * 不支持的广告平台（或该样式不支持的平台）：不请求，直接作为失败交给分组器，让分组照常结束
 */
public class UnSupportAdLoad extends BaseSourceAdLoad<UnSupportAdLoad> {

    @Override
    public void requestAd(Activity requestActivity) {
        init(requestActivity);
        isAdReady = false;
        // 与平台回调一样在请求返回后再交结果，分组器不会在分发循环中途结束本组
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AdShowManager adShowManager = mAdSetting == null ? null : mAdSetting.getAdShowManager();
                if (adShowManager != null) {
                    adShowManager.onAdLoadResult(UnSupportAdLoad.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
    }
}
