// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import stubads.PlaceholderAd;

/** Reward video: load fills with the placeholder; show covers the screen, the video completes and the reward is
 * verified, then it closes when the user taps or goes back. */
public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason) {
    }

    public void setShowDialogOnSkip(boolean show) {
    }

    public void setUseRewardCountdown(boolean use) {
    }

    public void show() {
        listener.onAdShow();
        listener.playCompletion();
        listener.onRewardVerify(true);
        PlaceholderAd.fullScreen(context, listener::onAdClick, () -> listener.onAdClose(1f));
    }

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onRewardVerify(boolean rewardVerify);

        void onAdFailed(String msg);

        void onAdLoaded();

        void onAdSkip(float playScale);
    }
}
