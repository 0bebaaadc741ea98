/*
 * Dispatches custom-rendered feed requests. Each request method fetches the loader cached under
 * the source id in loadsBySourceId, or replaces it with a new one. It then registers
 * nativeCustomAdListener on that loader and passes it to loadAd. Display is a separate, later step
 * through showAd, which only forwards the call to the loader held in currentAdLoad.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.banner.CsjFeedAd;
import com.torrivio.sdk.source.baidu.BaiduNativeCustomAdLoad;
import com.torrivio.sdk.source.gdt.GdtNativeAd2;
import com.torrivio.sdk.source.kuaishou.KuaishouNativeAd;
import com.torrivio.sdk.source.pangle.FeedAdLoad;
import com.torrivio.sdk.source.tanx.TanXFeedAdLoad;

/**
 * @desc 信息流 自定义
 */
public class NativeCustomAdHandler extends AbstractAdRequest {
    /**
     * Custom-rendered feed handler. Load results are delivered through nativeCustomAdListener;
     * showAd asks the current loader to render, which calls onRenderView.
     */
    public NativeCustomAdHandler(String adId) {
        super(adId);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // A null lookup fails the instanceof test. So the first request for a source id, or a
        // request whose cached loader has another type, gets a new GdtNativeAd stored under that
        // id.
        if (!(adLoad instanceof GdtNativeAd2)) {
            adLoad = new GdtNativeAd2();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        // Unlike the other handlers, which attach listeners in showAd, this one registers its
        // listener before loadAd, so the listener is already on the loader when the load starts.
        adLoad.setOnNativeAdUnifiedListener(nativeCustomAdListener);
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof FeedAdLoad)) {
            adLoad = new FeedAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        adLoad.setOnNativeAdUnifiedListener(nativeCustomAdListener);
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());

        if (!(adLoad instanceof CsjFeedAd)) {
            adLoad = new CsjFeedAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        adLoad.setOnNativeAdUnifiedListener(nativeCustomAdListener);
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestTanx(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof TanXFeedAdLoad)) {
            adLoad = new TanXFeedAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        adLoad.setOnNativeAdUnifiedListener(nativeCustomAdListener);
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof BaiduNativeCustomAdLoad)) {
            adLoad = new BaiduNativeCustomAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        adLoad.setOnNativeAdUnifiedListener(nativeCustomAdListener);
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof KuaishouNativeAd)) {
            adLoad = new KuaishouNativeAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        adLoad.setOnNativeAdUnifiedListener(nativeCustomAdListener);
        loadAd(adLoad, sourceBean);
    }


    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // The activity is stored before the null check, so a null activity replaces any stored
        // one. Nothing is shown in that case, or while currentAdLoad is null.
        this.activity = activity;
        // Only null is checked here. A finishing or destroyed activity still reaches the loader,
        // and no listener is attached at this point.
        if (activity != null && currentAdLoad != null) {
            currentAdLoad.showAd(activity, expressContainer);
        }
    }
}
