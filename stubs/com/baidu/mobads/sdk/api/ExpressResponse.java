// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import stubads.PlaceholderAd;

/** A template feed ad: its view is the placeholder. render() reports success; exposure comes once the view is on
 * screen, a click when it is tapped. */
public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context) {
        view = PlaceholderAd.view(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason) {
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
    }

    public void render() {
        if (listener == null) return;
        final ExpressInteractionListener l = listener;
        l.onAdRenderSuccess(view, view.getWidth(), view.getHeight());
        PlaceholderAd.onShown(view, l::onAdExposed);
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String msg, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressAdDownloadWindowListener {
        void onADPrivacyClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADFunctionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
