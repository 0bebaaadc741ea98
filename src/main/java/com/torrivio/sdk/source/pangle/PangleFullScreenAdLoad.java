/*
 * Loads and shows one full-screen video through the adNative client inherited from PangleAdLoad.
 * requestAd only starts init. The request itself is sent in initSuccess, which logs it, loads with
 * the source's posId and reports the outcome to mBaseOnAdRequestListener. showAd attaches the ad's
 * interaction callbacks, which log each event and forward it to mOnVideoAdListener, then displays
 * the stored ad.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 穿山甲全屏视频 / 插屏
 */
public class PangleFullScreenAdLoad extends PangleAdLoad<PangleFullScreenAdLoad> {

    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the call with no init and no result report.
        if (activity == null) {
            return;
        }
        // 初始化成功后在 initSuccess 中请求
        init(activity);
    }

    @Override
    public void initSuccess(Activity activity) {
        // When no request is needed or adNative is missing, the call returns without requesting or
        // reporting anything.
        if (!isNeedRequestAd() || adNative == null) {
            return;
        }
        // Tags are set before logReqStart so the request-start entry carries source and style.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "fullpage");
        logReqStart();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadFullScreenVideoAd onError---> code: " + code + " message: " + message);
                // The log gets code and message joined as "code,message"; the listener receives
                // them separately.
                logReqError(code + "," + message);
                mBaseOnAdRequestListener.onAdLoadFail(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Success is reported here, on load; the cached callback below only refreshes the
                // stored ad.
                fullScreenVideoAd = ad;
                logReqSuccess();
                mBaseOnAdRequestListener.onAdLoaded();
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // The superclass call runs before the checks, so it happens even when no ad is available.
        super.showAd(activity, container);
        if (activity == null || activity.isFinishing() || fullScreenVideoAd == null) {
            return;
        }
        // Callbacks read mOnVideoAdListener when they fire, so a listener set after showAd still
        // receives them.
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Show is logged as video start rather than as an exposure.
                logVideoStart();
                if (mOnVideoAdListener != null) {
                    mOnVideoAdListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                logAdClick();
                if (mOnVideoAdListener != null) {
                    mOnVideoAdListener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                logAdClose();
                if (mOnVideoAdListener != null) {
                    mOnVideoAdListener.onAdClose();
                }
            }

            @Override
            public void onVideoComplete() {
                logVideoEnd();
                if (mOnVideoAdListener != null) {
                    mOnVideoAdListener.onVideoComplete();
                }
            }

            // Skips are forwarded but not logged.
            @Override
            public void onSkippedVideo() {
                if (mOnVideoAdListener != null) {
                    mOnVideoAdListener.onSkippedVideo();
                }
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity);
        // Dropped right after showing, so each loaded ad is shown once and a repeat showAd returns
        // early until another load.
        fullScreenVideoAd = null;
    }

    @Override
    public void destroy() {
        // Releases only an ad still held, meaning one loaded but not shown, through its mediation
        // manager when it has one.
        if (fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager() != null) {
            fullScreenVideoAd.getMediationManager().destroy();
        }
        fullScreenVideoAd = null;
    }
}
