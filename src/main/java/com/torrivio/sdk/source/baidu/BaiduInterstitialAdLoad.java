/*
 * Loads and shows a Baidu express interstitial. requestAd tags the shared base event, sends a
 * request event, builds a new ad with a dialog frame and starts loading. onADLoaded records a
 * bidding price from the ad's eCPM level before reporting success. showAd confirms a bidding win
 * with the base class's second price and then shows the ad on the given activity. Exposure, click
 * and close go to the video listener, destroy releases the ad, and biddingFail passes a loss code
 * to it.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * 半插屏
 */
public class BaiduInterstitialAdLoad extends BaiduBaseAdLoad<BaiduInterstitialAdLoad> {

    private static final String TAG = "TorriVioSDK";

    private Activity mActivity;


    /**
     * Replaced on every requestAd. showAd calls it without a null check, so requestAd must have
     * created it first.
     */
    private ExpressInterstitialAd expressInterstitialAd;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;//不需要请求广告
        }
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", "interstitial");
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity,  "adRequest", theoneEvent);//开始请求事件

        expressInterstitialAd = new ExpressInterstitialAd(activity, mSourceBean.getPosId());
        expressInterstitialAd.setLoadListener(mExpressInterstitialListener);
        expressInterstitialAd.setDialogFrame(true);

        expressInterstitialAd.load();
    }

    /**
     * The load outcome comes from onADLoaded, onAdFailed and onNoAd. The cache and
     * exposure-failure callbacks only log and notify no listener.
     */
    ExpressInterstitialListener mExpressInterstitialListener = new ExpressInterstitialListener() {
        @Override
        public void onADLoaded() {
            // The price is taken only for bidding sources with a non-empty level; otherwise
            // bingPrice keeps its earlier value.
            if (mSourceBean.isBidding() && !TextUtils.isEmpty(expressInterstitialAd.getECPMLevel())) {
                bingPrice = Integer.parseInt(expressInterstitialAd.getECPMLevel());
            }

            // The price is set first, so it is already in place when success is recorded and the
            // listener is told.
            logReqSuccess();
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onAdCacheFailed() {
            Log.e(TAG, "onAdCacheFailed");
        }

        @Override
        public void onAdFailed(int errorCode, String message) {
            LogUtils.LogD(TAG, "baidu interstitial onAdFailed---> msg: " + message);
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The network's message goes under status_error, with no status key, as in the other
            // Baidu loaders.
            theoneEvent.putEnum("status_error", message);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);//请求广告失败
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, message);
        }

        @Override
        public void onNoAd(int code, String s) {
            // Logged, then reported to the request listener as a load failure.
            Log.e(TAG, "onNoAd reason:" + s + "errorCode:" + code);
            // Unlike onAdFailed, no adRequest analytics event is sent for this case.
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, s);
        }

        @Override
        public void onADExposed() {
            LogUtils.LogD(TAG, "baidu interstitial onAdShow---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The bidding price is attached to the exposure event only for bidding sources.
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);//曝光事件

            // Show, click and close are forwarded to mOnVideoAdListener, the same listener the
            // full-screen loader uses.
            if (mOnVideoAdListener != null) mOnVideoAdListener.onAdShow();
        }

        @Override
        public void onADExposureFailed() {
            Log.e(TAG, "onADExposureFailed");
        }

        @Override
        public void onAdClick() {
            LogUtils.LogD(TAG, "baidu interstitial onAdClicked---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),  "adClick", theoneEvent);//点击事件

            if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClick();
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD(TAG, "baidu interstitial onAdDismiss---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);//关闭事件
            // Closing is forwarded after the adClose event is sent, so the event goes out before
            // the listener runs.
            if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClose();
        }

        @Override
        public void onAdCacheSuccess() {
            Log.e(TAG, "onAdCacheSuccess");
        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onLpClosed() {
            Log.e(TAG, "onLpClosed");
        }
    };

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Kept only after the activity has passed the checks above.
        this.mActivity = activity;
        if (mSourceBean.isBidding()) {
            // The win is confirmed before show, and getSecondPrice also sends the biddingWin
            // event.
            expressInterstitialAd.biddingSuccess(getSecondPrice());
        }
        expressInterstitialAd.show(activity);
    }

    @Override
    public void destroy() {
        // The null check covers a destroy call made before any request.
        if (expressInterstitialAd != null) {
            expressInterstitialAd.destroy();
        }
        mActivity = null;
    }

    @Override
    public void biddingFail(int code, String s) {
        // super runs first, even when no ad has been created.
        super.biddingFail(code, s);
        //竞败通知：code为3时上报900，否则上报203
        if (expressInterstitialAd != null) {
            if(code==3){
                this.expressInterstitialAd.biddingFail("900");
            }else{
                this.expressInterstitialAd.biddingFail("203");
            }
        }
    }
}
