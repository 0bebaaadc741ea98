/*
 * Base class for each public ad style, holding a placement id, its own AdSetting and the
 * AbstractAdRequest that loads and shows ads. The constructor hands the setting to the request
 * before any setter runs. requestAd only loads. loadAndShow loads and then calls showAd on the
 * request with a container. loadAndShowVideo runs the same path without a container and reports
 * results to an OnVideoAdListener.
 */
package com.torrivio.sdk.style.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.ad.dispatch.AbstractAdRequest;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

/**
 * 一个广告位（placementId）的广告对象：持有该样式的广告分发器和它的展示设置。
 * 展示 = 按配置请求广告源，加载成功后先回调 onAdShowLoaded 再展示，失败回调 onAdShowLoadFail。
 */
public abstract class BaseStyleAd {

    protected final String placementId;
    /**
     * Created fresh for each ad object and filled by setAdSize and by subclass setters such as the
     * banner interval.
     */
    protected final AdSetting adSetting = new AdSetting();
    protected final AbstractAdRequest adRequest;

    protected BaseStyleAd(String placementId, AbstractAdRequest adRequest) {
        this.placementId = placementId;
        this.adRequest = adRequest;
        // adRequest must not be null, because it is used here in the constructor.
        adRequest.setAdSetting(adSetting);
    }

    /**
     * 设置广告尺寸，单位dp，0为不限
     */
    public BaseStyleAd setAdSize(float width, float height) {
        adSetting.setAdWidth(width);
        adSetting.setAdHeight(height);
        return this;
    }

    /**
     * 只请求广告（预加载），不展示；加载好的广告在下次展示时直接使用
     */
    public void requestAd(Activity activity, OnAdRequestListener requestListener) {
        adRequest.loadAd(activity, requestListener);
    }

    /**
     * 请求广告，加载成功后在 container 中展示
     */
    protected void loadAndShow(final Activity activity, final ViewGroup container, final OnAdRequestListener resultListener) {
        // On failure only the caller's listener is told and nothing is shown.
        adRequest.loadAd(activity, new OnAdRequestListener() {
            @Override
            public void onAdLoadFail(int code, String msg) {
                resultListener.onAdLoadFail(code, msg);
            }

            @Override
            public void onAdLoaded() {
                // The caller's onAdLoaded runs before showAd, so it sees the ad as loaded but not
                // yet placed.
                resultListener.onAdLoaded();
                adRequest.showAd(activity, container);
            }
        });
    }

    /**
     * 视频类广告（插屏、全屏视频、激励视频）：listener 为 null 时沿用之前设置的监听
     */
    protected void loadAndShowVideo(Activity activity, OnVideoAdListener listener) {
        if (listener != null) {
            adRequest.setVideoAdListener(listener);
        }
        // This is read after the optional set, so a null argument falls back to a listener stored
        // earlier. If none was ever stored, load results are dropped.
        final OnVideoAdListener videoAdListener = adRequest.getVideoAdListener();
        // Video styles are shown full screen, so no container is passed to showAd.
        loadAndShow(activity, null, new OnAdRequestListener() {
            @Override
            public void onAdLoadFail(int code, String msg) {
                if (videoAdListener != null) {
                    videoAdListener.onAdShowLoadFail(code, msg);
                }
            }

            @Override
            public void onAdLoaded() {
                if (videoAdListener != null) {
                    videoAdListener.onAdShowLoaded();
                }
            }
        });
    }
}
