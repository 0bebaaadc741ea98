// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import stubads.PlaceholderAd;

/** Splash: fetch fills with the placeholder; show puts it in the container, a tap or the splash time closes it. */
public class SplashAD {
    private final Context context;
    private SplashADListener listener;
    private final Runnable dismiss = this::dismiss;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchTimeout) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        PlaceholderAd.post(() -> {
            if (listener != null) listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        });
    }

    public void showAd(ViewGroup container) {
        if (container == null || listener == null) return;
        View view = PlaceholderAd.view(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onADClicked();
            dismiss();
        });
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        PlaceholderAd.postDelayed(dismiss, PlaceholderAd.SPLASH_MS);
    }

    private void dismiss() {
        PlaceholderAd.cancel(dismiss);
        SplashADListener l = listener;
        listener = null;
        if (l != null) l.onADDismissed();
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }
}
