/*
 * Chooses loaders for patch placements. requestGdt and requestCsj reuse or replace the loader
 * cached per source id, either a GdtNativeAd or a PangleStreamAd, and pass it to loadAd. The other
 * overridden sources load a fresh UnSupportAdLoad. showAd attaches both the video listener and the
 * ad event listener before showing.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.gdt.GdtNativeAd;
import com.torrivio.sdk.source.pangle.PangleStreamAd;
import com.torrivio.sdk.utils.LogUtils;

/**
 * @desc 贴片
 */
public class PatchAdHandler extends AbstractAdRequest {
    /**
     * Patch handler. Only the GDT and csj sources load; csjm, Baidu and Kuaishou are logged and
     * reported as unsupported.
     */
    public PatchAdHandler(String adId) {
        super(adId);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // A null, finishing or destroyed activity returns without being stored and without
        // touching the loader.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        // show ad
        if (currentAdLoad != null) {
            // Both listeners are set on every show, so the current loader holds the video listener
            // and the ad event listener, whichever one it uses.
            currentAdLoad.setOnVideoAdListener(videoEventListener);
            currentAdLoad.setOnAdEventListener(adEventListener);
            currentAdLoad.showAd(activity, expressContainer);
        }
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // A null entry, or a loader of another type under this source id, is replaced by a new
        // GdtNativeAd.
        if (!(adLoad instanceof GdtNativeAd)) {
            adLoad = new GdtNativeAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof PangleStreamAd)) {
            adLoad = new PangleStreamAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK", "贴片只支持穿山甲类型广告");
        // The UnSupportAdLoad is created on each call and not cached, so repeated csjm requests
        // each get a new instance.
        loadAd(new UnSupportAdLoad(), sourceBean);
    }


    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK", "贴片只支持穿山甲类型广告");
        loadAd(new UnSupportAdLoad(), sourceBean);
    }


    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK", "贴片只支持穿山甲类型广告");
        loadAd(new UnSupportAdLoad(), sourceBean);
    }
}
