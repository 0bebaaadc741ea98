/*
 * Native feed ad request. Only csj sources get a real loader: a DrawAdLoad cached per source id in
 * the inherited loadsBySourceId map. csjm, kw and gdt sources each get a new UnSupportAdLoad, and
 * showing delegates to whichever loader last delivered a result.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.source.pangle.DrawAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public class NativeAdRequest extends AbstractAdRequest {

    public NativeAdRequest(String placementId) {
        super(placementId);
    }

    /**
     * 展示信息流广告
     */
    @Override
    public void showAd(Activity activity, final ViewGroup expressContainer) {
        // Only a null activity is rejected. The container is passed on unchecked, and when no ad
        // is loaded the call only updates the stored activity.
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", " show nativeAd---> activity or expressContainer is null ");
            return;
        }
        this.activity = activity;
        if (currentAdLoad != null) {
            // 每次展示时重新设置事件监听
            currentAdLoad.setOnAdEventListener(adEventListener);
            currentAdLoad.showAd(activity, expressContainer);
        }
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        // A cached loader is reused only if it is a DrawAdLoad; anything else, including none, is
        // replaced and stored under the source id.
        BaseSourceAdLoad sourceAdLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // 复用该广告源已有的SourceAdLoad
        if (!(sourceAdLoad instanceof DrawAdLoad)) {
            sourceAdLoad = new DrawAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), sourceAdLoad);
        }
        loadAd(sourceAdLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad sourceAdLoad = new UnSupportAdLoad();
        loadAd(sourceAdLoad, sourceBean);
    }

    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        BaseSourceAdLoad sourceAdLoad = new UnSupportAdLoad();
        loadAd(sourceAdLoad, sourceBean);
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad sourceAdLoad = new UnSupportAdLoad();
        loadAd(sourceAdLoad, sourceBean);
    }

}
