/*
 * Loads one ad via the mediation layer's full-screen video path, tagged as the interstitial style,
 * and shows it on request while reporting analytics. requestAd triggers the inherited init, and
 * initSuccess writes source csjm and style interstitial into mBaseTheoneEvent, then loadAd issues
 * the request. A successful load stores the ad in fullScreenVideoAd and notifies
 * mBaseOnAdRequestListener. showAd plays it only when the mediation manager is ready, after
 * attaching interactionListener, which forwards exposure, click, close, completion and skip.
 * destroy releases the manager and clears the field, so showAd returns early until a fresh load.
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
public class CsjInterstitialExposureAd extends CsjBaseAdLoader<CsjInterstitialExposureAd> {

    private TTFullScreenVideoAd fullScreenVideoAd;

    public CsjInterstitialExposureAd() {
        Handler mHandler = new Handler(Looper.getMainLooper());       // 创建主线程的 Handler
    }

    @Override
    public void initSuccess(Activity activity) {
        // No logging or listener call happens on this path, so the caller is left without a load
        // result.
        if (!isNeedRequestAd()) return;
        // These keys must be present before loading, because each exposure and click event starts
        // as a copy of mBaseTheoneEvent.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "interstitial");
        logReqStart();
        loadAd();
    }

    @Override
    public void requestAd(Activity activity) {
        // 初始化 聚合的 SDK 完成回调后执行广告的请求
        if(null == activity) return;
        // A null activity is silently ignored. The ad request itself is issued later from
        // initSuccess, not here.
        init(activity);
    }

    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            LogUtils.showLogD("TorriVioSDK", "load csjm interstitialAd onInterstitialShow--->");
            // A fresh event per exposure means showTs, bingPrice and the mediation keys stay out
            // of mBaseTheoneEvent.
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("showTs", "" + System.currentTimeMillis());
            // The bingPrice key is only present for bidding sources.
            if(mSourceBean.isBidding()){
                theoneEvent.putEnum("bingPrice", "" + bingPrice);
            }
            // This adds platform, slot and eCPM details of the ad being shown when the mediation
            // manager provides them.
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
            // Clicks report the base and mediation keys, without showTs or bingPrice.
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
        // The parent showAd runs first, even if the checks below then return early.
        super.showAd(mActivity, bannerContainer);
        // Neither of these early returns informs any listener.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        if (fullScreenVideoAd == null) {
            LogUtils.showLogE("TorriVioSDK", "show csjm interstitial===> mInterstitialAd is null");
            return;
        }
        // A missing or not-ready mediation manager is signalled through onAdLoadFail with code -1,
        // and the ad is not cleared, so showAd may be called again later.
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
        // The field is nulled only inside this check, but when it is already null the result is
        // the same.
        if (fullScreenVideoAd != null) {
            if (fullScreenVideoAd.getMediationManager() != null) {
                fullScreenVideoAd.getMediationManager().destroy();
            }
            fullScreenVideoAd = null;
        }
    }

    /**
     * 请求广告
     */
    private void loadAd() {
        // 2 横屏, 1 竖屏
        int orientation = mAdSetting != null && mAdSetting.isShowLandScape() ? 2 : 1;
        Context mContext = TorriVioSDK.getContext();

        // With mAdSetting null, both sizes stay 0. The (int) casts truncate, so a height of 480.5
        // dp is passed to dp2px as 480.
        float mWidthDp = 0;
        if (mAdSetting != null) {
            mWidthDp = mAdSetting.getAdWidth();
        }
        float mHeightDp = 0;
        if (mAdSetting != null) {
            mHeightDp = mAdSetting.getAdHeight();
        }
        // The slot holds the position id from mSourceBean, a fixed user id, the orientation, the
        // pixel size, and mediation settings for muted audio, SurfaceView rendering and bid
        // notification.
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
                // The code and message are joined with a comma, for example code 7 and "load
                // error" give "7,load error".
                logRenderFail("" + code + "," + message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.LogD("TorriVioSDK", "csjm loadAd onInterstitialLoad--->");
                fullScreenVideoAd = ad;
                // Parsing happens only for bidding sources that have show-eCPM info; otherwise
                // bingPrice is left as it was.
                if(mSourceBean.isBidding() && fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null && fullScreenVideoAd.getMediationManager().getShowEcpm() != null){
                    try {
                        // A null or non-numeric eCPM string throws, and the catch resets bingPrice
                        // to 0. "3.6" gives 3.6f.
                        bingPrice = Float.parseFloat(fullScreenVideoAd.getMediationManager().getShowEcpm().getEcpm());
                    }catch (Exception ignored){
                        bingPrice = 0f;
                    }
                }
                // onAdLoaded fires even if the price parse fell back to 0.
                logReqSuccess();
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // The cached ad replaces the stored one, so showAd uses the latest object from the
                // SDK.
                fullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Besides adding three keys to the event, this replaces the inherited gmPlatform, gmPosId and
     * gmPreEcpm with the shown ad's sdk name, slot id and eCPM string. When show-eCPM info is
     * absent, the event gets no such keys and the fields stay as they were.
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
