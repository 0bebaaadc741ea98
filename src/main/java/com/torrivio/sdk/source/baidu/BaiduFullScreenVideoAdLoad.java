/*
 * Loads and shows a Baidu full-screen video. requestAd tags the shared base event, sends a request
 * event and starts loading. The listener reports success only once the video has downloaded, and
 * at that point a bidding ad also takes its price from the ad's eCPM level. showAd confirms a
 * bidding win with a second price from the base class before showing, and biddingFail passes a
 * loss code to the ad instead. Exposure, click, close and skip go to the video listener, while
 * failures of either the request or the video download go to the request listener.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * 全屏视频
 */
public class BaiduFullScreenVideoAdLoad extends BaiduBaseAdLoad<BaiduFullScreenVideoAdLoad> {

    /**
     * Set by each requestAd. showAd and biddingFail do nothing with it while it is null.
     */
    private FullScreenVideoAd mFullScreenVideoAd;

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
        mBaseTheoneEvent.putEnum("style", "rewarded");
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);//开始请求事件

        // Each request builds a new ad that replaces any earlier one, and its callbacks arrive on
        // mRewardVideoAdListener.
        mFullScreenVideoAd = new FullScreenVideoAd(activity, mSourceBean.getPosId(), mRewardVideoAdListener);

        mFullScreenVideoAd.load();
    }

    FullScreenVideoAd.FullScreenVideoAdListener mRewardVideoAdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {
        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdShow--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The price is attached only for bidding sources, using the value read when the
            // download succeeded.
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);//曝光事件
            if (mOnVideoAdListener != null) mOnVideoAdListener.onAdShow();
        }

        @Override
        public void onAdClick() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdClick--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);//点击事件
            if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClick();
        }

        @Override
        public void onAdClose(float v) {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdClose--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);//关闭事件
            if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClose();
        }

        @Override
        public void onAdFailed(String msg) {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onAdFailed-->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The network's message goes under status_error, with no status key.
            theoneEvent.putEnum("status_error", msg);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);//请求广告失败

            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, msg);
        }

        @Override
        public void onVideoDownloadSuccess() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onVideoDownloadSuccess -->");
            // The price is read only here, after the download. For a non-bidding source, or when
            // the level is empty, bingPrice keeps its earlier value.
            if (mSourceBean.isBidding() && !TextUtils.isEmpty(mFullScreenVideoAd.getECPMLevel())) {
                bingPrice = Integer.parseInt(mFullScreenVideoAd.getECPMLevel());
            }

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status", "success");
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);//请求成功事件

            // This callback, not onAdLoaded, is where the loader reports a successful load, so
            // callers are told only once the video file is ready.
            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoaded();
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onVideoDownloadFailed-->");

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // A fixed text is used because this callback carries no message of its own.
            theoneEvent.putEnum("status_error", "baidu onVideoDownloadFailed");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(),  "adRequest", theoneEvent);//请求广告失败

            if (mBaseOnAdRequestListener != null)
                mBaseOnAdRequestListener.onAdLoadFail(-1, "onVideoDownloadFailed");
        }

        @Override
        public void playCompletion() {
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd playCompletion--->");
        }

        @Override
        public void onAdSkip(float v) {//用户点击了跳过视频 , 激活此回调
            LogUtils.LogD("TorriVioSDK", "baidu FullScreenVideoAd onSkippedVideo--->");

            // A skip is only forwarded to the listener; no analytics event is sent for it.
            if (mOnVideoAdListener != null) mOnVideoAdListener.onSkippedVideo();

        }

        // Left empty because load completion is handled in onVideoDownloadSuccess.
        @Override
        public void onAdLoaded() {
        }
    };


    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        // This check runs after super.showAd, so the base step happens even for an activity that
        // is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mSourceBean.isBidding() && mFullScreenVideoAd != null) {
            // The win is confirmed before the ad is shown, and getSecondPrice also sends the
            // biddingWin event at this point.
            mFullScreenVideoAd.biddingSuccess(getSecondPrice());
        }
        if (mFullScreenVideoAd != null) {
            mFullScreenVideoAd.show();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void biddingFail(int code, String s) {
        // super runs first, even when no ad has been loaded.
        super.biddingFail(code, s);
        //竞败通知：code为3时上报900，否则上报203
        if(this.mFullScreenVideoAd!=null){
            if(code==3){
                this.mFullScreenVideoAd.biddingFail("900");
            }else{
                this.mFullScreenVideoAd.biddingFail("203");
            }

        }
    }


}
