// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubads.PlaceholderAd;

/** A template feed ad: its view is the placeholder; shown once on screen, clicked when tapped. */
public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View v = PlaceholderAd.view(context);
        v.setOnClickListener(x -> {
            if (listener != null) listener.onAdClicked();
        });
        PlaceholderAd.onShown(v, () -> {
            if (listener != null) listener.onAdShow();
        });
        return v;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
