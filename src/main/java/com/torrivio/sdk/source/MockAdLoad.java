package com.torrivio.sdk.source;

import android.app.Activity;

import com.torrivio.sdk.manager.show.AdShowManager;

/**
 * 模拟请求：缓存有效期内，上次未展示的广告源不再真正请求，直接作为失败交给分组器，让分组照常结束
 */
public class MockAdLoad extends BaseSourceAdLoad<MockAdLoad> {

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
                    adShowManager.onAdLoadResult(MockAdLoad.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
    }
}
