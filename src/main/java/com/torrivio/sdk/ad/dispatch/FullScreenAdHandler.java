/*
 * Chooses and drives the loader for full-screen and interstitial placements, with one request
 * method per ad source. Each request method looks up the loader cached in loadsBySourceId under
 * the source id. It keeps that loader only when it already has the type the method wants;
 * otherwise it builds a new one and stores it under that id. It then hands the loader and the
 * SourceBean to loadAd. showAd does nothing while currentAdLoad is null.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.banner.CsjFullScreenVideoAd;
import com.torrivio.sdk.source.banner.CsjInterstitialAd;
import com.torrivio.sdk.source.baidu.BaiduFullScreenVideoAdLoad;
import com.torrivio.sdk.source.gdt.FullScreenSource;
import com.torrivio.sdk.source.gdt.GdtExpressInterstitialAd;
import com.torrivio.sdk.source.kuaishou.KsFullScreenVideoAdLoad;
import com.torrivio.sdk.source.pangle.PangleFullScreenAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class FullScreenAdHandler extends AbstractAdRequest{

    public FullScreenAdHandler(String adId) {
        super(adId);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // A null, finishing or destroyed activity ends the call before the activity is stored, so
        // no listener is attached and nothing is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        // show ad
        if (currentAdLoad != null) {
            // The video listener is attached at show time, not at load time, so it goes to
            // whichever loader is current when showAd runs.
            currentAdLoad.setOnVideoAdListener(videoEventListener);
            currentAdLoad.showAd(activity, expressContainer);
        }
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        // A missing entry gives null, which fails every instanceof test below, so the first
        // request for a source id always builds a new loader.
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());

        String renderType = sourceBean.getRenderType();
        LogUtils.LogE("TorriVioSDK", "requestGdtAd fullscreen ad----> renderType: " + renderType);
        // TextUtils.equals is null-safe. A renderType of "1" picks the express interstitial
        // loader, and any other value, such as null or "2", goes to the video branch and replaces
        // a cached interstitial loader.
        if (TextUtils.equals(renderType, "1")) {
            // 插屏模板
            if (!(adLoad instanceof GdtExpressInterstitialAd)) {
                adLoad = new GdtExpressInterstitialAd();
                loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
            }
        } else {
            // 视频插屏
            if (!(adLoad instanceof FullScreenSource)) {
                adLoad = new FullScreenSource();
                loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
            }
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof PangleFullScreenAdLoad)) {
            adLoad = new PangleFullScreenAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        String gromoreType = sourceBean.getGromoreType();
        LogUtils.LogE("TorriVioSDK", "requestCsjMAd interstitial----> gromoreType: " + gromoreType);
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());

        // A gromoreType of "0" selects CsjInterstitialAd. Any other value, null included, selects
        // CsjFullScreenVideoAd and replaces a cached loader of the other type under the same
        // source id.
        if (TextUtils.equals(gromoreType, "0")) {
            if (!(adLoad instanceof CsjInterstitialAd)) {
                adLoad = new CsjInterstitialAd();
                loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
            }
        } else if (!(adLoad instanceof CsjFullScreenVideoAd)) {
                adLoad = new CsjFullScreenVideoAd();
                loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
            }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof BaiduFullScreenVideoAdLoad)) {
            adLoad = new BaiduFullScreenVideoAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof KsFullScreenVideoAdLoad)) {
            adLoad = new KsFullScreenVideoAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

}
