/*
 * Loads one rewarded video through the CSJ mediation loader and plays it full screen, sending
 * analytics events and forwarding each callback to the host. requestAd hands the activity to the
 * base class init, and initSuccess logs the request and calls loadRewardVideoAd. Its load callback
 * stores the ad in rewardVideoAd. Before playing, showAd attaches two listeners that live as long
 * as the loader: rewardListener for the first play and playAgainListener for a replay. They report
 * to different host listeners, and replay events are tagged isAgain. Exposure, click and reward
 * events of the first play also carry mediation details read from the ad at that moment.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/**
 * Takes adNative, mSourceBean, mAdSetting, the listeners, bingPrice and the gm fields from the CSJ
 * base loader.
 */
public class RewardVideoAd2 extends CsjBaseAdLoader<RewardVideoAd2> {

    /**
     * Replaced by each successful load without a null check; showAd plays whatever it holds.
     */
    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void initSuccess(Activity activity) {
        // When the base class needs no request, the whole step is skipped and no event is sent.
        if (!isNeedRequestAd()) {
            return;
        }
        // Written into the shared base event, so every later event from this loader carries source
        // and style.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest",event);
        loadRewardVideoAd();
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // A null activity is ignored; otherwise the base class init runs.
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // A finishing or destroyed activity cannot host the player, so the call returns without
        // showing or reporting anything.
        if (activity == null || activity.isFinishing()
                || activity.isDestroyed()) {
            return;
        }
        // Any exception while showing is swallowed, so this path sends the host no failure
        // callback.
        try {
            if (rewardVideoAd != null) {
                // Both listeners are set before showRewardVideoAd, so the first exposure and any
                // replay reach the callbacks below.
                rewardVideoAd.setRewardAdInteractionListener(rewardListener);
                rewardVideoAd.setRewardPlayAgainInteractionListener(playAgainListener);
                rewardVideoAd.showRewardVideoAd(activity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载激励式视频广告
     */
    private void loadRewardVideoAd() {
        boolean isLandScape = mAdSetting != null && mAdSetting.isShowLandScape();
        // Sends 2 when the settings ask for landscape, and 1 otherwise, including when there are
        // no settings.
        int orientation = isLandScape ? 2 : 1;//横竖屏设置

        MediationAdSlot.Builder mediationAdSlot = new MediationAdSlot.Builder();
        // Muting, SurfaceView playback, bid notification and the reward are fixed here for every
        // request; none of them come from settings.
        mediationAdSlot.setMuted(true)
                // 是否使用SurfaceView播放
                .setUseSurfaceView(true)
                .setBidNotify(true)
                //广告位自定义广告奖励
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1);  //奖励的数量
        //可选选项
        if(mAdSetting != null && !TextUtils.isEmpty(mAdSetting.getExtraParam())){
            // The extra parameter must be a JSON object with string values, which is passed on as
            // "gromoreExtra". For example, {"k":"v"} becomes a one-entry map. Text that fails to
            // parse is dropped silently, and the request goes out without it.
            try{
                // 创建Gson对象
                Gson gson = new Gson();
                // 定义Map类型的Type对象
                Type hashMapType = new TypeToken<Map<String, String>>(){}.getType();
                // 使用fromJson()方法将字符串转换为Map对象
                Map<String, String> hashMap = gson.fromJson(mAdSetting.getExtraParam(), hashMapType);
                mediationAdSlot.setExtraObject("gromoreExtra",hashMap);
            }catch (Exception e){
            }
        }

        // The user id is the fixed string "user", and one ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setAdCount(1)
                .setUserID("user") //用户id
                .setOrientation(orientation)
                .setMediationAdSlot(mediationAdSlot.build())
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK","csjm onRewardVideoLoadFail---> code: " + code + " msg: "+message);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                // A failure reuses the adRequest event, with status_error holding code and message
                // joined by a comma, such as "5,timeout".
                event.putEnum("status_error", code+","+message );
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",event);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }
            // Both caching callbacks are ignored. The ad is stored as soon as it loads, so nothing
            // here waits for caching.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.LogD("TorriVioSDK","csjm onRewardVideoAdLoad--->");
                // The new ad replaces the reference to any earlier one.
                rewardVideoAd = ttRewardVideoAd;
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                // Only for bidding sources with show ecpm. A non-numeric ecpm resets bingPrice
                // to 0, and the event goes out without it.
                if(mSourceBean.isBidding() && rewardVideoAd != null && rewardVideoAd.getMediationManager() !=null && rewardVideoAd.getMediationManager().getShowEcpm() != null){
                    try{
                        bingPrice = Float.parseFloat(rewardVideoAd.getMediationManager().getShowEcpm().getEcpm());
                        event.putEnum("bingPrice",""+bingPrice);
                    }catch (Exception e){
                        bingPrice = 0f;

                    }
                }
                // The success event is sent before the host hears onAdLoaded.
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",event);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Replay listener. Each event it sends is tagged isAgain=true and goes to
     * mOnVideoAgainAdListener. None of its events carry mediation details or the bid price.
     */
    TTRewardVideoAd.RewardAdInteractionListener playAgainListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK","csj loadRewardVideoAd onAdShow--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            event.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",event);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onAdClick--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            event.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",event);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onAdClose--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            event.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",event);
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onAdClose();
            }
        }

        // Completion, error and skip are only passed to the host; no analytics event is sent for
        // them.
        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoComplete();
            }
        }


        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onVideoError--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onVideoError();
            }
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onRewardVerify--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            event.put("isRewardValid", isRewardValid);
            event.put("isAgain", true);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify",event);
            // The Bundle is converted only when a host listener is there to receive it.
            if (mOnVideoAgainAdListener != null) {
                String extra = "";
                // Each Bundle key is wrapped and added to the JSON, and a key that throws is
                // skipped. Any other failure leaves an empty string. For example, a bundle holding
                // amount=1 gives {"amount":1}, and a null bundle gives "".
                if(extraInfo != null){
                    try{
                        JSONObject jsonObject = new JSONObject();
                        // 遍历Bundle的所有键和值，并将它们添加到JSONObject中
                        for (String key : extraInfo.keySet()) {
                            try {
                                Object value = extraInfo.get(key);
                                jsonObject.put(key, JSONObject.wrap(value));
                            } catch (Exception e) {
                            }
                        }
                        extra = jsonObject.toString();
                    }catch (Exception e){
                        extra = "";
                    }
                }
                mOnVideoAgainAdListener.onRewardVerify(isRewardValid,extra);
            }
        }

        // Left empty, so reward results reach the host only through onRewardArrived.
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int code,String msg) {
        }

        @Override
        public void onSkippedVideo() {
            LogUtils.LogD("TorriVioSDK","csj loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAgainAdListener != null) {
                mOnVideoAgainAdListener.onSkippedVideo();
            }
        }
    };

    /**
     * First-play listener, created with the loader and reused by every showAd call; it reports to
     * mOnVideoAdListener.
     */
    TTRewardVideoAd.RewardAdInteractionListener rewardListener = new TTRewardVideoAd.RewardAdInteractionListener() {//视频广告交互监听

        @Override
        public void onAdShow() {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onAdShow--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            fillMediationInfo(event);
            // For bidding sources, the exposure adds the price parsed at the last load. That price
            // is 0 if the ecpm could not be parsed.
            if(mSourceBean.isBidding()){
                event.putEnum("bingPrice",""+bingPrice);
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",event);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.LogD("TorriVioSDK","csjm onRewardClick ---> ");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            fillMediationInfo(event);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",event);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.LogD("TorriVioSDK","csjm onRewardedAdClosed --->");
            TheoneEvent event = new TheoneEvent();
            // The close event carries no mediation details, unlike the show, click and reward
            // events.
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",event);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onVideoComplete--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }


        @Override
        public void onVideoError() {
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onVideoError--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoError();
            }
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            // Logged both to the platform log and through LogUtils.
            Log.d("TorriVioSDK", "onRewardVerify");
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onRewardVerify--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            event.put("isRewardValid", isRewardValid);
            // Reward events carry mediation details, and adding them also refreshes the gm fields.
            fillMediationInfo(event);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify",event);
            if (mOnVideoAdListener != null) {
                // The extra info is converted in the same way as in the replay listener: skipped
                // keys, and "" on a null bundle or on failure.
                String extra = "";
                if(extraInfo != null){
                    try{
                        JSONObject jsonObject = new JSONObject();
                        // 遍历Bundle的所有键和值，并将它们添加到JSONObject中
                        for (String key : extraInfo.keySet()) {
                            try {
                                Object value = extraInfo.get(key);
                                jsonObject.put(key, JSONObject.wrap(value));
                            } catch (Exception e) {
                            }
                        }
                        extra = jsonObject.toString();
                    }catch (Exception e){
                        extra = "";
                    }
                }
                mOnVideoAdListener.onRewardVerify(isRewardValid,extra);
            }
        }

        // Left empty, so the reward reaches the host only through onRewardArrived.
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int code,String msg) {
        }

        @Override
        public void onSkippedVideo() {
            // A skip is only passed to the host; no analytics event is sent.
            LogUtils.LogD("TorriVioSDK","csjm loadRewardVideoAd onSkippedVideo--->");
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onSkippedVideo();
            }
        }
    };
    /**
     * Nothing is released here; rewardVideoAd keeps its reference.
     */
    @Override
    public void destroy() {

    }

    private void fillMediationInfo(TheoneEvent event) {
        // Reads network name, slot and ecpm from the ad's show ecpm, stores them in the gm fields
        // shared with the base loader, then copies them into the event. If any link is null,
        // neither the event nor the fields change.
        if(rewardVideoAd != null && rewardVideoAd.getMediationManager() != null && rewardVideoAd.getMediationManager().getShowEcpm() != null){
            LogUtils.LogE("TorriVioSDK","csjm CsjMFeedAdLoad  --->gmAdPfCode:" + rewardVideoAd.getMediationManager().getShowEcpm().getSlotId());
            gmPlatform = rewardVideoAd.getMediationManager().getShowEcpm().getSdkName();
            gmPosId = rewardVideoAd.getMediationManager().getShowEcpm().getSlotId();
            gmPreEcpm = rewardVideoAd.getMediationManager().getShowEcpm().getEcpm();
            event.putEnum("gmAdPlatform",gmPlatform);
            event.putEnum("gmAdPfCode",gmPosId);
            event.putEnum("gmAdPfPrice",gmPreEcpm);
        }
    }
}
