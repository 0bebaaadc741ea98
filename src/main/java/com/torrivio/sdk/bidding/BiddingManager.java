/*
 * Collects load results from the bidding and waterfall (normal) sources of one request and chooses
 * a single winner, which is told through its inner request listener. Callers set the expected
 * counts with setSizes and then feed each result to addLoadResult. A winner comes early when every
 * bid has answered and a failed waterfall source's normal price is at most the best bid. Otherwise
 * it comes once the group is complete, by comparing all prices. Losing bids get biddingFail, and
 * each announcement clears the collected state through resetRequestFlag.
 */
package com.torrivio.sdk.bidding;

import android.util.Log;

import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

public class BiddingManager {

    /**
     * Results in arrival order; when nothing wins, the first entry carries the failure callback.
     */
    private List<BaseSourceAdLoad> requestAdList = new LinkedList<>();

    /**
     * bidding数量
     */
    private int biddingSize = 0;
    /**
     * 瀑布流数量
     */
    private int normalSize = 0;


    /**
     * Counts bidding results received, ready or not.
     */
    private int biddingLoadCount = 0;
    private boolean groupLoaded = false;

    private boolean isLoadComplete() {
        LogUtils.showLogE("TorriVioSDK", "BiddingManager---> biddingLoadSize：" + biddingLoadCount
                + " bingSize：" + biddingSize + " groupIsLoad: " + groupLoaded + " mRequestAdList: "
                + requestAdList.size() + " " + (biddingSize + normalSize));
        // Complete when every bid has answered and a waterfall ad is ready, or when the list holds
        // as many results as both sizes together. Example: biddingSize 2 and normalSize 3, with
        // two bids and one ready waterfall result, already passes the first condition.
        return (biddingLoadCount >= biddingSize && groupLoaded) || requestAdList.size() >= (biddingSize + normalSize);
    }


    public void setSizes(int bidSize, int normalSize) {
        this.biddingSize = bidSize;
        this.normalSize = normalSize;
    }

    public void reset() {
        Log.d("loadBingAd", "clearRequestFlag: ");
        if (requestAdList != null) {
            requestAdList.clear();
        }
        biddingSize = 0;
        normalSize = 0;
        biddingLoadCount = 0;
        groupLoaded = false;
    }

    /**
     * Single pass that keeps the highest price, using the bid price for bidding sources and the
     * normal price otherwise. A ready bid that is beaten, either on arrival or by a later item of
     * equal or higher price, gets biddingFail code 1, and a bid that is not ready gets code 3.
     * Ties go to the later item. Returns null when nothing is ready.
     */
    public BaseSourceAdLoad pickTopPriceLoad() {
        BaseSourceAdLoad top = null;
        float max = -1;
        for (BaseSourceAdLoad item : requestAdList) {
            if (item.isAdReady()) {
                float price;
                if (item.getSourceBean().isBidding()) {
                    price = item.getBingPrice();
                } else {
                    price = item.getNormalPrice();
                }
                if (price < max) {
                    if (item.getSourceBean().isBidding()) {
                        LogUtils.showLogE("TorriVioSDK", "BiddingManager---> bidding竞价失败广告位：价格" + price + "  " + item.getSourceBean());
                        item.biddingFail(1, "2");
                    }
                } else {
                    if (top != null && top.getSourceBean().isBidding()) {
                        LogUtils.showLogE("TorriVioSDK", "BiddingManager---> bidding竞价失败广告位：价格" + top.getBingPrice() + "  " + top.getSourceBean());
                        top.biddingFail(1, "2");
                    }
                    top = item;
                    max = price;
                }
            } else {
                if (item.getSourceBean().isBidding()) {
                    LogUtils.showLogE("TorriVioSDK", "BiddingManager---> bidding竞价请求失败广告位：" + item.getSourceBean());
                    item.biddingFail(3, "2");
                }
            }
        }
        return top;
    }

    /**
     * Highest bid price among ready bidding sources; on equal prices the earlier one is kept.
     */
    public BaseSourceAdLoad findTopBidding() {
        BaseSourceAdLoad top = null;
        for (BaseSourceAdLoad item : requestAdList) {
            if (item.isAdReady() && item.getSourceBean().isBidding()) {
                LogUtils.showLogE("TorriVioSDK", " bidding竞价价格：" + item.getBingPrice());
                if (top == null || top.getBingPrice() < item.getBingPrice()) {
                    top = item;
                }

            }
        }
        return top;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    /**
     * Returns true only when the early blocking win fires; a duplicate or a finished comparison
     * returns false. A null adLoad records nothing but still runs the completeness check.
     */
    public synchronized boolean addLoadResult(BaseSourceAdLoad adLoad, boolean isBidding, boolean isPreLoad) {
        if (requestAdList.contains(adLoad)) {
            return false;
        }
        if (adLoad != null) {
            if (adLoad.isAdReady() && !isBidding) {
                groupLoaded = true;
            }

            if (isBidding) {
                biddingLoadCount++;
            }
            requestAdList.add(adLoad);

            if (tryBlockingWin(adLoad, isBidding)) {
                return true;
            }
        } else {
            LogUtils.showLogE("TorriVioSDK", "loadBingAd 是空 瀑布流结束了");
        }

        if (!isLoadComplete()) {
            return false;
        }
        LogUtils.showLogE("TorriVioSDK", "开始比价、 ");
        BaseSourceAdLoad topSourceAdLoad = pickTopPriceLoad();
        if (topSourceAdLoad != null) {
            LogUtils.showLogE("TorriVioSDK", "BiddingManager---> 比价成功广告位: " + topSourceAdLoad.getSourceBean());
            // State is cleared before the callback, so a listener that starts a new request finds
            // an empty list.
            resetRequestFlag();
            topSourceAdLoad.mOnInnerAdRequestListener.onAdResult(topSourceAdLoad);
        } else {//如果没有比价成功 则返回给用户请求失败
            LogUtils.showLogE("TorriVioSDK", "loadAdWithPrice---> topSourceAdLoad is null");
            BaseSourceAdLoad sourceAdLoad = requestAdList.get(0);
            if (sourceAdLoad != null) {
                resetRequestFlag();
                sourceAdLoad.mOnInnerAdRequestListener.onAdResultFail(sourceAdLoad, -1, "分组中所有广告源请求失败");
            }
        }
        return false;
    }

    /**
     * Runs only after all bids have answered and a waterfall source has just failed. For example,
     * a bid of 1.5 against a normal price of 1.2 wins at once, while a bid of 1.0 waits for more
     * results.
     */
    private boolean tryBlockingWin(BaseSourceAdLoad adLoad, boolean isBidding) {
        if (biddingLoadCount >= biddingSize && !isBidding && !adLoad.isAdReady()) {
            LogUtils.showLogE("TorriVioSDK", "bidding请求结束 阻断检测");
            BaseSourceAdLoad bingBean = findTopBidding();
            if (bingBean != null && bingBean.getBingPrice() >= adLoad.getNormalPrice()) {

                LogUtils.showLogE("TorriVioSDK", "阻断瀑布了 比价成功广告位：bidding价格："
                        + bingBean.getBingPrice() + " " + bingBean.getSourceBean()
                        + " 瀑布流价格:" + adLoad.getNormalPrice());
                failOtherBids(bingBean);
                resetRequestFlag();
                bingBean.mOnInnerAdRequestListener.onAdResult(bingBean);
                return true;
            }
        }
        return false;
    }

    /**
     * Fails every bidding entry except top, with code 1 if it was ready and code 3 if not;
     * waterfall entries are left untouched.
     */
    public void failOtherBids(BaseSourceAdLoad top) {
        for (BaseSourceAdLoad item : requestAdList) {
            if (item.getSourceBean().isBidding()) {
                if (item != top) {
                    if (item.isAdReady()) {
                        LogUtils.showLogE("TorriVioSDK", "BiddingManager---> bidding竞价失败广告位：" + item.getSourceBean());
                        item.biddingFail(1, "2");
                    } else {
                        LogUtils.showLogE("TorriVioSDK", "BiddingManager---> bidding竞价请求失败广告位：" + item.getSourceBean());
                        item.biddingFail(3, "2");
                    }
                }
            }
        }
    }

    /**
     * 每个成功或者失败后都需要重置下请求标志
     */
    public void resetRequestFlag() {
        Log.d("loadBingAd", "clearRequestFlag: ");
        // Unlike reset, this keeps biddingSize and normalSize for the next request.
        groupLoaded = false;
        biddingLoadCount = 0;
        if (requestAdList != null) {
            requestAdList.clear();
        }
    }

}
