/*
 * Loads full-screen placements through a single real loader type, CsjInterstitialAd, which is
 * cached per source id in loadsBySourceId. showAd attaches the video listener to the current
 * loader and then shows it.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.banner.CsjInterstitialAd;
import com.torrivio.sdk.utils.LogUtils;

/**
 * Only the csjm source is loaded here. The gdt, csj and kuaishou sources are logged and reported
 * as unsupported.
 */
public class GromoreFullScreenHandler extends AbstractAdRequest{

    public GromoreFullScreenHandler(String adId) {
        super(adId);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // Returns silently for a null, finishing or destroyed activity and leaves the stored
        // activity unchanged.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        // show ad
        if (currentAdLoad != null) {
            currentAdLoad.setOnVideoAdListener(videoEventListener);
            currentAdLoad.showAd(activity, expressContainer);
        }
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK", "插全屏只支持穿山甲gromore类型广告");
        // A new UnSupportAdLoad is made on each call and never stored in loadsBySourceId, so
        // nothing is cached for this source.
        loadAd(new UnSupportAdLoad(), sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // Unlike FullScreenAdHandler.requestCsjm, this method does not read gromoreType, so every
        // csjm source loads as an interstitial.
        if (!(adLoad instanceof CsjInterstitialAd)) {
            adLoad = new CsjInterstitialAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestCsj(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK", "插全屏只支持穿山甲gromore类型广告");
        loadAd(new UnSupportAdLoad(), sourceBean);
    }


    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        LogUtils.LogE("TorriVioSDK", "插全屏只支持穿山甲gromore类型广告");
        loadAd(new UnSupportAdLoad(), sourceBean);
    }

}
