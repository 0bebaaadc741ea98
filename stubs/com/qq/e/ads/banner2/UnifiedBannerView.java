// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Map;

import stubads.PlaceholderAd;

/** Banner: a view holding the placeholder. Load reports it received; exposure once on screen, a click on a tap. */
public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        addView(PlaceholderAd.view(activity), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        getChildAt(0).setOnClickListener(v -> {
            if (this.listener != null) this.listener.onADClicked();
        });
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (listener == null) return;
            listener.onADReceive();
            PlaceholderAd.onShown(this, () -> {
                if (listener != null) listener.onADExposure();
            });
        });
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }

    public void destroy() {
        listener = null;
    }
}
