/*
 * Supplies loaders for native ads to the AbstractAdRequest flow and shows the chosen one. For
 * Baidu, Csj, Csjm, Gdt and Huawei sources it uses the same banner loader classes as
 * BannerAdDispatcher, while Kuaishou sources get a KuaishouFeedAd. Each loader is kept in
 * loadsBySourceId under the source id and reused while it has the expected class. showAd needs an
 * Activity and does nothing until a load has set currentAdLoad.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.baidu.BaiduBannerAdLoad;
import com.torrivio.sdk.source.banner.CsjBannerAdLoader;
import com.torrivio.sdk.source.gdt.GdtBannerAd;
import com.torrivio.sdk.source.huawei.HwBannerAdLoad;
import com.torrivio.sdk.source.kuaishou.KuaishouFeedAd;
import com.torrivio.sdk.source.pangle.BannerAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class NativeAdDispatcher extends AbstractAdRequest {


    public NativeAdDispatcher(String placementId) {
        super(placementId);

    }


    @Override
    protected void requestBaidu(SourceBean source) {
        // A missing entry or one of another class fails the instanceof test, so a new loader is
        // stored; otherwise the existing one is loaded again with the current source.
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
        // Unlike the banner dispatcher, Kuaishou is supported here, and its feed loader is cached
        // per source id like the others.
        if (!(loadsBySourceId.get(source.getSourceId()) instanceof KuaishouFeedAd)) {
            loadsBySourceId.put(source.getSourceId(), new KuaishouFeedAd());
        }
        loadSourceAd(loadsBySourceId.get(source.getSourceId()), source);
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
        // The Activity is stored before the loader check, so it is kept even when no loader exists
        // yet.
        this.activity = activity;
        if (currentAdLoad != null) {
            currentAdLoad.setOnAdEventListener(adEventListener);
            currentAdLoad.showAd(activity, container);
        }

    }


}
