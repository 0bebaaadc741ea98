// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

import stubads.PlaceholderAd;

/** A self-rendered placeholder feed ad: a picture ad (material type 2) titled "Ad", with no pictures. The host's
 * view shows it; shown once on screen, clicked when a click view is tapped. */
public class KsNativeAd {
    KsNativeAd() {
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public String getAppName() {
        return "Ad";
    }

    public String getAppIconUrl() {
        return null;
    }

    public String getAdDescription() {
        return "";
    }

    public List<KsImage> getImageList() {
        return null;
    }

    public int getMaterialType() {
        return 2;
    }

    public int getInteractionType() {
        return 0;
    }

    /** The placeholder is a picture ad and has no video; the view shows the placeholder. */
    public View getVideoView(Context context, Object config) {
        return PlaceholderAd.view(context);
    }

    public void registerViewForInteraction(Activity activity, View adRoot, List<View> clickViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> listener.onAdClicked(x, this));
            }
        }
        if (adRoot != null) PlaceholderAd.onShown(adRoot, () -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
