// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

import stubads.PlaceholderAd;

/** A self-rendered placeholder feed ad: title "Ad", a picture ad (pattern 1) with no pictures. The host's view shows
 * it; exposure comes once the container is on screen, a click when a click view is tapped. */
public class NativeUnifiedADData {
    private NativeADEventListener listener;

    NativeUnifiedADData() {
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

    public int getAdPatternType() {
        return 1;
    }

    public List<String> getImgList() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> {
                    if (listener != null) listener.onADClicked();
                });
            }
        }
        PlaceholderAd.onShown(container, () -> {
            if (listener != null) listener.onADExposed();
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    public int getECPM() {
        return 0;
    }

    public void resume() {
    }

    public void sendWinNotification(Map<String, Object> info) {
    }

    public void sendLossNotification(Map<String, Object> info) {
    }

    public void destroy() {
        listener = null;
    }
}
