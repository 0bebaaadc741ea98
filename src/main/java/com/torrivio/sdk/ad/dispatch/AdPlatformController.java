/*
 * Base for per-placement ad controllers: it holds the placement id, the listeners callers
 * register, the loader currently in use, and the placement's source config split into ordered
 * groups and bidding sources. groupSources fills those lists once from a config list. Subclasses
 * implement loading, showing and lifecycle. They use the two maps keyed by source id to reuse
 * loaders and to look up each source's config.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;
import com.torrivio.sdk.style.listeners.OnRiskListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class AdPlatformController {



    //广告id
    protected String placementId;

    // 当前的广告加载器
    protected BaseSourceAdLoad currentAdLoad;
    protected OnAdRequestListener requestListener;
    protected OnAdEventListener eventListener;//广告的监听事件

    protected OnVideoAdListener videoAdListener;
    protected OnVideoAdListener secondVideoAdListener;


    protected OnSplashAdEventListener splashAdEventListener;
    protected OnNativeCustomAdListener nativeCustomAdListener;//原生自渲染监听器
    protected OnRiskListener riskListener;

    /**
     * 记录所有分组
     */
    protected LinkedList<LinkedList<SourceBean>> sourceGroups = new LinkedList<>();
    /**
     * Receives the same inner lists as sourceGroups, so removing a source from a group through
     * either changes both, while removing a whole group from activeSourceGroups leaves
     * sourceGroups untouched.
     */
    protected LinkedList<LinkedList<SourceBean>> activeSourceGroups = new LinkedList<>();
    /**
     * 记录所有bidding的属性
     */
    protected LinkedList<SourceBean> biddingSources = new LinkedList<>();

    /**
     * 记录请求的广告加载器，按sourceId
     */
    protected HashMap<String, BaseSourceAdLoad> loadsBySourceId = new HashMap<>();
    /**
     * 记录所有请求的广告配置信息，按sourceId
     */
    protected HashMap<String, SourceBean> sourceBeansById = new HashMap<>();

    protected AdSetting adSetting;


    public AdPlatformController(String placementId) {
        this.placementId = placementId;

    }

    /**
     * 设置广告显示信息
     */
    public void setAdSetting(AdSetting adSetting) {
        this.adSetting = adSetting;
    }

    public void setSecondVideoAdListener(OnVideoAdListener secondVideoAdListener) {
        this.secondVideoAdListener = secondVideoAdListener;
    }


    /**
     * 获取当前广告平台信息
     */
    public String getAdPlatform() {
        // Before any loader has been chosen this returns the literal "unknow" rather than null.
        return this.currentAdLoad!=null?currentAdLoad.getAdPlatform():"unknow";
    }

    public OnNativeCustomAdListener getNativeCustomAdListener() {
        return nativeCustomAdListener;
    }

    public OnRiskListener getRiskListener() {
        return riskListener;
    }

    public BaseSourceAdLoad getCurrentAdLoad() {
        return currentAdLoad;
    }


    public OnSplashAdEventListener getSplashAdEventListener() {
        return splashAdEventListener;
    }

    public OnVideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    /**
     * 自助设置广告事件监听
     */
    public void setAdEventListener(OnAdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public OnAdEventListener getAdEventListener() {
        return eventListener;
    }

    /**
     * 自助设置视频广告事件监听
     */
    public void setVideoAdListener(OnVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    /**
     * 自助设置风险事件监听
     */
    public void setRiskListener(OnRiskListener riskListener) {
        this.riskListener = riskListener;
    }

    /**
     * 原生自渲染监听器
     */
    public void setNativeCustomAdListener(OnNativeCustomAdListener nativeCustomAdListener) {
        this.nativeCustomAdListener = nativeCustomAdListener;
    }

    /**设置开屏广告事件监听器
     */
    public void setSplashAdEventListener(OnSplashAdEventListener splashAdEventListener) {
        this.splashAdEventListener = splashAdEventListener;
    }


    /**
     * 把sourceList中的数据，按照分组、bidding进行分组；只在尚未分组时执行
     */
    public void groupSources(List<SourceBean> sourceList) {
        // Null or empty input is ignored, and so is any call once active groups or bidding sources
        // exist; sourceGroups is not checked, so a call made after both of those lists have been
        // emptied groups again and appends to sourceGroups.
        if (sourceList == null || sourceList.isEmpty() || !activeSourceGroups.isEmpty() || !biddingSources.isEmpty()) {
            return;
        }
        //LinkedHashMap保持groupId的插入次序
        LinkedHashMap<String, LinkedList<SourceBean>> groupSources = new LinkedHashMap();
        for (int i = 0; i < sourceList.size(); i++) {
            SourceBean sourceBean = sourceList.get(i);
            // Bidding sources go into one flat list in input order and never into a group,
            // whatever their group id.
            if (sourceBean.isBidding()) {
                biddingSources.add(sourceBean);
            } else {
                // Group ids are map keys, so sources sharing an id, including a null id since
                // LinkedHashMap accepts null keys, fall into one group in input order.
                LinkedList<SourceBean> groupSource = groupSources.get(sourceBean.getGroupId());
                if (groupSource == null) {
                    groupSource = new LinkedList<>();
                    groupSource.add(sourceBean);
                    groupSources.put(sourceBean.getGroupId(), groupSource);
                } else {
                    groupSource.add(sourceBean);
                }
            }
        }

        // Groups are added in order of each id's first appearance: for A(g1), B(g2), C(bidding),
        // D(g1) this yields [[A, D], [B]] with biddingSources [C].
        for (Map.Entry<String, LinkedList<SourceBean>> entry : groupSources.entrySet()) {
            LinkedList<SourceBean> queue = entry.getValue();
            sourceGroups.add(queue);
            activeSourceGroups.add(queue);
        }
    }


    public abstract void loadAd(Activity activity, OnAdRequestListener requestListener);

    public abstract void showAd(Activity activity, ViewGroup container);

    /**
     * Does nothing by default; only subclasses that override it preload.
     */
    public void preload() {
    }

    public abstract void destroy();

    public abstract void resume();

    public abstract void pause();


}
