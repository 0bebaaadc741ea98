/*
 * Collects the waterfall results of one group until as many have arrived as the group's configured
 * source count. It then reports the ready source that comes earliest in the configured order, or
 * reports failure through the first collected load. Bidding sources skip the list and are reported
 * at once as loaded or failed. The list is cleared before each final callback.
 */
package com.torrivio.sdk.bidding;

import android.text.TextUtils;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 顺序
 */
public class SequenceGroupLoader {
    private List<BaseSourceAdLoad> loadList = new LinkedList<>();

    public synchronized void addLoad(BaseSourceAdLoad sourceAdLoad) {
        if (this.loadList.contains(sourceAdLoad)) {
            return;
        }

        SourceBean sourceBean = sourceAdLoad.getSourceBean();
        boolean isBinding = sourceBean.isBidding();
        // Bidding loads return here without being stored, so they never count toward the group
        // size.
        if (isBinding) {
            if (sourceAdLoad.isAdReady()) {
                sourceAdLoad.mOnInnerAdRequestListener.onAdLoaded(sourceAdLoad);
            } else {
                sourceAdLoad.mOnInnerAdRequestListener.onAdLoadFail(sourceAdLoad, -1, "分组中所有广告源请求失败");
            }
            return;
        }

        String placementId = sourceBean.getPlacementId();
        String groupKey = sourceBean.getGroupId();
        this.loadList.add(sourceAdLoad);
        LogUtils.showLogE("TorriVioSDK", "loadAd--->  requestAdLoadList.size: " + this.loadList.size()
                + " getGroupSourceCount: " + ConfigOperation.getGroupSourceSize(placementId,groupKey));
        // Example: with a configured size of 3, the first two results only build up and the third
        // triggers the decision, whatever their ready state.
        if (this.loadList.size() < ConfigOperation.getGroupSourceSize(placementId,groupKey)) {
            return;
        }

        //已请求成功的广告源列表，从中判断是否成功广告源
        BaseSourceAdLoad topSourceAdLoad = findTopReadyLoad(loadList, placementId, groupKey);
        if (topSourceAdLoad != null) {
            LogUtils.showLogE("TorriVioSDK", "loadAdWithPrice---> topPriceAdLoad: " + topSourceAdLoad.getSourceBean());
            clearList();
            topSourceAdLoad.mOnInnerAdRequestListener.onAdLoaded(topSourceAdLoad);
        } else {//如果没有比价成功 则返回给用户请求失败
            LogUtils.showLogE("TorriVioSDK", "loadAdWithPrice---> topSourceAdLoad is null");
            // Read before clearList, because clearing empties the list this entry comes from.
            BaseSourceAdLoad sourceAdLoad2 = this.loadList.get(0);
            if (sourceAdLoad2 != null) {
                clearList();
                sourceAdLoad2.mOnInnerAdRequestListener.onAdLoadFail(sourceAdLoad2, -1, "分组中所有广告源请求失败");
            }
        }
    }

    /**
     * 根据组Key从当前列表中找到一个最靠前、且还可以正常使用的广告位
     */
    private BaseSourceAdLoad findTopReadyLoad(List<BaseSourceAdLoad> readyList,
                                              String placementId, String groupKey) {
        // The outer loop walks the configured order, so configured position decides the winner,
        // not arrival or price, and matching is by posId. Any exception gives null, which the
        // caller treats as a group failure.
        try {
            List<SourceBean> groupSourceList = ConfigOperation.getGroupSourceList(placementId, groupKey);
            for (int i = 0; i < groupSourceList.size(); i++) {
                SourceBean sourceBean = groupSourceList.get(i);
                for (BaseSourceAdLoad sourceAdLoad : readyList) {
                    if (sourceAdLoad.isAdReady()
                            && TextUtils.equals(sourceBean.getPosId(), sourceAdLoad.getSourceBean().getPosId())) {
                        return sourceAdLoad;
                    }
                }
            }
        } catch (Exception ignore) {

        }
        return null;
    }

    /**
     * 每次轮询完毕，清空请求队列。
     */
    public void clearList() {
        if (this.loadList != null) {
            this.loadList.clear();
        }
    }

}
