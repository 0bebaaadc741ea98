/*
 * Loads and shows one full-screen video ad through the ad SDK's mediation layer, and reports
 * request, exposure, click and close analytics along the way. requestAd starts the inherited init.
 * initSuccess then tags the base analytics event as source csjm with style fullpage and calls
 * loadAd, which stores the loaded ad in fullScreenVideoAd. showAd plays that stored ad only once
 * its mediation manager reports ready, and it attaches interactionListener first so that events
 * reach analytics and mOnVideoAdListener. destroy releases the mediation manager and clears the
 * field, so the next showAd logs an error and returns until a new load completes.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.csj.utils.UIUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * @Description: 聚合 csjm 全屏
 */
public class CsjFullScreenVideoAd extends CsjBaseAdLoader<CsjFullScreenVideoAd> {

    private TTFullScreenVideoAd fullScreenVideoAd;

    public CsjFullScreenVideoAd() {
        Handler mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void initSuccess(Activity activity) {
        // When isNeedRequestAd is false, the method returns without logging or calling any
        // listener, so the caller gets no load result.
        if (!isNeedRequestAd()) return;
        // Every exposure and click event below copies mBaseTheoneEvent, so these keys must be in
        // place before loadAd can lead to those events.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "fullpage");
        logReqStart();
        loadAd();
    }

    @Override
    public void requestAd(Activity activity) {
        // 初始化 聚合的 SDK 完成回调后执行广告的请求
        if(null == activity) return;
        // This only starts the inherited init; the request itself is made later from initSuccess.
        // A null activity is dropped silently.
        init(activity);
    }

    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            LogUtils.showLogD("TorriVioSDK", "load csjm FullScreenVideo onAdShow--->");
            // A new event for each exposure keeps showTs, the price and the mediation keys out of
            // mBaseTheoneEvent, so they do not leak into later shows or clicks.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Only bidding sources send bingPrice; for other sources the key is absent rather than
            // 0.
            if(mSourceBean.isBidding()){
                // The price parsed at load time. If parsing failed, it is 0.
                theoneEvent.putEnum("bingPrice", "" + bingPrice);
            }
            theoneEvent.putEnum("showTs", "" + System.currentTimeMillis());
            // This adds the platform, slot and eCPM of the ad actually shown, when the mediation
            // manager has them.
            reportEcpm(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.showLogD("TorriVioSDK", "load csjm FullScreenVideo onAdVideoBarClick--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            reportEcpm(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.showLogD("TorriVioSDK", "load csjm FullScreenVideo onAdClose--->");
            logAdClose();
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onSkippedVideo();
            }
        }
    };

    @Override
    public void showAd(Activity mActivity, ViewGroup bannerContainer) {
        // The inherited showAd runs before the guards, so it still runs when the activity is
        // unusable or no ad is loaded.
        super.showAd(mActivity, bannerContainer);
        // In these early returns no listener is told, so a caller waiting for onAdShow hears
        // nothing.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (fullScreenVideoAd == null) {
            LogUtils.showLogE("TorriVioSDK", "show csjm FullScreenVideo===> mTTFullScreenVideoAd is null");
            return;
        }
        // A loaded ad that is not ready, or has no mediation manager, is reported through the
        // load-fail callback with code -1. The ad is kept, so a later showAd can try again.
        if (fullScreenVideoAd.getMediationManager() != null && fullScreenVideoAd.getMediationManager().isReady()) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(mActivity);
        }else {
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, "csjm FullScreenVideo is not ready");
            }
        }
    }

    @Override
    public void destroy() {
        if (fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null) {
            fullScreenVideoAd.getMediationManager().destroy();
        }
        fullScreenVideoAd = null;
    }

    /**
     * 请求广告
     */
    private void loadAd() {
        // 2 横屏, 1 竖屏
        int orientation = mAdSetting != null && mAdSetting.isShowLandScape() ? 2 : 1;
        Context mContext = TorriVioSDK.getContext();

        // If mAdSetting is null, both sizes stay 0. The (int) casts below truncate, so a width of
        // 320.7 dp reaches dp2px as 320.
        float mWidthDp = 0;
        if (mAdSetting != null) {
            mWidthDp = mAdSetting.getAdWidth();
        }
        float mHeightDp = 0;
        if (mAdSetting != null) {
            mHeightDp = mAdSetting.getAdHeight();
        }
        // The slot combines the position id from mSourceBean, a fixed user id, the orientation
        // above, the size in pixels, and mediation options for muted playback, SurfaceView
        // rendering and bid notification.
        AdSlot adSlot = new AdSlot.Builder()
                //广告id
                .setCodeId(mSourceBean.getPosId())
                //用户id
                .setUserID("user")
                //广告方向
                .setOrientation(orientation)
                .setImageAcceptedSize(UIUtils.dp2px(mContext, (int) mWidthDp), UIUtils.dp2px(mContext, (int) mHeightDp))
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setUseSurfaceView(true)
                        .setBidNotify(true)
                        .build())
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK",
                        "csjm loadFullScreenVideoAd ---> code: " + code + " msg: " + message);
                // A code of 3 with the message "timeout" is logged as "3,timeout".
                logRenderFail("" + code + "," + message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.LogD("TorriVioSDK", "csjm loadAd onFullScreenVideoAdLoad--->");
                fullScreenVideoAd = ad;
                // The price is parsed only for bidding sources that have show-eCPM info; otherwise
                // bingPrice keeps whatever value it already had.
                if(mSourceBean.isBidding() && fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null && fullScreenVideoAd.getMediationManager().getShowEcpm() != null){
                    try {
                        // A null or non-numeric eCPM string throws, and the catch resets bingPrice
                        // to 0. "12.5" gives 12.5f.
                        bingPrice = Float.parseFloat(fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm());
                    }catch (Exception ignored){
                        bingPrice = 0f;
                    }
                }
                // Success is logged and onAdLoaded fires even when the eCPM parse fell back to 0.
                logReqSuccess();
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // This replaces the stored ad with the cached instance, so showAd plays whichever
                // object the SDK delivered last.
                fullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Besides adding three keys to the event, this overwrites the inherited gmPlatform, gmPosId
     * and gmPreEcpm with the shown ad's sdk name, slot id and raw eCPM string. If show-eCPM info
     * is missing, the event gets none of the keys and the fields keep their old values.
     */
    private void reportEcpm(TheoneEvent theoneEvent) {
        if (fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null && fullScreenVideoAd.getMediationManager().getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjm CsjMFeedAdLoad  --->gmAdPfCode:" + fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId());
            gmPlatform = fullScreenVideoAd.getMediationManager().getShowEcpm().getSdkName();
            gmPosId = fullScreenVideoAd.getMediationManager().getShowEcpm().getSlotId();
            gmPreEcpm = fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm();
            theoneEvent.putEnum("gmAdPlatform", gmPlatform);
            theoneEvent.putEnum("gmAdPfCode", gmPosId);
            theoneEvent.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }

}
