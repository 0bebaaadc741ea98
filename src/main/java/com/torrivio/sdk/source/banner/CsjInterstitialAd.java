/*
 * Requests and shows one interstitial-style ad, which the SDK loads and plays as a full-screen
 * video. requestAd begins the inherited init, and initSuccess marks mBaseTheoneEvent with source
 * csjm and style insertfullscreen before loadAd sends the slot. The load callback keeps the ad in
 * fullScreenVideoAd and reports success or failure to mBaseOnAdRequestListener. showAd plays the
 * kept ad once the mediation manager is ready, wiring interactionListener so exposure, click and
 * close reach analytics and mOnVideoAdListener. destroy frees the mediation manager and nulls the
 * field, after which showAd logs an error and returns until another load finishes.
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
 * @Description: 聚合 csjm 插屏
 */
public class CsjInterstitialAd extends CsjBaseAdLoader<CsjInterstitialAd> {

    private TTFullScreenVideoAd fullScreenVideoAd;

    public CsjInterstitialAd() {
        Handler mHandler = new Handler(Looper.getMainLooper());       // 创建主线程的 Handler
    }

    @Override
    public void initSuccess(Activity activity) {
        // If no request is needed, nothing is logged and no listener fires, so the caller never
        // receives a load outcome.
        if (!isNeedRequestAd()) return;
        // The exposure and click events copy mBaseTheoneEvent, so these keys have to be set before
        // any of those events can happen.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "insertfullscreen");
        logReqStart();
        loadAd();
    }

    @Override
    public void requestAd(Activity activity) {
        // 初始化 聚合的 SDK 完成回调后执行广告的请求
        if(null == activity) return;
        // A null activity is ignored without a callback. Otherwise this only begins init, and
        // loading happens afterwards in initSuccess.
        init(activity);
    }

    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onInterstitialShow--->");
            // Each exposure gets its own event, so the show time, price and mediation keys are
            // never written into mBaseTheoneEvent.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Non-bidding sources omit bingPrice entirely rather than sending 0.
            if(mSourceBean.isBidding()){
                theoneEvent.putEnum("bingPrice", "" + bingPrice);
            }
            theoneEvent.putEnum("showTs", "" + System.currentTimeMillis());
            // This adds the mediation platform, slot and eCPM of the shown ad when they are
            // available.
            reportEcpm(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onInterstitialAdClick--->");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Click events carry the base and mediation keys but no showTs or bingPrice.
            reportEcpm(theoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onAdClose() {
            LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onInterstitialClosed--->");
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
        // The parent showAd is called before any check, so it runs even for a finishing activity
        // or a missing ad.
        super.showAd(mActivity, bannerContainer);
        // These early returns notify no listener.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (fullScreenVideoAd == null) {
            LogUtils.showLogE("TorriVioSDK", "show csjm interstitial===> mInterstitialAd is null");
            return;
        }
        // When the ad has no mediation manager or is not ready yet, the load-fail callback is used
        // with code -1, and the ad stays stored for another attempt.
        if (fullScreenVideoAd.getMediationManager() != null && fullScreenVideoAd.getMediationManager().isReady()) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(mActivity);
        }else {
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, "csjm interstitialAd is not ready");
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

        // A missing mAdSetting leaves width and height at 0. The casts below drop the fraction, so
        // 250.9 dp becomes 250 before dp2px.
        float mWidthDp = 0;
        if (mAdSetting != null) {
            mWidthDp = mAdSetting.getAdWidth();
        }
        float mHeightDp = 0;
        if (mAdSetting != null) {
            mHeightDp = mAdSetting.getAdHeight();
        }
        // The slot carries the position id, a constant user id, the chosen orientation, the pixel
        // size, and mediation flags for muting, SurfaceView use and bid notification.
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
                        "csjm onInterstitialLoadFail ---> code: " + code + " msg: " + message);
                // The render-fail log joins code and message with a comma, so code 5 with "no ad"
                // becomes "5,no ad".
                logRenderFail("" + code + "," + message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.LogD("TorriVioSDK", "csjm loadAd onInterstitialLoad--->");
                fullScreenVideoAd = ad;
                // The price is parsed only when the source bids and show-eCPM info exists; in
                // every other case bingPrice keeps its previous value.
                if(mSourceBean.isBidding() && fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null && fullScreenVideoAd.getMediationManager().getShowEcpm() != null){
                    try {
                        // Parsing a null or non-numeric eCPM throws, and the catch resets bingPrice
                        // to 0. "8.25" gives 8.25f.
                        bingPrice = Float.parseFloat(fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm());
                    }catch (Exception ignored){
                        bingPrice = 0f;
                    }
                }
                // This runs whether or not the eCPM parse succeeded, so onAdLoaded fires even when
                // bingPrice fell back to 0.
                logReqSuccess();
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The cached instance overwrites the stored one, and showAd uses whichever arrived
                // last.
                fullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Apart from filling the event, this overwrites the inherited gmPlatform, gmPosId and
     * gmPreEcpm with the shown ad's sdk name, slot id and eCPM string. Without show-eCPM info,
     * none of the keys are added and the fields are left unchanged.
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
