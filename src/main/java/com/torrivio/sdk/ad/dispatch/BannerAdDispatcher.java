/*
 * Supplies banner loaders to the AbstractAdRequest flow, one request method per ad platform. Each
 * method reuses the loader stored under the source id in loadsBySourceId if it is already the
 * right class, otherwise stores a new one, then passes it with the source to loadSourceAd.
 * Kuaishou gets an UnSupportAdLoad instead. showAd then displays whichever loader currentAdLoad
 * points to.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.baidu.BaiduBannerAdLoad;
import com.torrivio.sdk.source.banner.CsjBannerAdLoader;
import com.torrivio.sdk.source.gdt.GdtBannerAd;
import com.torrivio.sdk.source.huawei.HwBannerAdLoad;
import com.torrivio.sdk.source.pangle.BannerAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class BannerAdDispatcher extends AbstractAdRequest {

    public BannerAdDispatcher(String placementId) {
        super(placementId);
    }

    @Override
    protected void requestBaidu(SourceBean source) {
        // instanceof is false for null, so the first request for a source id creates the loader,
        // and a loader of another class under the same id is replaced rather than reused.
        if (!(loadsBySourceId.get(source.getSourceId()) instanceof BaiduBannerAdLoad)) {
            loadsBySourceId.put(source.getSourceId(), new BaiduBannerAdLoad());
        }
        loadSourceAd(loadsBySourceId.get(source.getSourceId()), source);

    }


    @Override
    protected void requestCsj(SourceBean source) {
        if (!(loadsBySourceId.get(source.getSourceId()) instanceof BannerAdLoad)) {
            loadsBySourceId.put(source.getSourceId(), new BannerAdLoad());
        }
        loadSourceAd(loadsBySourceId.get(source.getSourceId()), source);

    }

    @Override
    protected void requestCsjm(SourceBean source) {
        if (!(loadsBySourceId.get(source.getSourceId()) instanceof CsjBannerAdLoader)) {
            loadsBySourceId.put(source.getSourceId(), new CsjBannerAdLoader());
        }
        loadSourceAd(loadsBySourceId.get(source.getSourceId()), source);
    }


    @Override
    protected void requestGdt(SourceBean source) {
        if (!(loadsBySourceId.get(source.getSourceId()) instanceof GdtBannerAd)) {
            loadsBySourceId.put(source.getSourceId(), new GdtBannerAd());
        }
        loadSourceAd(loadsBySourceId.get(source.getSourceId()), source);
    }

    @Override
    protected void requestHuawei(SourceBean source) {
        if (!(loadsBySourceId.get(source.getSourceId()) instanceof HwBannerAdLoad)) {
            loadsBySourceId.put(source.getSourceId(), new HwBannerAdLoad());
        }
        loadSourceAd(loadsBySourceId.get(source.getSourceId()), source);

    }

    @Override
    protected void requestKuaishou(SourceBean source) {
        LogUtils.showLogD("TorriVioSDK", "快手不支持banner");
        // A fresh UnSupportAdLoad is made on every call and never kept in loadsBySourceId.
        loadSourceAd(new UnSupportAdLoad(), source);
    }


    /**
     * 显示广告
     */
    @Override
    public void showAd(Activity activity, ViewGroup container) {
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity is null ");
            return;
        }
        this.activity = activity;
        // If no loader has been chosen yet, showAd returns without showing or logging anything;
        // the listener is attached right before showing so the loader reports events to
        // adEventListener.
        if (currentAdLoad != null) {
            currentAdLoad.setOnAdEventListener(adEventListener);
            currentAdLoad.showAd(activity, container);
        }

    }

}
