// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

import stubads.PlaceholderAd;

/** Splash: its view is the placeholder; shown once on screen, it closes on a tap (close type 1) or after the splash
 * time (close type 2, countdown over). */
public class CSJSplashAd {
    private final View view;
    private SplashAdListener listener;
    private final Runnable timeOver = () -> close(2);

    CSJSplashAd(Context context) {
        view = PlaceholderAd.view(context);
        view.setOnClickListener(v -> {
            if (listener == null) return;
            listener.onSplashAdClick(this);
            close(1);
        });
        PlaceholderAd.onShown(view, () -> {
            if (listener == null) return;
            listener.onSplashAdShow(this);
            PlaceholderAd.postDelayed(timeOver, PlaceholderAd.SPLASH_MS);
        });
    }

    private void close(int closeType) {
        PlaceholderAd.cancel(timeOver);
        SplashAdListener l = listener;
        listener = null;
        if (l != null) l.onSplashAdClose(this, closeType);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public MediationBaseManager getMediationManager() {
        return new MediationBaseManager();
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdClick(CSJSplashAd ad);
    }
}
