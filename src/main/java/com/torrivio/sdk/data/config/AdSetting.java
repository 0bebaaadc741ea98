/*
 * Carries one placement's display parameters, plus an AdShowManager that is created with the
 * object and never replaced. As a result, every loader handed the same AdSetting reports its
 * result to the same manager.
 */
package com.torrivio.sdk.data.config;

import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.manager.show.AdShowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告位的展示设置，交给该广告位的每个广告源加载器。尺寸单位 dp，0 表示未设置；时间单位毫秒。
 */
public class AdSetting {

    /**
     * Final, so getAdShowManager returns the same instance for the whole life of this setting.
     */
    private final AdShowManager adShowManager = new AdShowManager();

    private float adWidth;
    private float adHeight;
    private int adImageWidth;
    private int adImageHeight;
    private int bannerInterval;
    private int adTimeOut;
    /**
     * Starts at 5000 ms, that is five seconds.
     */
    private int skipTime = 5000;
    private boolean notAllowSdkCountDown;
    private View skipView;
    private View customView;
    private ViewGroup adMediaView;
    /**
     * Final and returned as is by getClickViewList, so callers add click views to this very list;
     * it starts empty and is never null.
     */
    private final List<View> clickViewList = new ArrayList<>();
    private View dislikeView;
    private boolean nativeMarquee;
    private boolean showLandScape;
    private String extraParam;
    /**
     * Per-platform request ids; null in a new AdSetting.
     */
    private String csjNetReqId;
    private String gdtNetReqId;
    private String ksNetReqId;

    public AdShowManager getAdShowManager() {
        return adShowManager;
    }

    /**
     * PangleNativeExpressAdLoad passes this width, together with getAdHeight, to the SDK as the
     * accepted express view size; an unset 0 stays 0.
     */
    public float getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    public float getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(float adHeight) {
        this.adHeight = adHeight;
    }

    public int getAdImageWidth() {
        return adImageWidth;
    }

    public int getAdImageHeight() {
        return adImageHeight;
    }

    public int getBannerInterval() {
        return bannerInterval;
    }

    public void setBannerInterval(int bannerInterval) {
        this.bannerInterval = bannerInterval;
    }

    public int getAdTimeOut() {
        return adTimeOut;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public boolean isNotAllowSdkCountDown() {
        return notAllowSdkCountDown;
    }

    public View getSkipView() {
        return skipView;
    }

    public View getCustomView() {
        return customView;
    }

    public ViewGroup getAdMediaView() {
        return adMediaView;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public View getDislikeView() {
        return dislikeView;
    }

    public boolean getNativeMarquee() {
        return nativeMarquee;
    }

    public boolean isShowLandScape() {
        return showLandScape;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getCsjNetReqId() {
        return csjNetReqId;
    }

    public String getGdtNetReqId() {
        return gdtNetReqId;
    }

    public String getKsNetReqId() {
        return ksNetReqId;
    }
}
