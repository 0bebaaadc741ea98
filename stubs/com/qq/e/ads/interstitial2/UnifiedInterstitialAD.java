// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import java.util.Map;

import stubads.PlaceholderAd;

/** Interstitial and full-screen ad: load fills with the placeholder (received, rendered); show covers the screen,
 * the video (if a media listener is set) completes, and it closes when the user taps or goes back. */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        listener.onADOpened();
        listener.onADExposure();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoComplete();
        }
        PlaceholderAd.fullScreen(activity, listener::onADClicked, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    public int getECPM() {
        return 0;
    }

    public int getAdPatternType() {
        return 1;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }

    public void destroy() {
    }
}
