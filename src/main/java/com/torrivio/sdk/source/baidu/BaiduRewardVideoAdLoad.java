/*
 * Loads and shows a Baidu rewarded video ad, sending each stage to the TheoneclickAgent analytics
 * and passing it on to the caller's listeners. requestAd writes source and style into the shared
 * mBaseTheoneEvent, sends a request event and starts the load. The anonymous listener then
 * receives the SDK callbacks. Load outcomes go to mBaseOnAdRequestListener, while show, click,
 * close and reward go to mOnVideoAdListener. Every event starts as a copy of mBaseTheoneEvent, and
 * showAd plays the ad built by requestAd, so requestAd must run first.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class BaiduRewardVideoAdLoad extends BaiduBaseAdLoad<BaiduRewardVideoAdLoad> {
    /**
     * Created on each successful pass through requestAd and null before that, in which case showAd
     * and biddingFail do nothing.
     */
    private RewardVideoAd mRewardVideoAd;
    @Override
    public void requestAd(Activity mActivity) {
        // A null activity returns without any analytics event or listener call, so the caller
        // never gets a load result.
        if (null==mActivity){
            return;
        }
        init(mActivity);
        // When the base class reports that no request is needed, no event is sent and no ad object
        // is created.
        if (!isNeedRequestAd()){
            return;
        }
        // Written into the shared base event, so every later event copied from it carries these
        // keys.
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        // A separate copy keeps the "request" status out of the base event, so it does not leak
        // into later success or failure events.
        final TheoneEvent requestEvent = new TheoneEvent();
        requestEvent.putAll(mBaseTheoneEvent);
        requestEvent.putEnum("status","request");
        TheoneclickAgent.onEvent(mActivity, "adRequest", requestEvent);
        LogUtils.LogD("sessionID","baidu requestAd--->" +mBaseTheoneEvent.get("d_reqadsess"));
        // The listener field is set by its initializer before any constructor body runs, so it is
        // non-null here.
        mRewardVideoAd = new RewardVideoAd(mActivity, mSourceBean.getPosId(), mRewardVideoAdListener);
        mRewardVideoAd.load();
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        // super.showAd has already run at this point, even when the activity is finishing or
        // destroyed and the ad is then not shown.
        if (null==activity||activity.isFinishing()||activity.isDestroyed()){//销毁
            return;
        }
        if (mRewardVideoAd!=null){
            // In bidding mode the win is reported with the second price just before showing.
            if(mSourceBean.isBidding()){
                mRewardVideoAd.biddingSuccess(getSecondPrice());
            }
            mRewardVideoAd.setShowDialogOnSkip(false);
            mRewardVideoAd.setUseRewardCountdown(false);
            mRewardVideoAd.show();
        }
    }

    @Override
    public void biddingFail(int mPrice, String mPlatform) {
        super.biddingFail(mPrice, mPlatform);
        if (mRewardVideoAd!=null){
            // An mPrice of 3 sends one loss code, and any other value sends the other. If no ad
            // was ever created, nothing is sent.
            if (mPrice == 3) {
                mRewardVideoAd.biddingFail("900");
            } else {
                mRewardVideoAd.biddingFail("203");
            }
        }
    }

    @Override
    public void destroy() {

    }

    RewardVideoAd.RewardVideoAdListener mRewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {
        /**
         * 视频素材下载成功时调用
         */
        @Override
        public void onVideoDownloadSuccess() {
            LogUtils.LogD("TorriVioSDK","baidu loadRewardVideoAd onAdLoaded -->");
            // The caller is told the ad loaded only once the video material has downloaded. The
            // ECPM level string is parsed into bingPrice only in bidding mode and only when it is
            // not empty, so "12" gives 12. A non-numeric level makes Integer.parseInt throw
            // NumberFormatException.
            if (mSourceBean.isBidding() && !TextUtils.isEmpty(mRewardVideoAd.getECPMLevel())) {
                bingPrice = Integer.parseInt(mRewardVideoAd.getECPMLevel());
            }
            final TheoneEvent sourceEvent = new TheoneEvent();
            sourceEvent.putAll(mBaseTheoneEvent);
            sourceEvent.putEnum("status", "success");
            if (mSourceBean.isBidding()){
                sourceEvent.putEnum("bingPrice",""+ bingPrice);
            }
            LogUtils.LogD("sessionID", "baidu onAdLoaded--->" + mBaseTheoneEvent.get("d_reqadsess") +" bingPrice:" + bingPrice);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", sourceEvent);
            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtils.LogD("TorriVioSDK","baidu loadRewardVideoAd onVideoDownloadFailed-->");
            final TheoneEvent sourceEvent = new TheoneEvent();
            sourceEvent.putAll(mBaseTheoneEvent);
            // A download failure is recorded under "status_error" instead of "status" and reaches
            // the caller as code -1.
            sourceEvent.putEnum("status_error", "baidu onVideoDownloadFailed");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", sourceEvent);
            if (mBaseOnAdRequestListener != null){
                mBaseOnAdRequestListener.onAdLoadFail(-1,"onVideoDownloadFailed");
            }
        }

        @Override
        public void playCompletion() {

        }

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK","baidu loadRewardVideoAd onAdShow--->");
            final TheoneEvent sourceEvent = new TheoneEvent();
            sourceEvent.putAll(mBaseTheoneEvent);
            // Exposure events carry the price parsed at load time, which keeps its previous value
            // if parsing was skipped.
            if (mSourceBean.isBidding()){
                sourceEvent.putEnum("bingPrice", bingPrice+"");
            }
            LogUtils.LogD("sessionID", "baidu onAdShow--->" + mBaseTheoneEvent.get("d_reqadsess") +" bingPrice:" + bingPrice);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", sourceEvent);
            if (mOnVideoAdListener!=null){
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            LogUtils.LogD("TorriVioSDK","baidu loadRewardVideoAd onAdClick--->");
            final TheoneEvent sourceEvent = new TheoneEvent();
            sourceEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", sourceEvent);
            if (mOnVideoAdListener!=null){
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose(float v) {
            LogUtils.LogD("TorriVioSDK","baidu loadRewardVideoAd onAdClose--->");
            final TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
            if (mOnVideoAdListener!=null){
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onRewardVerify(boolean b) {
            LogUtils.LogD("TorriVioSDK","baidu loadRewardVideoAd onVideoDownloadSuccess -->");
            final TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            // The reward result is recorded and passed on unchanged, with an empty string as the
            // second argument.
            event.put("isRewardValid", b);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onRewardVerify", event);
            if (mOnVideoAdListener!=null){
                mOnVideoAdListener.onRewardVerify(b,"");
            }
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtils.LogD("TorriVioSDK","baidu loadRewardVideoAd onAdFailed-->");
            final TheoneEvent sourceEvent = new TheoneEvent();
            sourceEvent.putAll(mBaseTheoneEvent);
            // The SDK's reason string goes into the event and to the caller, both with code -1.
            sourceEvent.putEnum("status_error", reason);
            LogUtils.LogD("sessionID", "baidu onAdFailed--->" + mBaseTheoneEvent.get("d_reqadsess"));
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", sourceEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, reason);
            }
        }

        // Left empty because load success is signalled from onVideoDownloadSuccess.
        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdSkip(float v) {

        }
    };
}
