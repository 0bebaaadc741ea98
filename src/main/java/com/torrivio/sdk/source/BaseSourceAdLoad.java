/*
 * Base class for one ad-source loader. It tracks whether a loaded ad is cached and still fresh,
 * enforces the total and per-attempt request timeouts, retries failed loads through a
 * RetryAdManager, and tells the AdShowManager about each load result. Callers configure it through
 * the fluent setters, then call init, then requestAd. Subclasses are expected to report outcomes
 * through mBaseOnAdRequestListener and to use the log methods, each of which sends a copy of the
 * shared base event. Timeouts run on the main-thread handler and share the isRequestTimeOut and
 * isAdReady flags with the result listener.
 */
package com.torrivio.sdk.source;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.manager.retry.RetryAdManager;
import com.torrivio.sdk.manager.show.AdShowManager;
import com.torrivio.sdk.style.listeners.OnAdEventListener;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.style.listeners.OnInnerAdRequestListener;
import com.torrivio.sdk.style.listeners.OnNativeCustomAdListener;
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener;
import com.torrivio.sdk.style.listeners.OnVideoAdListener;
import com.torrivio.sdk.utils.AppInfoUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * 广告源加载基类
 */
public abstract class BaseSourceAdLoad<T> {

    /**
     * 基类变量
     */
    protected Activity mRequestActivity;
    /**
     * Set through setSourceBean and setAdSetting before init or any request. isNeedRequestAd, the
     * timeout task and the result listener dereference both fields without null checks.
     */
    protected SourceBean mSourceBean;
    protected AdSetting mAdSetting;

    /**
     * 上报公共字段
     */
    protected TheoneEvent mBaseTheoneEvent = new TheoneEvent();

    /**
     * 请求、渲染、视频开始时间
     */
    protected long mReqStartTs;
    protected long mRenderStartTs;
    protected long mVideoStartTs;
    /**
     * Taken from SystemClock.elapsedRealtime in onAdLoaded, so deep sleep counts toward cache age
     * but wall-clock changes do not.
     */
    protected long mLoadedTime;//缓存过期
    protected boolean isAdReady;//缓存是否可用
    protected boolean isRetry;//是否重试
    protected boolean isRequestTimeOut;//是否已经超时
    /**
     * Created lazily on the first load failure and kept for the life of this loader, so retry
     * counting carries across attempts until reset is called.
     */
    protected RetryAdManager mRetryAdManager;
    protected String gmPlatform;//广告真正的平台
    protected String gmPosId;//广告真正的广告id
    protected String gmPreEcpm;//预期ecpm

    /**
     * Bound to the main looper, so mRequestTimeOutTask always runs on the UI thread, whichever
     * thread posted it.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 广告回调
     */
    protected OnAdEventListener mOnAdEventListener;
    protected OnNativeCustomAdListener mOnNativeCustomAdListener;
    protected OnSplashAdEventListener mOnSplashAdEventListener;
    public OnInnerAdRequestListener mOnInnerAdRequestListener;

    /**
     * 视频广告的监听
     */
    protected OnVideoAdListener mOnVideoAdListener;
    protected OnVideoAdListener mOnVideoAgainAdListener;

    /**
     * 竞价价格与普通价格
     */
    protected float bingPrice = 0, normalPrice = 0;


    /**
     * Does no setup; init needs the source bean to already be set.
     */
    public BaseSourceAdLoad() {
    }

    /**
     * 广告加载基类初始化
     *
     * @param requestActivity 请求广告activity
     */
    public void init(Activity requestActivity) {
        // Stored so that the retry path in onAdLoadFail can call requestAd again without a new
        // activity being passed in.
        this.mRequestActivity = requestActivity;

        /**
         * 这里设置上报的公共字段
         */
        if (mSourceBean != null) {
            // The shared fields are filled only when a source bean is set; if it is null, later
            // events carry only what was put into mBaseTheoneEvent before.
            mBaseTheoneEvent.putEnum("ID", mSourceBean.getPosId());
            mBaseTheoneEvent.putEnum("reqsess", AppInfoUtils.getSessionId());
            mBaseTheoneEvent.putEnum("reqadsess", mSourceBean.getReqadsess());
            mBaseTheoneEvent.putEnum("sourceId", mSourceBean.getSourceId());
            // Recorded as "1" for a preload request and "2" for any other request.
            mBaseTheoneEvent.putEnum("ispreload", mSourceBean.isPreload() ? "1" : "2");
            mBaseTheoneEvent.putInfo("priority", mSourceBean.getPriority() + "");
            mBaseTheoneEvent.putEnum("appId", mSourceBean.getAppId());
            mBaseTheoneEvent.putEnum("price", mSourceBean.getPrice() + "");
            mBaseTheoneEvent.putEnum("placementId", mSourceBean.getPlacementId());
            mBaseTheoneEvent.putEnum("placementAggregationId", mSourceBean.getPlacementAggregationId());
            mBaseTheoneEvent.putEnum("groupId", mSourceBean.getGroupId());
            mBaseTheoneEvent.putEnum("ad_sdk_version", "5.0.7-beta");

            // isRetry is set by onAdLoadFail just before it calls requestAd again. It is consumed
            // here, so only the first init after a retry marks the event with retry = 1.
            if (isRetry) {
                /**
                 * 重试
                 */
                mBaseTheoneEvent.putEnum("retry", "1");
                isRetry = false;
            } else {
                mBaseTheoneEvent.remove("d_retry");
            }

            // The configured price is scaled by 100; for example, a price of 1.25 gives a
            // normalPrice of 125.0. setNormalPrice can overwrite this later.
            normalPrice = (float) mSourceBean.getPrice() * 100.0f;
        }
    }


    /**
     * 广告当前是否ready
     *
     * @return isReady
     */
    public boolean isAdReady() {
        // The flag alone is not enough: a cached ad counts as ready only while it is at most
        // 1,200,000 ms (20 minutes) old. For example, an ad loaded 1,250,000 ms ago returns false
        // here, but the flag itself stays true.
        if (isAdReady) {
            long loaded = SystemClock.elapsedRealtime() - mLoadedTime;
            if (loaded > 1200000L) {
                LogUtils.showLogE("TorriVioSDK", "load time more than CACHE_AD_MAX_TIME: 1200000");
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * 当前广告请求状态
     *
     * @return 是否需要请求
     */
    protected boolean isNeedRequestAd() {
        // Cleared at the start of every attempt so that the late-callback guards in
        // mBaseOnAdRequestListener let this attempt's results through, including the cached-path
        // onAdLoaded call below.
        isRequestTimeOut = false;
        LogUtils.LogD("sessionID", " posId: " + mSourceBean.getPosId() + " isAdReady():" + isAdReady() + " isAdReady:" + isAdReady);
        // Serving from cache goes through onAdLoaded, so the retry state is reset, mLoadedTime
        // keeps the original load time and the show manager is notified as on a fresh load.
        if (isAdReady()) {
            LogUtils.showLogE("TorriVioSDK", "isNeedRequestAd=======>" + " false，" + " posId: " + mSourceBean.getPosId() + " isAdReady");
            // Reusing the cached ad does not call requestAd. The listener's onAdLoaded marks the
            // ad ready, clears any pending timeout and notifies the show manager.
            if (mBaseOnAdRequestListener != null) {
                // onAdLoaded overwrites mLoadedTime with the current time. Saving it first and
                // restoring it after keeps the 20-minute expiry counted from the real load, not
                // from each reuse.
                long loadedTime = mLoadedTime;
                mBaseOnAdRequestListener.onAdLoaded();
                mLoadedTime = loadedTime;
            }
            return false;
        }

        // When the config says to skip this source, the show manager is told right away with
        // isAdReady false, so it can move on without a network request.
        if (ConfigOperation.isAdShowNext(mSourceBean)) {
            isAdReady = false;
            AdShowManager adShowManager = mAdSetting.getAdShowManager();
            if (adShowManager != null) {
                adShowManager.onAdLoadResult(this);
            }
            LogUtils.showLogE("TorriVioSDK", "isNeedRequestAd========>" + " false " + "posId: " + mSourceBean.getPosId() + " isAdShowNext");
            return false;
        }

        /**
         * 判断是否请求总超时
         * true为超时，false为没超时
         */
        if (isReqTotalTimeOut()) {
            // isReqTotalTimeOut has already cleared the ready flag and notified the show manager,
            // so this path only has to refuse the request.
            LogUtils.LogD("TorriVioSDK", "csj initSuccess isNeedRequestAd--> 2222: ");
            return false;
        }

        /**
         * 添加单次超时判断(超时时间后没给回调，主动调用next)
         */
        postReqTimeOut();

        return true;
    }


    /**
     * 判断是否请求总超时
     * true为超时，false为没超时
     */
    private boolean isReqTotalTimeOut() {
        /**
         * 超时类型，2为总超时
         */
        if (TextUtils.equals(mSourceBean.getWfTotalType(), "2")) {
            // 总数超时时间（毫秒）
            int requestTimeOut = (int) (mSourceBean.getWfTotalTimeout() * 1000);
            // 本次请求开始时间
            long reqAdTs = mSourceBean.getReqAdTs();
            // The configured seconds become milliseconds, truncated to int. A value of 3.5 gives
            // 3500 ms. Anything below 1000 ms, such as 0.5 giving 500, turns the total-timeout
            // check off.
            if (requestTimeOut >= 1000) {
                long timeOut = System.currentTimeMillis() - reqAdTs;
                // Both conditions must hold. With reqAdTs set 4000 ms ago and a 3500 ms limit, the
                // waterfall has run out of time. A reqAdTs of 0 or less means no start time was
                // recorded, so no timeout applies.
                if (timeOut > requestTimeOut && reqAdTs > 0) {
                    LogUtils.LogE("TorriVioSDK", "广告位本次请求超时=========>" + "  posId: " + mSourceBean.getPosId()
                            + " , placementId: " + mSourceBean.getPlacementId()
                            + " , requestTimeOut: " + requestTimeOut
                            + " , reqAdTs: " + reqAdTs);
                    // Setting this flag makes any result callback that arrives later for this
                    // loader return early instead of notifying the show manager a second time.
                    isRequestTimeOut = true;
                    isAdReady = false;
                    AdShowManager adShowManager = mAdSetting.getAdShowManager();
                    if (adShowManager != null) {
                        adShowManager.onAdLoadResult(this);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 清除超时的handler
     */
    private void clearTimeOut() {
        // Removes only this loader's pending timeout runnable, because each instance has its own
        // mRequestTimeOutTask and handler.
        mHandler.removeCallbacks(mRequestTimeOutTask);
    }

    /**
     * 广告请求超时任务，超时并调用 next
     */
    private void postReqTimeOut() {
        // Splash requests return before clearTimeOut, so they never post a per-attempt timeout
        // here.
        if (TextUtils.equals(mSourceBean.getStyle(), "splash")) {
            /**
             * 开屏不设单次超时
             */
            return;
        }

        // Removing any earlier post first keeps at most one timeout pending for this loader, so a
        // repeated request restarts the countdown instead of stacking tasks.
        clearTimeOut();

        /**
         * 超时类型，2为单次超时
         */
        if (TextUtils.equals(mSourceBean.getWfSingleType(), "2")) {
            // 单数超时时间（毫秒）
            int requestTimeOut = (int) (mSourceBean.getWfSingleTimeout() * 1000);
            // The same rule as the total timeout applies: 2.5 seconds gives a 2500 ms delay, and
            // anything under 1000 ms posts nothing.
            if (requestTimeOut >= 1000) {
                mHandler.postDelayed(mRequestTimeOutTask, requestTimeOut);
            }
        }
    }

    /**
     * Fires when the per-attempt delay passes with no result. It reports a failed load to the show
     * manager on the source's behalf, and the isRequestTimeOut flag makes the source's own later
     * callback be ignored.
     */
    Runnable mRequestTimeOutTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.showLogE("TorriVioSDK", "广告请求超时，超时任务执行========>" + "  posId: " + mSourceBean.getPosId()
                    + ", 超时配置时间秒: " + mSourceBean.getWfSingleTimeout());
            isRequestTimeOut = true;
            isAdReady = false;
            AdShowManager adShowManager = mAdSetting.getAdShowManager();
            if (adShowManager != null) {
                adShowManager.onAdLoadResult(BaseSourceAdLoad.this);
            }
        }
    };


    /**
     * 广告源请求结果回调，统一处理超时、重试并通知展示管理
     */
    public OnAdRequestListener mBaseOnAdRequestListener = new OnAdRequestListener() {
        @Override
        public void onAdLoadFail(int errorCode, String errorMessage) {
            LogUtils.showLogE("TorriVioSDK", "广告源请求结果 失败 ---> posId: " + mSourceBean.getPosId()
                    + ", code: " + errorCode + ", msg: " + errorMessage + ", style: " + mSourceBean.getStyle() + ", platform: " + mSourceBean.getPlatform());

            // Cleared before the timeout guard, so a late failure still marks any cached ad as
            // unusable even though the show manager is not told.
            isAdReady = false;
            if (isRequestTimeOut) {
                /**
                 * 超时回调了就不在回调了
                 */
                return;
            }

            // The failure arrived in time, so the pending timeout must not fire and report this
            // attempt a second time.
            clearTimeOut();

            /**
             * 错误重试
             */
            if (mRetryAdManager == null) {
                mRetryAdManager = new RetryAdManager();
            }
            // The platform name and the error code decide whether to retry. On a retry the show
            // manager is not notified; the next requestAd attempt produces the result it will get.
            if (mRetryAdManager.isNeedRetry(getAdPlatform(), errorCode)) {
                LogUtils.showLogE("TorriVioSDK", "onAdLoadFail isNeedRetry=========> code: " + errorCode);
                isRetry = true;
                requestAd(mRequestActivity);
                return;
            }

            // Retries are exhausted or not allowed, so the counter is reset for the next fresh
            // request before the failure is passed on.
            if (mRetryAdManager != null) {
                mRetryAdManager.reset();
            }

            AdShowManager adShowManager = mAdSetting.getAdShowManager();
            if (adShowManager != null) {
                adShowManager.onAdLoadResult(BaseSourceAdLoad.this);
            }
        }

        @Override
        public void onAdLoaded() {
            LogUtils.showLogD("TorriVioSDK", "广告源请求结果 成功 ---> posId: " + mSourceBean.getPosId()
                    + ", style: " + mSourceBean.getStyle() + ", platform: " + mSourceBean.getPlatform() + ", isRequestTimeOut: " + isRequestTimeOut);
            // Any success ends a retry sequence, so the next failure starts counting from zero.
            if (mRetryAdManager != null) {
                mRetryAdManager.reset();
            }

            // These are set before the timeout guard, so an ad that loads after its timeout is
            // still cached. A later isNeedRequestAd can serve it through the cached path.
            isAdReady = true;
            mLoadedTime = SystemClock.elapsedRealtime();
            if (isRequestTimeOut) {
                /**
                 * 超时回调了就不在回调了
                 */
                return;
            }

            // Stops the per-attempt timeout so that it does not report this successful attempt as
            // failed afterward.
            clearTimeOut();

            AdShowManager adShowManager = mAdSetting.getAdShowManager();
            if (adShowManager != null) {
                adShowManager.onAdLoadResult(BaseSourceAdLoad.this);
            }
        }
    };

    /**
     * 设置bing优化价格
     *
     * @param bingPrice
     */
    public void setBingPrice(float bingPrice) {
        this.bingPrice = bingPrice;
    }

    /**
     * 获取bing优化价格
     */
    public Float getBingPrice() {
        // The primitive field is autoboxed into a Float, so callers receive a non-null object even
        // when no price has been set.
        return this.bingPrice;
    }

    public void setNormalPrice(float normalPrice) {
        this.normalPrice = normalPrice;
    }


    public float getNormalPrice() {
        return this.normalPrice;
    }

    /******************************** server上报 *****************************************/
    /**
     * 广告点击上报
     */
    protected void logAdClick() {
        // Each report builds a fresh event and copies the shared fields into it, so keys added for
        // one report never leak into mBaseTheoneEvent or into other reports.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
    }

    /**
     * 广告关闭上报
     */
    protected void logAdClose() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
    }

    /**
     * 广告曝光上报
     */
    protected void logAdExposure() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);

        /** use bing price */
        if (mSourceBean.isBidding()) {
            // Only bidding sources add bingPrice, which is the value last passed to setBingPrice,
            // or 0 if none was.
            theoneEvent.putEnum("bingPrice", bingPrice + "");
        }
        theoneEvent.putEnum("showTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
    }

    /**
     * 广告渲染失败上报
     */
    protected void logRenderFail(String msg) {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status_error", msg);
        theoneEvent.putEnum("renderStartTs", mRenderStartTs + "");
        theoneEvent.putEnum("renderEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRender", theoneEvent);
    }

    /**
     * 广告渲染开始上报
     */
    protected void logRenderStart() {
        // Stored so that logRenderSuccess and logRenderFail can report the same start time. Those
        // methods send 0 if this method has not run first.
        mRenderStartTs = System.currentTimeMillis();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "render");
        theoneEvent.putEnum("renderStartTs", mRenderStartTs + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRender", theoneEvent);
    }

    /**
     * 广告渲染成功上报
     */
    protected void logRenderSuccess() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "success");
        theoneEvent.putEnum("renderStartTs", mRenderStartTs + "");
        theoneEvent.putEnum("renderEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRender", theoneEvent);
    }

    /**
     * 广告请求失败上报
     */
    protected void logReqError(String msg) {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status_error", msg);
        theoneEvent.putEnum("reqStartTs", mReqStartTs + "");
        theoneEvent.putEnum("reqEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
    }

    /**
     * 广告请求开始上报
     */
    protected void logReqStart() {
        // Stored for logReqSuccess and logReqError, which pair it with their own end time. Both
        // must run after this method for the duration to be meaningful.
        mReqStartTs = System.currentTimeMillis();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        theoneEvent.putEnum("reqStartTs", mReqStartTs + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
    }

    /**
     * 广告加载成功上报
     */
    protected void logReqSuccess() {
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "success");

        /** use bing price */
        if (mSourceBean.isBidding()) {
            theoneEvent.putEnum("bingPrice", bingPrice + "");
        }

        theoneEvent.putEnum("reqStartTs", mReqStartTs + "");
        theoneEvent.putEnum("reqEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

    }

    /**
     * 广告播放结束上报
     */
    protected void logVideoEnd() {
        // Video completion is sent under the adClose event name, together with the start time
        // saved by logVideoStart.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("videoStartTs", mVideoStartTs + "");
        theoneEvent.putEnum("videoEndTs", System.currentTimeMillis() + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
    }

    /**
     * 视频广告开始播放上报
     */
    protected void logVideoStart() {
        // Saved for logVideoEnd. This start event is sent as an adExposure, with showTs equal to
        // the video start time.
        mVideoStartTs = System.currentTimeMillis();
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);

        /** use bing price */
        if (mSourceBean.isBidding()) {
            theoneEvent.putEnum("bingPrice", bingPrice + "");
        }

        theoneEvent.putEnum("showTs", mVideoStartTs + "");
        theoneEvent.putEnum("videoStartTs", mVideoStartTs + "");
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
    }


    /*********************样式监听回调**************************************************************/
    public T setSourceBean(SourceBean sourceBean) {
        // Returns this object cast unchecked to T, which lets setter calls be chained. If T is not
        // a supertype of the runtime class, the ClassCastException appears at the caller's
        // assignment, not here.
        this.mSourceBean = sourceBean;
        return (T) this;
    }

    public SourceBean getSourceBean() {
        return mSourceBean;
    }

    public T setAdSetting(AdSetting adSetting) {
        this.mAdSetting = adSetting;
        return (T) this;
    }

    public T setOnAdEventListener(OnAdEventListener listener) {
        this.mOnAdEventListener = listener;
        return (T) this;
    }

    public T setOnNativeAdUnifiedListener(OnNativeCustomAdListener listener) {
        this.mOnNativeCustomAdListener = listener;
        return (T) this;
    }

    public T setOnSplashAdEventListener(OnSplashAdEventListener listener) {
        this.mOnSplashAdEventListener = listener;
        return (T) this;
    }

    public T setOnVideoAdListener(OnVideoAdListener videoAdListener) {
        this.mOnVideoAdListener = videoAdListener;
        return (T) this;
    }

    public T setOnVideoAgainAdListener(OnVideoAdListener videoAgainAdListener) {
        this.mOnVideoAgainAdListener = videoAgainAdListener;
        return (T) this;
    }

    public T setOnInnerAdRequestListener(OnInnerAdRequestListener listener) {
        this.mOnInnerAdRequestListener = listener;
        return (T) this;
    }


    /*********************公共接口*******************************************************************/

    /**
     * 广告加载
     *
     * @param requestActivity activity
     */
    public abstract void requestAd(Activity requestActivity);

    /**
     * 显示广告
     *
     * @param activity      activity
     * @param containerView rootView
     */
    public void showAd(Activity activity, ViewGroup containerView) {
        // A shown ad is spent, so the ready flag is cleared. Without this, isNeedRequestAd would
        // serve the same ad again. An override that does not call super leaves the flag set.
        isAdReady = false;
    }

    /**
     * 广告页面销毁
     */
    public abstract void destroy();

    /**
     * 广告页面暂停
     */
    public void pause() {
    }

    /**
     * 广告页面恢复
     */
    public void resume() {
    }


    /**
     * 广告源平台
     *
     * @return 平台名，未设置广告源时为 "unknow"
     */
    public String getAdPlatform() {
        // Used as the key for retry decisions in onAdLoadFail. A loader without a source bean is
        // reported as "unknow".
        if (mSourceBean != null) {
            return mSourceBean.getPlatform();
        }
        return "unknow";
    }


    public void biddingFail(int callbackCode, String winPlatform) {
        // A lost bid makes the cached ad unusable, so isAdReady is cleared. In this base class the
        // callback code and the winning platform are not used.
        isAdReady = false;
    }

    /**
     * This class never assigns gmPlatform, gmPosId or gmPreEcpm, so these getters return null
     * unless the fields are set elsewhere.
     */
    public String getGmPlatform() {
        return gmPlatform;
    }

    public String getGmPosId() {
        return gmPosId;
    }

    public String getGmPreEcpm() {
        return gmPreEcpm;
    }
}
