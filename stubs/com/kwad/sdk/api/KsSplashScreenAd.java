// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubads.PlaceholderAd;

/** Splash: its view is the placeholder; it starts showing once on screen and ends on a tap or after the splash
 * time. */
public class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final View v = PlaceholderAd.view(context);
        final boolean[] ended = {false};
        final Runnable end = () -> {
            if (ended[0]) return;
            ended[0] = true;
            listener.onAdShowEnd();
        };
        v.setOnClickListener(x -> {
            if (ended[0]) return;
            PlaceholderAd.cancel(end);
            listener.onAdClicked();
            end.run();
        });
        PlaceholderAd.onShown(v, () -> {
            listener.onAdShowStart();
            PlaceholderAd.postDelayed(end, PlaceholderAd.SPLASH_MS);
        });
        return v;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }
}
