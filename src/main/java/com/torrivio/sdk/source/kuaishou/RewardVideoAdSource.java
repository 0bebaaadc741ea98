/*
 * Requests one rewarded video through KsAdSDK's load manager, keeps the first ad returned, and
 * later plays it full screen on an Activity. requestAd tags the shared base event with source and
 * style and logs a request event. On load it logs a success event, adding the ad's ECPM when the
 * slot is bidding, attaches two interaction listeners and then tells the request listener. The
 * play-again listener reports to mOnVideoAgainAdListener with isAgain set, and the main listener
 * reports to mOnVideoAdListener. showAd does nothing until a load has set rewardVideoAd.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;
import java.util.Random;

public class RewardVideoAdSource extends KsBaseAdLoad<RewardVideoAdSource> {

    /**
     * Set only by the load callback, to the first ad in the list. It stays null until then, and
     * each later load replaces it.
     */
    private KsRewardVideoAd rewardVideoAd;

    public RewardVideoAdSource() {
        new Random();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void requestAd(final Activity activity) {
        // A null activity returns before init, so no event is logged and no listener is called.
        if (activity == null) {
            return;
        }

        init(activity);
        // When isNeedRequestAd reports false, the request stops after init and before any
        // analytics event.
        if (!isNeedRequestAd()) {
            return;
        }

        // These go onto the shared base event, so every event copied from it later in the
        // callbacks carries source and style.
        mBaseTheoneEvent.putEnum("source", "kw");
        mBaseTheoneEvent.putEnum("style", "rewarded");
        // A fresh event is filled from the base before status is added, so the status key stays
        // off the base event that the later callbacks copy.
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);

        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())) // 此位置ID为快手平台的广告位ID
                .build();

        // The scene is already built here. When this check reports true, the method returns
        // without calling getLoadManager or reaching any callback.
        if (failWithoutLoadManager()) return;

        LogUtils.LogD("sessionID","kw requestAd--->" + mBaseTheoneEvent.get("d_reqadsess"));
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A failure is logged under the same adRequest name as the request and told apart
                // by status_error, which joins code and message with a comma: code 5 with msg
                // "timeout" gives "5,timeout".
                LogUtils.LogD("sessionID","kw onError--->" + mBaseTheoneEvent.get("d_reqadsess"));
                LogUtils.LogD("TorriVioSDK", "loadRewardVideoAd---> onError code: " + code + " msg: " + msg);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status_error", code + "," + msg);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                // The field is copied to a local first, so the null check and the call use the
                // same reference.
                OnAdRequestListener listener = mBaseOnAdRequestListener;
                if (listener != null) {
                    listener.onAdLoadFail(code, msg);
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd--->");

                if (adList == null || adList.isEmpty()) {

                    return;
                }
                // Only the first ad is kept; any others in the list are ignored.
                rewardVideoAd = adList.get(0);

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                // For bidding slots the ad's ECPM is stored in bingPrice, and the main listener's
                // exposure event repeats that stored value later.
                if (mSourceBean.isBidding()) {
                    bingPrice = rewardVideoAd.getECPM();
                    event.putEnum("bingPrice", bingPrice + "");
                }
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                LogUtils.LogD("sessionID","kw onRewardVideoAdLoad--->" + mBaseTheoneEvent.get("d_reqadsess") + " bingPrice:" + bingPrice);
                LogUtils.showLogD("BiddingManager", "ks ecpm： " + rewardVideoAd.getECPM());

                // This play-again listener mirrors the main one below, but it marks its analytics
                // events with isAgain and reports to mOnVideoAgainAdListener, so a second
                // playback's callbacks stay apart from the first's.
                rewardVideoAd.setRewardPlayAgainInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onAdClicked---> ");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        event.put("isAgain", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onPageDismiss--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        event.put("isAgain", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onAdClose();
                        }
                    }

                    // Play errors are only logged and forwarded; no analytics event is sent for
                    // them.
                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayError---> i:" + i + ", i1: " + i1);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onVideoError();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayEnd--->");
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayStart--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        event.put("isAgain", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
                        if (mOnVideoAgainAdListener != null) {
                            mOnVideoAgainAdListener.onAdShow();
                        }
                    }

                    // The extra-reward, step and skip-to-end callbacks are empty, so they produce
                    // neither events nor listener calls.
                    @Override
                    public void onExtraRewardVerify(int i) {

                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }

                    @Override
                    public void onRewardVerify() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onRewardVerify--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        event.put("isRewardValid", true);
                        event.put("isAgain", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", event);
                        if (mOnVideoAgainAdListener != null) {
                            // The reward is reported as valid with an empty string as the second
                            // argument.
                            mOnVideoAgainAdListener.onRewardVerify(true, "");
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {

                    }
                });

                // The main listener sends the same event names without isAgain and reports to
                // mOnVideoAdListener.
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onAdClicked---> ");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onAdClick();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onPageDismiss--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayError---> i:" + i + ", i1: " + i1);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onVideoError();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayEnd--->");
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onVideoPlayStart--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        // Exposure carries the bid price only for bidding slots, reusing the value
                        // stored when the ad loaded.
                        if (mSourceBean.isBidding()) {
                            event.putEnum("bingPrice", bingPrice + "");
                        }
                        LogUtils.LogD("sessionID","kw onAdShow--->" + mBaseTheoneEvent.get("d_reqadsess") + " bingPrice:" + bingPrice);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onAdShow();
                        }
                    }

                    @Override
                    public void onExtraRewardVerify(int i) {

                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }

                    @Override
                    public void onRewardVerify() {
                        LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onRewardVerify--->");
                        TheoneEvent event = new TheoneEvent();
                        event.putAll(mBaseTheoneEvent);
                        event.put("isRewardValid", true);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRewardVerify", event);
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onRewardVerify(true, "");
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {

                    }
                });

                // onAdLoaded runs only after both listeners are attached, so a caller that shows
                // the ad straight away still gets every callback.
                OnAdRequestListener listener = mBaseOnAdRequestListener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            // This result callback only logs the list; the ad is kept and listeners are set in
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
                LogUtils.LogD("TorriVioSDK", "kw loadRewardVideoAd onRequestResult---> " + adList);
            }
        });

    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // super.showAd runs even when the activity check below returns early.
        super.showAd(activity, adContainer);

        // A null, finishing or destroyed activity cannot host the full-screen player, so nothing
        // is shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // For bidding slots the bid ECPM is set from computeSecondPrice just before playback, and
        // only when an ad has loaded.
        if (mSourceBean.isBidding() && rewardVideoAd != null) {
            rewardVideoAd.setBidEcpm(computeSecondPrice());
        }

        if (rewardVideoAd != null) {
            // Landscape is requested only when an ad setting exists and asks for it; otherwise a
            // null config is passed.
            if (mAdSetting != null && mAdSetting.isShowLandScape()) {
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(true).build();
                rewardVideoAd.showRewardVideoAd(activity, config);
            } else {
                rewardVideoAd.showRewardVideoAd(activity, null);
            }

        }

    }
}
