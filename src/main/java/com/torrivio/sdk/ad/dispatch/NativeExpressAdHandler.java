/*
 * Dispatches template-rendered feed requests across seven ad sources. Each request method reuses
 * the loader cached under the source id only if it already has the expected type; otherwise it
 * stores a new one. The loader then goes to loadAd. showAd attaches adEventListener to the loader
 * in currentAdLoad and shows it in the given container.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.banner.FeedCardAd;
import com.torrivio.sdk.source.baidu.BaiduNativeExpressAdLoad;
import com.torrivio.sdk.source.gdt.GdtNativeAd;
import com.torrivio.sdk.source.huawei.HwNativeAdLoad;
import com.torrivio.sdk.source.kuaishou.KuaishouFeedAd;
import com.torrivio.sdk.source.pangle.PangleNativeExpressAdLoad;
import com.torrivio.sdk.source.tanx.TanXNativeAdLoad;
import com.torrivio.sdk.utils.LogUtils;

/**
 * @desc 信息流 模板
 */
public class NativeExpressAdHandler extends AbstractAdRequest {
    public NativeExpressAdHandler(String adId) {
        super(adId);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // A null lookup fails instanceof, so the first request for a source id creates a
        // GdtNativeAd. A loader of another type left under that id is overwritten.
        if (!(adLoad instanceof GdtNativeAd)) {
            adLoad = new GdtNativeAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof PangleNativeExpressAdLoad)) {
            adLoad = new PangleNativeExpressAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // csjm sources always load through FeedCardAd. This method reads nothing from sourceBean
        // except its source id.
        if (!(adLoad instanceof FeedCardAd)) {
            adLoad = new FeedCardAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestTanx(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof TanXNativeAdLoad)) {
            adLoad = new TanXNativeAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof BaiduNativeExpressAdLoad)) {
            adLoad = new BaiduNativeExpressAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestHuawei(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof HwNativeAdLoad)) {
            adLoad = new HwNativeAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof KuaishouFeedAd)) {
            adLoad = new KuaishouFeedAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }


    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // Only a null activity is rejected, with an error log. A null expressContainer is passed
        // on to the loader unchecked, and the activity is not checked for finishing.
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity or expressContainer is null ");
            return;
        }
        // The activity is stored only after the null check, so a rejected call keeps the
        // previously stored activity.
        this.activity = activity;
        // show ad
        if (currentAdLoad != null) {
            // adEventListener is attached at show time, so the loader that is current when showAd
            // runs receives it even if it was loaded earlier.
            currentAdLoad.setOnAdEventListener(adEventListener);
            currentAdLoad.showAd(activity, expressContainer);
        }
    }
}
