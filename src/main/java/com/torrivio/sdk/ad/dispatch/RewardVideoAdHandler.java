/*
 * Requests and shows rewarded video ads for whichever platform a source names. Each platform hook
 * looks up the loader stored in loadsBySourceId under the source id. When that entry is absent or
 * of another class, it stores a new loader of that platform's class, then passes the loader and
 * the source to loadAd. showAd displays whatever loader currentAdLoad holds, after attaching the
 * two shared video listeners. These fields and loadAd are inherited from AbstractAdRequest.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.baidu.BaiduRewardVideoAdLoad;
import com.torrivio.sdk.source.banner.RewardVideoAd2;
import com.torrivio.sdk.source.gdt.GdtRewardVideoAd;
import com.torrivio.sdk.source.kuaishou.RewardVideoAdSource;
import com.torrivio.sdk.source.pangle.RewardVideoSource;

/**
 * @desc 激励视频
 */
public class RewardVideoAdHandler extends AbstractAdRequest {

    public RewardVideoAdHandler(String adId) {
        super(adId);
    }

    @Override
    public void showAd(Activity activity, ViewGroup expressContainer) {
        // Finishing or destroyed activities are rejected before anything is stored, so the
        // previous activity field stays as it was.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.activity = activity;
        // With no current loader the call ends silently, and no failure callback is raised.
        if (currentAdLoad != null) {
            // 奖励、关闭等事件走 videoEventListener，“再看一个”走 secondVideoAdListener
            currentAdLoad.setOnVideoAdListener(videoEventListener);
            currentAdLoad.setOnVideoAgainAdListener(secondVideoAdListener);
            currentAdLoad.showAd(activity, expressContainer);
        }
    }

    @Override
    protected void requestGdt(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // instanceof is false for null, so this one test replaces both a missing entry and a
        // loader of another class stored under the same source id.
        if (!(adLoad instanceof GdtRewardVideoAd)) {
            adLoad = new GdtRewardVideoAd();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        // A source requested again reuses its stored loader object instead of creating a new one.
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsj(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        // Same lookup rule as requestGdt, keyed by source id, with RewardVideoSource as the
        // required class.
        if (!(adLoad instanceof RewardVideoSource)) {
            adLoad = new RewardVideoSource();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestCsjm(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof RewardVideoAd2)) {
            adLoad = new RewardVideoAd2();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestBaidu(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof BaiduRewardVideoAdLoad)) {
            adLoad = new BaiduRewardVideoAdLoad();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }

    @Override
    protected void requestKuaishou(SourceBean sourceBean) {
        BaseSourceAdLoad adLoad = loadsBySourceId.get(sourceBean.getSourceId());
        if (!(adLoad instanceof RewardVideoAdSource)) {
            adLoad = new RewardVideoAdSource();
            loadsBySourceId.put(sourceBean.getSourceId(), adLoad);
        }
        loadAd(adLoad, sourceBean);
    }
}
