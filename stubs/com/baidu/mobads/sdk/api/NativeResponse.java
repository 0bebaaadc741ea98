// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

import stubads.PlaceholderAd;

/** A self-rendered placeholder feed ad: title "Ad", no pictures. The host's view shows it; exposure comes once that
 * view is on screen, a click when a click view is tapped. */
public class NativeResponse {
    NativeResponse() {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason) {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getIconUrl() {
        return null;
    }

    public String getDesc() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> listener.onAdClick());
            }
        }
        if (container != null) PlaceholderAd.onShown(container, listener::onADExposed);
    }

    public interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }
}
