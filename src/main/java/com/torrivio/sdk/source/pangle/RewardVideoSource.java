/*
 * Loads and shows a Pangle rewarded video through the ad SDK's TTAdNative. Each lifecycle step is
 * reported as an analytics event and also passed to listeners kept in the base class. initSuccess
 * builds an AdSlot from the source bean's position id and the optional ad settings, then requests
 * the ad. The load callback stores the ad and attaches two interaction listeners: one for the
 * first play and one for the play-again round. Every event is built by copying the shared
 * mBaseTheoneEvent, so fields written into that base event reach all later events.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import org.json.JSONObject;

public class RewardVideoSource extends PangleAdLoad<RewardVideoSource> {
    /**
     * Holds the ad from onRewardVideoAdLoad until showAd. It is null before a load succeeds and
     * after destroy, and in both cases showAd plays nothing.
     */
    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void destroy() {
        // Clearing the reference is all destroy does here. The interaction listeners stay attached
        // to the released ad object.
        rewardVideoAd = null;
    }

    @Override
    public void initSuccess(final Activity context) {
        // Returns before any event, log of the session or slot is produced, so a skipped request
        // leaves no adRequest event behind.
        if (!isNeedRequestAd()) {
            LogUtils.LogD("TorriVioSDK", "csj initSuccess isNeedRequestAd--> false: ");
            return;
        }

        // These values are written into the shared base event, not a copy, so error, exposure,
        // click, close and reward events built later carry them too.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "rewarded");

        // status=request is put on a new event filled from the base event, so the base event
        // itself never gains a status field.
        TheoneEvent request = new TheoneEvent();
        request.putAll(mBaseTheoneEvent);
        request.putEnum("status", "request");
        TheoneclickAgent.onEvent(context, "adRequest", request);

        LogUtils.LogD("sessionID", "csj request--->" + mBaseTheoneEvent.get("d_reqadsess"));

        // 1 = portrait, 2 = landscape
        int orientation = 1;
        // Without settings, or without the landscape flag, the request stays portrait.
        if (mAdSetting != null && mAdSetting.isShowLandScape()) {
            orientation = 2;
        }

        AdSlot.Builder builder = new AdSlot.Builder();
        // The slot is keyed by the source bean's position id, allows deep links and always uses
        // the LOAD load type.
        builder.setCodeId(mSourceBean.getPosId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setUserID("")
                .setOrientation(orientation);
        // The accepted size is set only when both sides are non-zero. For example, width 720 with
        // height 0 builds the slot without a size.
        if (mAdSetting != null && mAdSetting.getAdWidth() != 0 && mAdSetting.getAdHeight() != 0) {
            builder.setExpressViewAcceptedSize(mAdSetting.getAdWidth(), mAdSetting.getAdHeight());
        }

        //穿山甲ext字段的附加字段
        if (mAdSetting != null && !TextUtils.isEmpty(mAdSetting.getExtraParam())) {
            // TextUtils.isEmpty is true for both null and empty text, so either case leaves the
            // media extra unset.
            builder.setMediaExtra(mAdSetting.getExtraParam());
        }

        //获取Adslot
        AdSlot adSlot = builder.build();

        //请求激励视频广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load sends an adRequest event whose status_error is "code,message";
                // code 20001 with message "no fill" gives "20001,no fill". rewardVideoAd is left
                // as it was.
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onError--> " + "code: " + code + " msg: " + message);
                TheoneEvent error = new TheoneEvent();
                error.putAll(mBaseTheoneEvent);
                error.putEnum("status_error", code +","+ message);
                LogUtils.LogD("sessionID", "csj onError--->" + mBaseTheoneEvent.get("d_reqadsess"));
                // All callbacks here use the SDK-wide context rather than the Activity passed to
                // initSuccess.
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", error);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd tt_rewardVideoAd) {
                LogUtils.LogD("sessionID", "csj onRewardVideoAdLoad--->" + mBaseTheoneEvent.get("d_reqadsess")+" bingPrice:"+normalPrice);
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVideoAdLoad -->");
                // The ad is stored before the listeners are attached and before onAdLoaded fires,
                // so a caller that calls showAd from onAdLoaded finds it.
                rewardVideoAd = tt_rewardVideoAd;
                try {
                    // Any failure reading request_id is ignored, such as a null extra map or a
                    // non-String value, and the load still reports success, just without
                    // request_id. When it succeeds, the id goes into the base event and appears on
                    // every later event.
                    String adsID = (String) rewardVideoAd.getMediaExtraInfo().get("request_id");
                    LogUtils.showLogE("TorriVioSDK", "onRdVideoVrLoad---> request_id: " + adsID);
                    mBaseTheoneEvent.putEnum("request_id", adsID);
                } catch (Exception e) {
                }

                TheoneEvent load = new TheoneEvent();
                load.putAll(mBaseTheoneEvent);
                load.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", load);

                // Both listeners are attached on every successful load. Events from a play-again
                // round go to mOnVideoAgainAdListener instead of mOnVideoAdListener.
                rewardVideoAd.setRewardAdInteractionListener(rewardAdListener);
                rewardVideoAd.setRewardPlayAgainInteractionListener(rewardPlayAgainListener);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Both cache callbacks only log. Readiness is signalled to the request listener
                // from onRewardVideoAdLoad alone.
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVideoCached-->");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd tt_rewardVideoAd) {
                LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVideoCached-->");
            }
        });
    }

    @Override
    public void requestAd(Activity activity){
        // A null activity returns silently, so no load starts and mBaseOnAdRequestListener gets no
        // callback.
        if (activity==null){
            return;
        }
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup view) {
        // super.showAd always runs first. The ad then plays only if the activity is live and an ad
        // has loaded; otherwise this method sends no failure callback.
        super.showAd(activity, view);
        if (activity!=null && !activity.isFinishing()&&!activity.isDestroyed()) {
            if (rewardVideoAd!=null) {
                rewardVideoAd.showRewardVideoAd(activity);
            }
        }
    }

    /**
     * Handles the first play. Show, click, close and reward become adExposure, adClick, adClose
     * and adRewardVerify events and are mirrored to mOnVideoAdListener. Completion, video error
     * and skip are only forwarded, with no analytics event.
     */
    TTRewardVideoAd.RewardAdInteractionListener rewardAdListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdShow--->");
            TheoneEvent show = new TheoneEvent();
            show.putAll(mBaseTheoneEvent);
            LogUtils.LogD("sessionID", "csj onAdShow--->" + mBaseTheoneEvent.get("d_reqadsess"));
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", show);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClick--->");
            TheoneEvent click = new TheoneEvent();
            click.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", click);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClose--->");
            TheoneEvent close = new TheoneEvent();
            close.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", close);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoError--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoError();
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {//奖励在onRewardArrived中处理
        }

        @Override
        public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVerify--->");
            // The analytics event is sent before the listener check, so the reward is logged with
            // isRewardValid even when it is false and no listener is set.
            TheoneEvent reward = new TheoneEvent();
            reward.putAll(mBaseTheoneEvent);
            reward.put("isRewardValid", rewardVerify);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", reward);
            if (mOnVideoAdListener != null) {
                String rewardJson = "";
                try {
                    if (rewardBundle != null) {
                        // Each bundle entry is copied into JSON through JSONObject.wrap. A bundle
                        // holding amount=10 and name="coin" yields {"amount":10,"name":"coin"},
                        // though key order may differ. A value wrap cannot convert, or one put
                        // rejects, drops only that key.
                        JSONObject json = new JSONObject();
                        for (String key : rewardBundle.keySet()) {
                            try {
                                json.put(key, JSONObject.wrap(rewardBundle.get(key)));
                            } catch (Exception g) {
                            }
                        }
                        rewardJson = json.toString();
                    }
                } catch (Exception e) {

                }
                // rewardJson stays empty when the bundle is null or the conversion throws.
                mOnVideoAdListener.onRewardVerify(rewardVerify, rewardJson);
            }
        }

        @Override
        public void onSkippedVideo() {
            // A skip is only forwarded and produces no analytics event.
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onSkippedVideo();
            }
        }
    };

    /**
     * Handles the play-again round. It mirrors rewardAdListener except that each analytics event
     * carries isAgain=true and callbacks go to mOnVideoAgainAdListener.
     */
    TTRewardVideoAd.RewardAdInteractionListener rewardPlayAgainListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdShow--->");
            TheoneEvent show = new TheoneEvent();
            show.putAll(mBaseTheoneEvent);
            // isAgain is put on the copy, so it never reaches the shared base event or first-play
            // events.
            show.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", show);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClick--->");
            TheoneEvent click = new TheoneEvent();
            click.putAll(mBaseTheoneEvent);
            click.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", click);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onAdClose--->");
            TheoneEvent close = new TheoneEvent();
            close.putAll(mBaseTheoneEvent);
            close.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", close);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onVideoError--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoError();
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {//奖励在onRewardArrived中处理

        }

        @Override
        public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onRewardVerify--->");
            TheoneEvent reward = new TheoneEvent();
            reward.putAll(mBaseTheoneEvent);
            reward.put("isRewardValid", rewardVerify);
            reward.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", reward);
            if (mOnVideoAgainAdListener != null) {
                String rewardJson = "";
                try {
                    if (rewardBundle != null) {
                        JSONObject json = new JSONObject();
                        for (String key : rewardBundle.keySet()) {
                            try {
                                // Uses the same per-key conversion as the first-play listener; a
                                // failing key is dropped without stopping the rest.
                                json.put(key, JSONObject.wrap(rewardBundle.get(key)));
                            } catch (Exception g) {
                            }
                        }
                        rewardJson = json.toString();
                    }
                } catch (Exception e) {

                }
                // As with the first play, the listener receives empty JSON text when the bundle is
                // null or the conversion fails.
                mOnVideoAgainAdListener.onRewardVerify(rewardVerify, rewardJson);
            }
        }

        @Override
        public void onSkippedVideo() {
            // Skips in the play-again round are likewise forwarded without an analytics event.
            LogUtils.LogD("TorriVioSDK", "csj loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onSkippedVideo();
            }
        }
    };
}
