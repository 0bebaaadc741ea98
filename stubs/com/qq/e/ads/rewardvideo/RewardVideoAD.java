// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import stubads.PlaceholderAd;

/** Reward video: load fills with the placeholder; show covers the screen, the video completes and the reward is
 * given, then it closes when the user taps or goes back. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        shown = false;
        PlaceholderAd.post(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward(new HashMap<>());
        PlaceholderAd.fullScreen(activity, listener::onADClick, listener::onADClose);
    }

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }
}
