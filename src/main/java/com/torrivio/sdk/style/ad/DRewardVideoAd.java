/*
 * Rewarded video style backed by RewardVideoAdHandler. showAd goes through loadAndShowVideo, so
 * load results and later events such as the reward reach the given listener, or the stored one
 * when null is passed.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;

import com.torrivio.sdk.ad.dispatch.RewardVideoAdHandler;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * 激励视频广告：奖励在 onRewardVerify 中回调
 */
public class DRewardVideoAd extends BaseStyleAd {

    public DRewardVideoAd(String placementId) {
        super(placementId, new RewardVideoAdHandler(placementId));
    }

    public void showAd(Activity activity, OnVideoAdListener listener) {
        loadAndShowVideo(activity, listener);
    }
}
