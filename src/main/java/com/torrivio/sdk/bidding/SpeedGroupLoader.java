/*
 * Races the waterfall sources of one group: the first ready result is reported at once and later
 * ones are ignored until clearList runs. If none is ready, failure is reported through the last
 * result once the configured source count has arrived. Bidding sources are reported straight away
 * and never stored.
 */
package com.torrivio.sdk.bidding;

import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 竞速
 */
public class SpeedGroupLoader {
    private List<BaseSourceAdLoad> requestAdList = new LinkedList<>();
    /**
     * True from the first ready result until clearList; while set, every later result is dropped.
     */
    private boolean hasLoaded;


    public synchronized void addLoad(BaseSourceAdLoad sourceAdLoad) {
        if(sourceAdLoad == null){
            return;
        }
        SourceBean sourceBean = sourceAdLoad.getSourceBean();
        boolean isBinding = sourceBean.isBidding();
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
        int groupSourceCount = ConfigOperation.getGroupSourceSize(placementId,groupKey);
        LogUtils.showLogE("TorriVioSDK", "showAdWithSpeed--->  requestAdList.size: " + this.requestAdList.size()
                + " getGroupSourceCount: " + groupSourceCount
                + " isAdReady: " + sourceAdLoad.isAdReady()
                + " isHaveAdLoad: " + hasLoaded
                + " posId: " + sourceBean.getPosId()
                + " platform: " + sourceBean.getPlatform());

        // Checked before the duplicate test, so nothing is stored after a win.
        if (hasLoaded) {
            return;
        }

        if (this.requestAdList.contains(sourceAdLoad)) {
            return;
        }

        this.requestAdList.add(sourceAdLoad);
        if (sourceAdLoad.isAdReady()) {
            hasLoaded = true;
            sourceAdLoad.mOnInnerAdRequestListener.onAdLoaded(sourceAdLoad);
        } else {
            // Example: with a configured size of 3 and no ready result, the first two failures
            // only build up and the third clears state and reports failure.
            if (this.requestAdList.size() < ConfigOperation.getGroupSourceSize(placementId,groupKey)) {
                return;
            }
            clearList();
            if (sourceAdLoad != null) {
                sourceAdLoad.mOnInnerAdRequestListener.onAdLoadFail(sourceAdLoad, -1, "分组中所有广告源请求失败");
            }
        }
    }

    /**
     * 每次轮询完毕，清空请求队列，并设置请求标志为false。
     */
    public synchronized void clearList() {
        if (this.requestAdList != null) {
            this.requestAdList.clear();
        }
        // Clearing this flag is what lets the next request race again; a success alone never
        // resets it.
        hasLoaded = false;
    }

}
