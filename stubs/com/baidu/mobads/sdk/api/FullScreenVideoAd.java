// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import stubads.PlaceholderAd;

/** Full-screen video: load fills with the placeholder; show covers the screen until the user taps or goes back. */
public class FullScreenVideoAd {
    private final Context context;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener) {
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

    public void show() {
        listener.onAdShow();
        listener.playCompletion();
        PlaceholderAd.fullScreen(context, listener::onAdClick, () -> listener.onAdClose(1f));
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();
    }
}
