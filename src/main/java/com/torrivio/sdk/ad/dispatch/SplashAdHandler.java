/*
 * Routes splash requests to a source-specific loader for seven sources. It caches one loader per
 * source id in loadsBySourceId and replaces a cached loader whose type does not match before
 * calling loadAd. Showing is a separate step: showAd needs both an activity and a container,
 * registers splashEventListener on the loader in currentAdLoad, and then shows into the container.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.baidu.BaiduSplashAdLoad;
import com.torrivio.sdk.source.banner.CsjSplashAdapter;
import com.torrivio.sdk.source.gdt.GdtSplashAd;
import com.torrivio.sdk.source.huawei.HwSplashAdLoad;
import com.torrivio.sdk.source.kuaishou.SplashAdSource;
import com.torrivio.sdk.source.pangle.PangleSplashAdLoad;
import com.torrivio.sdk.source.tanx.TanXSplashAdLoad;
import com.torrivio.sdk.utils.LogUtils;

/**
 * @desc 开屏
 */
public class SplashAdHandler extends AbstractAdRequest {

    public SplashAdHandler(String adId) {
        super(adId);
    }

    /**
     * 展示广告
     * @param activity 当前展示广告的容器Activity。
     * @param adContainer 开屏广告容器
     */
    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // Unlike the full-screen handlers, this one requires the container as well as the
        // activity. A finishing or destroyed activity is not rejected here.
        if (activity == null || adContainer == null) {
            LogUtils.showLogE("TorriVioSDK", " showAd---> activity or expressContainer is null ");
            return;
        }
        // The activity is set only after both checks pass, so a rejected call leaves the previous
        // activity stored.
        this.activity = activity;
        // show ad
        if (currentAdLoad != null) {
            // The splash listener is attached just before each show, so a loader that finished
            // loading earlier still gets the listener before it shows.
            currentAdLoad.setOnSplashAdEventListener(splashEventListener);
            currentAdLoad.showAd(activity, adContainer);
        }
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        // A null lookup fails instanceof, so the first request for a source id builds a
        // GdtSplashAd and stores it. Later requests with the same id reuse it.
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof GdtSplashAd)) {
            adLoad = new GdtSplashAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof PangleSplashAdLoad)) {
            adLoad = new PangleSplashAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // Every csjm source uses CsjSplashAdapter. This method reads no gromoreType or render type
        // from sourceBean.
        if (!(adLoad instanceof CsjSplashAdapter)) {
            adLoad = new CsjSplashAdapter();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestTanx(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof TanXSplashAdLoad)) {
            adLoad = new TanXSplashAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof BaiduSplashAdLoad)) {
            adLoad = new BaiduSplashAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestHuawei(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof HwSplashAdLoad)) {
            adLoad = new HwSplashAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof SplashAdSource)) {
            adLoad = new SplashAdSource();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }
}
