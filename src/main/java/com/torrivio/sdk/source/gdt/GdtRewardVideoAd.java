/*
 * Wraps one rewarded video ad from the com.qq.e ad SDK. requestAd tags the base event, clears
 * adLoaded, creates a RewardVideoAD with the Application context and starts loading. onADLoad
 * marks the ad loaded, caches its eCPM for bidding sources and tells the request listener. showAd
 * then plays the ad in a live Activity. adListener passes show, reward, click, completion and
 * close on to mOnVideoAdListener, and logs analytics events built from mBaseTheoneEvent.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.torrivio.sdk.utils.MapUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Map;

public class GdtRewardVideoAd extends GdtBiddingAd<GdtRewardVideoAd> {

    private RewardVideoAD rewardVideoAd;
    /**
     * Reset to false on each request and set to true in onADLoad. It decides whether showAd sends
     * a win notice.
     */
    private boolean adLoaded;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }

        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "rewarded");

        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);

        // Cleared before the new ad is created, so a flag left over from an earlier load cannot
        // trigger a win notice for an ad that has not loaded yet.
        adLoaded = false;
        this.rewardVideoAd = new RewardVideoAD(activity.getApplication(), mSourceBean.getPosId(), adListener);
        rewardVideoAd.loadAD();
    }

    @Override
    public void biddingFail(int rank, String loss_reason) {
        super.biddingFail(rank, loss_reason);
        if (rewardVideoAd != null) {
            // A loss notice is sent only if an ad object was created, with the map built by
            // buildLossMap.
            rewardVideoAd.sendLossNotification(buildLossMap(rank, loss_reason));
        }
    }


    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // A finishing or destroyed Activity cannot host the video, so nothing is shown or
        // reported.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A loaded ad is shown at most once. The win notice is sent only for a loaded ad's first show.
        if (rewardVideoAd != null && !rewardVideoAd.hasShown()) {
            if (adLoaded) {
                reportWin();
            }
            rewardVideoAd.showAD(activity);
        }
    }


    @Override
    public void destroy() {

    }

    /**
     * Sends the win notice only for bidding sources. It is also called from showAd for a loaded
     * ad's first show.
     */
    public void reportWin() {
        if (rewardVideoAd != null && mSourceBean.isBidding()) {
            rewardVideoAd.sendWinNotification(buildWinMap());
        }
    }

    RewardVideoADListener adListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADLoad---> ");
            adLoaded = true;

            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()) {
                // The price is read from the ad object and cached in the shared field for the
                // onADShow exposure event.
                bingPrice = rewardVideoAd.getECPM();
                event.putEnum("bingPrice", bingPrice +"");
            }
            event.putEnum("status", "success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onVideoCached---> ");

        }

        @Override
        public void onADShow() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADShow---> ");

            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()) {
                event.putEnum("bingPrice", bingPrice +"");
            }
            // The exposure analytics event is sent from onADShow, not from onADExpose, which only
            // logs.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);

            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onADExpose() {
            LogUtils.LogD("TorriVioSDK", " onADExpose---> ");

        }

        @Override
        public void onReward(Map<String, Object> map) {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onReward---> ");

            if (mOnVideoAdListener != null) {
                String rewardInfo = MapUtils.mapToString(map);
                // The reward map is turned into a string by MapUtils.mapToString and always
                // reported as verified.
                mOnVideoAdListener.onRewardVerify(true, rewardInfo);
            }
        }

        @Override
        public void onADClick() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADClick---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);

            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onVideoComplete---> ");

            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onADClose() {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onADClose---> ");

            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);

            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onError(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt RewardVideoAD onError---> " + "code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());

            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            event.putEnum("status_error", adError.getErrorCode() + "," + adError.getErrorMsg());
            // Any error is logged as a failed "adRequest" and handed to the request listener as a
            // load failure, whatever stage it happened in.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };
}
