// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stubads.PlaceholderAd;

/** Splash: load fills with the placeholder; show puts it in the container, a tap or the splash time closes it. */
public class SplashAd {
    private final Context context;
    private SplashInteractionListener listener;
    private View view;
    private final Runnable dismiss = this::dismiss;

    public SplashAd(Context context, String posId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (listener != null) listener.onADLoaded();
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason) {
    }

    public void show(ViewGroup container) {
        if (container == null || listener == null) return;
        view = PlaceholderAd.view(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClick();
            dismiss();
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        PlaceholderAd.postDelayed(dismiss, PlaceholderAd.SPLASH_MS);
    }

    private void dismiss() {
        PlaceholderAd.cancel(dismiss);
        SplashInteractionListener l = listener;
        listener = null;
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (l != null) l.onAdDismissed();
    }

    public void destroy() {
        PlaceholderAd.cancel(dismiss);
        listener = null;
    }
}
