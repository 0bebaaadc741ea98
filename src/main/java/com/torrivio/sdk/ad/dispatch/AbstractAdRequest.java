/*
 * Runs an ad load for one placement as a waterfall plus bidding. loadAd fetches the configured
 * sources. startRequest then requests the current waterfall group and every bidding source, and
 * each source is routed by its platform string to a subclass hook that builds and starts a loader.
 * Each loader reports to innerRequestListener, which counts failures per group, advances
 * groupIndex and biddingIndex, and feeds each outcome to a BiddingManager. A reported result is
 * recorded and forwarded to the caller on the main thread. The show listeners relay events, and
 * when the shown source is marked for preload they restart the same flow in preload mode, where
 * results are stored but not announced.
 */
package com.torrivio.sdk.ad.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torrivio.sdk.bidding.AdLoadRouter;
import com.torrivio.sdk.bidding.BiddingManager;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.config.OnGetAdConfigListener;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.MockAdLoad;
import com.torrivio.sdk.source.UnSupportAdLoad;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.AppInfoUtils;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply loaders for csj, csjm, kw and gdt sources and may replace the baidu, tanx and
 * huawei hooks; ordering, indices and result handling all live in this class.
 */
public abstract class AbstractAdRequest extends AdPlatformController {


    protected Activity activity;

    /**
     * The caller-facing onAdLoaded and onAdLoadFail coming from inner results are posted through
     * this handler, so they run on the main thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Index into sourceGroups of the waterfall group being tried. loadAd and the preload restarts
     * set it to 0, and it advances only after every source of the current group has failed.
     */
    protected int groupIndex;
    /**
     * Counts bidding replies, success or failure. isRequestEnd treats bidding as finished once it
     * exceeds biddingSources.size() - 1, that is, once it equals the size. Only loadAd resets it.
     */
    protected int biddingIndex;
    /**
     * elapsedRealtime of the last onAdResult, which isCacheValid measures against. It stays 0
     * until the first result.
     */
    private long loadTime = 0;
    /**
     * Request chain id stamped onto sources. startRequest creates it when null, and it is cleared
     * on a result or a final failure so the next round gets a new one.
     */
    private String sessionId;
    /**
     * Wall-clock time taken in loadAd after grouping, and stamped on every source as its request
     * time. A preload restart does not refresh it.
     */
    private long requestTime;
    /**
     * Source of the last reported result. While it is set and the cache is fresh, only sources
     * with its posId are requested for real, and the rest get mock loads. A non-banner show clears
     * it.
     */
    private SourceBean lastShownBean;

    //是否是预加载, 预加载成功后，只改变值不展示
    private boolean isPreLoad;
    /**
     * Group most recently picked by requestCurrentGroup; its size is the number of failures that
     * must arrive before the waterfall moves on.
     */
    protected LinkedList<SourceBean> currentGroup;
    // Number of sources in currentGroup that have failed so far
    private int groupFailCount;

    //底价竞价的最终结果
    private BiddingManager resultManager = new BiddingManager();


    public AbstractAdRequest(String placementId) {
        super(placementId);
    }


    /**
     * Starts a fresh round: resets the bidding results, session, preload flag and both indices,
     * stores the listener and activity, resets the show router, then fetches this placement's
     * sources asynchronously. A null activity only logs, and the listener is not called.
     */
    @Override
    public void loadAd(Activity activity, final OnAdRequestListener requestListener) {
        if (activity == null) {
            LogUtils.showLogE("TorriVioSDK", "requestAd activity is null");
            return;
        }
        // Reset before the config request, so that sources from this round report into a reset
        // manager.
        resultManager.reset();
        sessionId = null;
        // A caller-initiated load is never a preload, so its result reaches requestListener.
        isPreLoad = false;
        groupIndex = 0;
        biddingIndex = 0;
        this.requestListener = requestListener;
        this.activity = activity;
        releaseShowManager();
        ConfigOperation.getSourceList(placementId, new OnGetAdConfigListener() {
            @Override
            public void onGetAdConfig(List<SourceBean> sourceList) {
                //没有配置广告源
                if (sourceList == null || sourceList.isEmpty()) {
                    // A null or empty source list fails at once with code -1, and no source is
                    // requested.
                    if (AbstractAdRequest.this.requestListener != null) {
                        AbstractAdRequest.this.requestListener.onAdLoadFail(-1, "未获取到广告源========> placementId: " + placementId);
                    }
                } else {
                    // 广告源分组
                    groupSources(sourceList);
                    // The groups and bidding list read from here on are the inherited ones filled
                    // by groupSources.
                    LogUtils.showLogD("TorriVioSDK", "requestAd with group size: " + activeSourceGroups.size() +
                            " bingingAdList： " + biddingSources.size());
                    requestTime = System.currentTimeMillis();
                    // Both indices are 0 here, so this is true only when there are neither groups
                    // nor bidding sources.
                    if (isRequestEnd()) {
                        LogUtils.showLogE("TorriVioSDK", "requestAd ---> end");
                        if (isPreLoad) {
                            return;
                        }
                        if (AbstractAdRequest.this.requestListener != null) {
                            AbstractAdRequest.this.requestListener.onAdLoadFail(-1, "请求广告失败");
                        }
                    } else {

                        // resultManager gets the bidding and group counts before startRequest
                        // fires any source.
                        resultManager.setSizes(biddingSources.size(), sourceGroups.size());
                        startRequest();
                    }
                }
            }
        });
    }

    /**
     * Stamps the placement id and routes by platform string. baidu, tanx and huawei reach their
     * hooks only when the matching ConfigOperation flag is set. Any other string, or a disabled
     * platform, goes to requestUnsupported.
     */
    private void dispatchRequest(SourceBean source) {
        LogUtils.LogD("TorriVioSDK", "requestAd---> " + source + ", groupIndex: " + groupIndex);
        source.setPriority(source.getPriority());
        source.setPlacementId(placementId);
        switch (source.getPlatform()) {
            case "csj":
                requestCsj(source);
                break;
            case "gdt":
                requestGdt(source);
                break;
            case "kw":
                requestKuaishou(source);
                break;
            case "csjm":
                requestCsjm(source);
                break;
            case "baidu":
                if (ConfigOperation.isSupportBaidu) {
                    requestBaidu(source);
                } else {
                    requestUnsupported(source);
                }
                break;
            case "tanx":
                if (ConfigOperation.isSupportTanx) {
                    requestTanx(source);
                } else {
                    requestUnsupported(source);
                }
                break;
            case "huawei":
                if (ConfigOperation.isSupportHuawei) {
                    requestHuawei(source);
                } else {
                    requestUnsupported(source);
                }
                break;
            default:
                requestUnsupported(source);
                break;
        }
    }


    /**
     * Used instead of a real request when the cache is valid and the source's posId differs from
     * lastShownBean's. The MockAdLoad goes through the same loadAd wiring, so its outcome reaches
     * innerRequestListener like any other.
     */
    private void requestMockAd(SourceBean sourceBean) {
        sourceBean.setPlacementId(placementId);
        LogUtils.showLogE("TorriVioSDK", "模拟请求失败=====> " + sourceBean.getPlatform());
        BaseSourceAdLoad adLoad = new MockAdLoad();
        loadAd(adLoad, sourceBean);
    }
    private void requestUnsupported(SourceBean sourceBean) {
        LogUtils.showLogE("TorriVioSDK", " 不支持的广告平台=====> " + sourceBean.getPlatform());

        BaseSourceAdLoad adLoad = new UnSupportAdLoad();
        loadAd(adLoad, sourceBean);
    }


    /**
     * Shared wiring for every loader: the source, the inherited adSetting and innerRequestListener
     * are attached before requestAd, so callbacks have a target as soon as the request starts. A
     * null loader is skipped.
     */
    protected void loadAd(BaseSourceAdLoad sourceAdLoad, SourceBean sourceBean) {
        if (sourceAdLoad != null) {
            sourceAdLoad.setSourceBean(sourceBean);
            sourceAdLoad.setAdSetting(adSetting);
            sourceAdLoad.setOnInnerAdRequestListener(innerRequestListener);
            sourceAdLoad.requestAd(activity);
        }
    }

    /**
     * Delegates unchanged to loadAd.
     */
    protected void loadSourceAd(BaseSourceAdLoad sourceAdLoad, SourceBean sourceBean) {
        loadAd(sourceAdLoad, sourceBean);
    }

    /**
     * Resets the show router held by adSetting, when both exist, before a new round starts.
     */
    private void releaseShowManager() {
        // 释放广告显示管理器
        if (adSetting != null) {
            AdLoadRouter router = adSetting.getAdShowManager();
            if (router != null) {
                router.resetAll();
            }
        }
    }
    /**
     * The whole round ends only when the waterfall and bidding are both exhausted. Example: with 2
     * groups and 3 bidding sources, it is true once groupIndex reaches 2 and biddingIndex reaches
     * 3.
     */
    private boolean isRequestEnd() {
        Log.d("isRequestEnd", "isRequestEnd: " + sourceGroups.size());
        if ((sourceGroups == null || sourceGroups.isEmpty()) && biddingSources.size() == 0) {
            return true;
        }
        return groupIndex > sourceGroups.size() - 1 && biddingIndex > biddingSources.size() - 1;
    }
    /**
     * Waterfall-only check that ignores bidding; an empty group list counts as exhausted.
     */
    private boolean isGroupsExhausted() {
        Log.d("isRequestEnd", "isRequestEnd: " + sourceGroups.size());
        if ((sourceGroups == null || sourceGroups.isEmpty())) {
            return true;
        }
        return groupIndex > sourceGroups.size() - 1;
    }

    /**
     * 请求当前分组的广告源
     */
    private void requestCurrentGroup() {

        // An activity that is finishing, destroyed, or cleared by destroy stops the waterfall
        // here, and no inner failure is reported.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // 智能筛选处理
        if (groupIndex == 0 && activeSourceGroups.size() > 0 && activeSourceGroups.get(0).get(0).isOpenTrusteeship()) {
            // Smart filtering runs only for the first group, and only when that group's first
            // source has trusteeship on. The stored bean is the last non-bidding winner saved by
            // onAdResult under its placement id, and its price replaces the configured initial
            // price position.
            SourceBean sourceBean = sourceBeansById.get(activeSourceGroups.get(0).get(0).getPlacementId());
            LogUtils.LogE("TorriVioSDK", "智能筛选开始");
            Log.e("智能筛选", "智能筛选开始");
            double initialPrice = activeSourceGroups.get(0).get(0).getInitialPricePosition();
            if (sourceBean != null) {
                initialPrice = sourceBean.getPrice();
            }
            // Number of groups to step back from the matched group; it applies only when a stored
            // winner exists.
            int reqLayer = activeSourceGroups.get(0).get(0).getNextReqUpStep();
            LogUtils.LogE("TorriVioSDK", "智能筛选参考价格---->: " + initialPrice + "   筛选层级" + reqLayer);
            Log.e("智能筛选", "智能筛选参考价格---->: " + initialPrice + "   筛选层级" + reqLayer);
            //获取起始遍历索引
            int startIndex = 0;
            // Picks the first group whose last source's price is at or below the reference.
            // Example: the last prices are 50, 30 and 10 with a reference of 35, so startIndex is
            // 1. With reqLayer 1 and a stored winner it becomes 0. If no group qualifies,
            // startIndex stays 0.
            for (int i = 0; i < activeSourceGroups.size(); i++) {
                LinkedList<SourceBean> sourceBeans = activeSourceGroups.get(i);
                if (sourceBeans != null && !sourceBeans.isEmpty()) {
                    double price = sourceBeans.get(sourceBeans.size() - 1).getPrice();
                    if (initialPrice >= price) {
                        startIndex = i;
                        break;
                    }
                }
            }
            if (sourceBean != null) {
                startIndex -= reqLayer;
            }
            LogUtils.LogE("TorriVioSDK", "智能筛选起始请求起始位置---->: " + startIndex);
            //开始更改数组 range
            sourceGroups.clear();
            // Only a positive start trims the list; zero, or a negative value after subtracting
            // reqLayer, keeps every active group.
            if (startIndex > 0) {
                for (int i = startIndex; i < activeSourceGroups.size(); i++) {
                    LinkedList<SourceBean> group = activeSourceGroups.get(i);
                    sourceGroups.add(group);
                }
            } else {
                sourceGroups.addAll(activeSourceGroups);
            }
            // resultManager is updated with the trimmed group count.
            resultManager.setNormalSize(sourceGroups.size());
            LogUtils.LogE("TorriVioSDK", "智能筛选结束 筛选结果起始价格 ： " + sourceGroups.get(0).get(0).getPrice());
        }

        // 所有广告源组都请求完毕了
        if (isGroupsExhausted()) {
            LogUtils.LogD("TorriVioSDK", "requestAd end --->  groupIndex: " + groupIndex + " isPreLoadAd: " + isPreLoad);
            // Reported with a null loader, which innerRequestListener records without moving
            // either index.
            if (innerRequestListener != null) {
                innerRequestListener.onAdLoadFail(null, -1, "所有广告请求失败");
            }
            return;
        }
        currentGroup = sourceGroups.get(groupIndex);
        // The failure counter restarts for each group, so the listener can tell when all of this
        // group's sources have failed.
        groupFailCount = 0;
        // An empty group fails as a whole, and groupIndex does not advance on this path.
        if (currentGroup == null || currentGroup.isEmpty()) {
            LogUtils.showLogE("TorriVioSDK", "requestAd---> ad sourceList is empty " + " isPreLoadAd: " + isPreLoad);
            if (innerRequestListener != null) {
                innerRequestListener.onAdLoadFail(null, -1, "请求广告失败");
            }
            return;
        }
        LogUtils.showLogE("TorriVioSDK", "realRequestAd ========> groupIndex: " + groupIndex
                + " 当前分组的广告源数量: " + currentGroup.size());
        // Evaluated once per group, so all of its sources take the same branch.
        boolean isCacheValid = isCacheValid();
        for (int i = 0; i < currentGroup.size(); i++) {
            SourceBean sourceBean = currentGroup.get(i);
            // With a valid cache, a source keeps the session id it already carries; otherwise it
            // takes the current sessionId.
            if (!isCacheValid || sourceBean.getReqadsess() == null) {
                // 不用缓存，重新设置链路号
                sourceBean.setReqadsess(sessionId);
            }
            sourceBean.setReqAdTs(requestTime);
            // A valid cache implies lastShownBean is non-null, so only the source matching its
            // posId is requested for real, and the others get mock loads.
            if (!isCacheValid || (lastShownBean.getPosId().equals(sourceBean.getPosId()))) {
                dispatchRequest(sourceBean);
            } else {
                requestMockAd(sourceBean);
            }
        }
    }

    /**
     * Shared by loadAd and the preload restarts. An existing sessionId is reused. The current
     * waterfall group is then fired, followed by every bidding source, so both are in flight
     * together.
     */
    private void startRequest() {

        if (sessionId == null) {
            sessionId = AppInfoUtils.createSessionId();
        }

        requestCurrentGroup();

        requestBiddingAds();

    }

    /**
     * 请求竞价广告
     */
    private void requestBiddingAds() {

        // Same activity guard as requestCurrentGroup; when it returns, no bidding source is
        // requested.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        boolean isCacheValid = isCacheValid();
        // Unlike the waterfall, all bidding sources are requested in one pass, and biddingIndex
        // only counts their replies.
        for (int i = 0; i < biddingSources.size(); i++) {
            SourceBean sourceBean = biddingSources.get(i);
            if (!isCacheValid || sourceBean.getReqadsess() == null) {
                // 不用缓存，重新设置链路号
                sourceBean.setReqadsess(sessionId);
            }
            sourceBean.setReqAdTs(requestTime);
            if (!isCacheValid || (lastShownBean.getPosId().equals(sourceBean.getPosId()))) {
                dispatchRequest(sourceBean);
            } else {
                requestMockAd(sourceBean);
            }
        }
    }

    /**
     * 缓存在有效期内，该次请求的广告服务器下发的sessionId可复用
     */
    public boolean isCacheValid() {
        // Always false in preload mode. Otherwise it is true only when the last result arrived
        // less than 1,200,000 ms (20 minutes) ago and lastShownBean is still set. A non-banner
        // show clears that bean, so the cache is invalid after such a show.
        if (!isPreLoad) {
            long currentTime = SystemClock.elapsedRealtime();
            if (currentTime - loadTime > 1200000L || lastShownBean == null) {
                LogUtils.showLogE("TorriVioSDK", "load time more than CACHE_AD_MAX_TIME: 1200000");
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void resume() {
        // Forwarded only to the loader whose result was last delivered to the caller.
        if (currentAdLoad != null) {
            currentAdLoad.resume();
        }
    }

    @Override
    public void pause() {
        if (currentAdLoad != null) {
            currentAdLoad.pause();
        }
    }

    /**
     * Clearing activity makes any later requestCurrentGroup or requestBiddingAds call return
     * without requesting.
     */
    @Override
    public void destroy() {
        activity = null;
        if (currentAdLoad != null) {
            currentAdLoad.destroy();
        }
    }



    /**
     * Single callback sink for every loader this class starts. Load success and failure drive the
     * indices and resultManager, while onAdResult and onAdResultFail turn an outcome into caller
     * callbacks.
     */
    OnInnerAdRequestListener innerRequestListener = new OnInnerAdRequestListener() {

        /**
         * 广告加载失败
         */
        @Override
        public void onAdLoadFail(BaseSourceAdLoad adLoad, int code, String msg) {
            LogUtils.showLogE("testBidding", "onAdLoadFail: " + code+"msg"+msg);
            LogUtils.showLogD("TorriVioSDK", "innerOnAdRequest onAdLoadFail ---> code: " + code
                    + " msg: " + msg + " isRequestEnd:" + isGroupsExhausted());
            //adLoad为空：分组已全部请求结束或当前分组为空
            if(adLoad == null){
                // Recorded as a non-bidding result with no loader; neither index moves.
                resultManager.addLoadResult(null, false, isPreLoad);
            }else if(adLoad.getSourceBean().isBidding()){
                // Each bidding reply advances biddingIndex once, whether it succeeded or failed.
                ++biddingIndex;
                resultManager.addLoadResult(adLoad, true, isPreLoad);
            }else {
                // groupIndex advances by one once every source of the current group has failed.
                // The next group is then requested unless groups are exhausted or addLoadResult
                // returns true.
                boolean cutShortByBid = resultManager.addLoadResult(adLoad, false, isPreLoad);
                // Example: in a group of 3, the first two failures (counts 1 and 2) return here,
                // and the third moves on. A null currentGroup skips the count and advances at
                // once.
                if (currentGroup != null && ++groupFailCount < currentGroup.size()) {
                    return;
                }
                ++groupIndex;

                if(isGroupsExhausted() || cutShortByBid){
                    return;
                }
                requestCurrentGroup();
            }
        }

        /**
         * 广告加载完成
         */
        @Override
        public void onAdLoaded(BaseSourceAdLoad adLoad) {
            LogUtils.showLogE("testBidding", "onAdLoaded: " + adLoad);
            // Waterfall successes never touch groupIndex or groupFailCount, so a group with any
            // success never reaches its fail count and no later group is requested.
            if(adLoad.getSourceBean().isBidding()){
                ++biddingIndex;
                resultManager.addLoadResult(adLoad, true, isPreLoad);
            }else {
                resultManager.addLoadResult(adLoad, false, isPreLoad);
            }

        }

        @Override
        public void onAdResult(BaseSourceAdLoad adLoad) {
            Log.e("testAdLoad", "onAdResult: "   );
            LogUtils.showLogD("TorriVioSDK", "innerOnAdRequest onAdLoaded ---> ");
            // Clearing sessionId makes the next startRequest create a new one.
            sessionId = null;
            Log.e("mBaseTheoneEvent", "onAdResult:变为空 ");
            lastShownBean = adLoad.getSourceBean();
            Log.e("testAdLoad", "onAdLoaded: " + lastShownBean.getPlacementId());
            // Starts the time window that isCacheValid checks.
            loadTime = SystemClock.elapsedRealtime();
            if (!lastShownBean.isBidding()) {//非竞价广告源记录价格，供智能筛选使用
                LogUtils.showLogE("TorriVioSDK", "智能筛选存储 ---> " + lastShownBean.getPrice());
                // Stored by placement id, which is the key smart filtering looks up for the first
                // group.
                sourceBeansById.put(lastShownBean.getPlacementId(), adLoad.getSourceBean());
            }

            // In preload mode the winner is recorded, but currentAdLoad keeps the ad already
            // shown, and the caller is not told.
            if (isPreLoad) {
                LogUtils.showLogD("AdRequestListener", "innerOnAdRequest onAdLoaded ---> " + adLoad.getSourceBean().getPosId());
                return;
            }
            // From here on, this loader is the one used by showAd, resume, pause, destroy and the
            // show listeners.
            currentAdLoad = adLoad;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (requestListener != null) {
                        requestListener.onAdLoaded();
                    }
                }
            });
        }


        /**
         * 广告请求失败
         */
        @Override
        public void onAdResultFail(BaseSourceAdLoad adLoad, int code, String msg) {
            Log.e("testAdLoad", "onAdResultFail: "    );
            // A failure reaches the caller only once the waterfall and bidding are both exhausted;
            // earlier failure results are dropped. In preload mode it is never forwarded.
            if (isRequestEnd()) {
                sessionId = null;
                Log.e("mBaseTheoneEvent", "onAdResultFail:变为空 ");
                if (isPreLoad) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestListener != null) {
                            requestListener.onAdLoadFail(code, msg);
                        }
                    }
                });
            }
        }
    };

    /**
     * Handed to UnSupportAdLoad by default, so the source still reports. Subclasses that support
     * these platforms override them.
     */
    protected void requestBaidu(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    protected void requestTanx(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    protected void requestHuawei(SourceBean sourceBean) {
        requestUnsupported(sourceBean);
    }

    /**
     * Each abstract hook must build a loader and pass it to loadAd, because only loaders wired
     * there report to innerRequestListener.
     */
    protected abstract void requestCsj(SourceBean sourceBean);

    protected abstract void requestCsjm(SourceBean sourceBean);

    protected abstract void requestKuaishou(SourceBean sourceBean);

    protected abstract void requestGdt(SourceBean sourceBean);


    /**
     * Relays general ad events to the inherited eventListener and uses the show event to start the
     * next preload.
     */
    OnAdEventListener adEventListener = new OnAdEventListener() {
        @Override
        public void onAdClick() {
            if (eventListener != null) {
                eventListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (eventListener != null) {
                eventListener.onAdClose();
            }
        }

        @Override
        public void onAdShow() {
            if (currentAdLoad == null){
                return;
            }
            // Show info is saved before the caller hears onAdShow; nothing happens if no loader
            // has delivered a result.
            ConfigOperation.saveAdShowInfo(currentAdLoad.getSourceBean());
            if (eventListener != null) {
                eventListener.onAdShow();
            }
            final SourceBean sourceBean = currentAdLoad.getSourceBean();
            LogUtils.showLogD("TorriVioSDK", "preLoad next ad =============> isPreload: " + sourceBean.isPreload());
            // Banner shows stop here: lastShownBean is kept and no preload starts.
            if (TextUtils.equals(sourceBean.getStyle(), "banner")) {

                return;
            }
            // Clearing the bean invalidates the cache, so a following round requests every source
            // for real.
            lastShownBean = null;
            if (sourceBean.isPreload()) {
                // Only groupIndex is reset, and the config is not fetched again, so the preload
                // reuses the last loadAd's source lists, bidding count and request time. Smart
                // filtering runs again because groupIndex is 0.
                isPreLoad = true;
                groupIndex = 0;
                startRequest();
            }
        }

        @Override
        public void onRenderFail(int code, String message) {
            if (eventListener != null) {
                eventListener.onRenderFail(code, message);
            }
        }

        @Override
        public void onRenderSuccess(View view) {
            if (eventListener != null) {
                eventListener.onRenderSuccess(view);
            }
        }

        // Empty: show-time load results are ignored here.
        @Override
        public void onAdShowLoadFail(int code, String message) {

        }

        @Override
        public void onAdShowLoaded() {

        }
    };

    /**
     * Relays splash events to splashAdEventListener. Unlike the other show handlers, its onAdShow
     * never starts a preload or clears lastShownBean.
     */
    OnSplashAdEventListener splashEventListener = new OnSplashAdEventListener() {
        @Override
        public void onAdClick() {
            if (splashAdEventListener != null) {
                splashAdEventListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (splashAdEventListener != null) {
                splashAdEventListener.onAdClose();
            }
        }

        @Override
        public void onAdShow() {
            if (currentAdLoad != null) {
                ConfigOperation.saveAdShowInfo(currentAdLoad.getSourceBean());
            }
            if (splashAdEventListener != null) {
                splashAdEventListener.onAdShow();
            }
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
            if (splashAdEventListener != null) {
                splashAdEventListener.onAdTick(millisUntilFinished);
            }
        }

        @Override
        public void onAdTimeOver() {
            if (splashAdEventListener != null) {
                splashAdEventListener.onAdTimeOver();
            }
        }

        @Override
        public void onZoomOut(View view) {
            if (splashAdEventListener != null) {
                splashAdEventListener.onZoomOut(view);
            }
        }

        @Override
        public void onZoomOutPlayFinish(View view) {
            if (splashAdEventListener != null) {
                splashAdEventListener.onZoomOutPlayFinish(view);
            }
        }

        @Override
        public void onAdShowLoadFail(int code, String message) {

        }

        @Override
        public void onAdShowLoaded() {

        }
    };


    /**
     * Relays video events to videoAdListener. Its onAdShow records show info and preloads like
     * adEventListener, but without the banner exception.
     */
    OnVideoAdListener videoEventListener = new OnVideoAdListener() {
        @Override
        public void onAdClick() {
            if (videoAdListener != null) {
                videoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            if (videoAdListener != null) {
                videoAdListener.onAdClose();
            }
        }

        @Override
        public void onAdShow() {
            Log.d("请求sessionId", "onAdShow: " + currentAdLoad.getSourceBean().getReqadsess());
            if (currentAdLoad != null) {
                ConfigOperation.saveAdShowInfo(currentAdLoad.getSourceBean());
            }
            if (videoAdListener != null) {
                videoAdListener.onAdShow();
            }
            SourceBean sourceBean = currentAdLoad.getSourceBean();
            LogUtils.showLogD("TorriVioSDK", "preLoad next ad =============> isPreload: " + sourceBean.isPreload());
            lastShownBean = null;
            if (sourceBean.isPreload()) {
                isPreLoad = true;
                groupIndex = 0;
                startRequest();
            }
        }

        @Override
        public void onAdShowLoadFail(int code, String message) {

        }

        @Override
        public void onAdShowLoaded() {
            // Only logs the session id carried by the current source.
            Log.d("请求sessionId", "onAdShowLoaded: " + currentAdLoad.getSourceBean().getReqadsess());
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, String errMsg) {
            if (videoAdListener != null) {
                videoAdListener.onRewardVerify(rewardVerify, errMsg);
            }
        }

        @Override
        public void onSkippedVideo() {
            if (videoAdListener != null) {
                videoAdListener.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            if (videoAdListener != null) {
                videoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            if (videoAdListener != null) {
                videoAdListener.onVideoError();
            }
        }

    };

}
