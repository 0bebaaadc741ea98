// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

import stubads.PlaceholderAd;

/** A template ad (banner, draw feed): its view is the placeholder. render() reports success; shown once on screen,
 * clicked when tapped. */
public class TTNativeExpressAd {
    /** Interaction type passed with the events: the placeholder opens nothing. */
    private static final int INTERACTION_NONE = 0;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        view = PlaceholderAd.view(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(view, INTERACTION_NONE);
        });
        PlaceholderAd.onShown(view, () -> {
            if (listener != null) listener.onAdShow(view, INTERACTION_NONE);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        if (listener != null) listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
