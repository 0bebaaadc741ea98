/*
 * Runs a rewarded video from the com.qq.e SDK as a bidding ad source. requestAd tags the shared
 * base event with style "rewarded", calls logReqStart and loads a RewardVideoAD built around
 * rewardVideoListener. The listener records the bidding price on load. It marks the request's
 * success, error, video start and end through the base log helpers, and sends click and
 * reward-verify events itself. showAd sends the win notification and shows the ad only if it has
 * not been shown before. The session id under "d_reqadsess" is logged at request, load, show and
 * error so that one request can be followed through its callbacks.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Map;

public class RewardVideoSource extends GdtBiddingAd<GdtRewardVideoAd> {

    /**
     * Set only in requestAd; null before that, and the show and bidding paths test for it.
     */
    private RewardVideoAD rewardVideoAd;


    @Override
    public void requestAd(Activity activity) {
        if (activity==null){return;}
        init(activity);
        // When isNeedRequestAd returns false, no log, event or new ad object is produced.
        if (!isNeedRequestAd()){return;}
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style" ,"rewarded");
        LogUtils.LogD("sessionID","gdt requestAd--->"+mBaseTheoneEvent.get("d_reqadsess"));
        // Request logging goes through the base helper here, unlike the two interstitial sources,
        // which build the event inline.
        logReqStart();
        // The ad is built with the activity's Application rather than the activity itself.
        rewardVideoAd = new RewardVideoAD(activity.getApplication(), mSourceBean.getPosId(), rewardVideoListener);
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        if (activity==null || activity.isFinishing() || activity.isDestroyed()){return;}
        // The win notification is sent before the hasShown check, so it goes out even when the
        // show is then skipped.
        reportBidWin();
        if(rewardVideoAd != null){
            if(rewardVideoAd.hasShown()){
                return;//此条广告已经展示过，请再次请求广告后进行广告展示
            }

            rewardVideoAd.showAD(activity);
        }
    }

    @Override
    public void biddingFail(int price, String channelCode) {
        super.biddingFail(price, channelCode);
        // A loss notification is sent only when an ad object exists.
        if (rewardVideoAd!=null){
            rewardVideoAd.sendLossNotification(buildLossMap(price, channelCode));
        }
    }

    public void reportBidWin(){
        // Does nothing when there is no ad or when mSourceBean is not bidding.
        if (rewardVideoAd!=null&& mSourceBean.isBidding()){
            rewardVideoAd.sendWinNotification(buildWinMap());
        }
    }

    @Override
    public void destroy() {

    }


    RewardVideoADListener rewardVideoListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // Only bidding sources store the eCPM in bingPrice, which onADShow then logs with the
            // session id.
            if (mSourceBean.isBidding()){
                bingPrice = rewardVideoAd.getECPM();
                LogUtils.showLogD("BiddingManager", "gdt ecpm： "+rewardVideoAd.getECPM());
            }
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADLoad---> posId: "+mSourceBean.getPosId());
            // Success is logged before the request listener hears onAdLoaded.
            logReqSuccess();
            LogUtils.LogD("sessionID","gdt onADLoad--->"+mBaseTheoneEvent.get("d_reqadsess")+" bingPrice:"+bingPrice);
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener != null) {
                onAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onVideoCached---> ");
        }

        @Override
        public void onADShow() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADShow---> ");
            // logVideoStart marks playback start; it pairs with logVideoEnd in onADClose.
            logVideoStart();
            LogUtils.LogD("sessionID","gdt onADShow--->"+mBaseTheoneEvent.get("d_reqadsess")+" bingPrice:"+bingPrice);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onADExpose() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADExpose---> ");
        }

        @Override
        public void onReward(Map<String, Object> map) {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onReward---> ");
            // Both the "adRewardVerify" event and the onRewardVerify callback depend on a video
            // listener being set.
            if (mOnVideoAdListener != null) {
                TheoneEvent theoneEvent =new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.put("isRewardValid" , true);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify",theoneEvent);
                // The SDK's reward map is flattened to one string by MapUtils, and the callback is
                // always passed true for validity.
                String params = com.torrivio.sdk.utils.MapUtils.mapToString(map);
                mOnVideoAdListener.onRewardVerify(true, params);
            }
        }

        @Override
        public void onADClick() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADClick---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onVideoComplete---> ");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onADClose() {
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onADClose---> ");
            // logVideoEnd runs before the close is forwarded to the video listener.
            logVideoEnd();
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onError(AdError adError) {
            LogUtils.LogD("sessionID","gdt adError--->"+mBaseTheoneEvent.get("d_reqadsess"));
            LogUtils.LogD("TorriVioSDK", "gdt ExpressRewardVideoAD onError---> code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg()+" posId: "+mSourceBean.getPosId());
            // Every SDK error is recorded as a request error and passed on as onAdLoadFail, with
            // code and message joined by a comma, e.g. "4011,timeout".
            logReqError(adError.getErrorCode()+","+adError.getErrorMsg());
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener != null) {
                onAdRequestListener.onAdLoadFail(adError.getErrorCode(),adError.getErrorMsg());
            }
        }
    };
}
