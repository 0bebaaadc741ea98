// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

import android.app.Activity;

import stubads.PlaceholderAd;

/** Full-screen video: show covers the screen with the placeholder, the video plays to its end, and the page
 * closes when the user taps or goes back. */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) return;
        l.onVideoPlayStart();
        l.onVideoPlayEnd();
        PlaceholderAd.fullScreen(activity, l::onAdClicked, l::onPageDismiss);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
