/*
 * Loads and shows a CSJ (Pangle) splash ad. requestAd hands off to the inherited init, and
 * initSuccess tags the event, sizes the slot and calls loadSplashAd with a timeout. When the ad
 * loads it is stored in splashAd and a success is logged, but the request listener hears
 * onAdLoaded only after onSplashRenderSuccess. Load failures, render failures and a null ad all
 * reach onAdLoadFail. showAd must come after a successful load: it attaches the show listener to
 * the stored ad, puts the ad's view into the container, and forwards show, click and close to
 * mOnSplashAdEventListener.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.DensityUtils;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 穿山甲开屏
 */
public class PangleSplashAdLoad extends PangleAdLoad<PangleSplashAdLoad> {

    /**
     * Set only by onSplashLoadSuccess and read by showAd, which does nothing while it is still
     * null.
     */
    private CSJSplashAd splashAd;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // 初始化成功后在 initSuccess 中请求
        init(activity);
    }

    @Override
    public void initSuccess(Activity activity) {
        // Returns without logging or requesting when isNeedRequestAd is false or adNative was
        // never created.
        if (!isNeedRequestAd() || adNative == null) {
            return;
        }
        // These tags are set before logReqStart so the start log and every later log of this
        // request carry source and style.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "splash");
        logReqStart();
        // 未设置尺寸时用整屏像素
        int width = mAdSetting != null ? (int) mAdSetting.getAdWidth() : 0;
        int height = mAdSetting != null ? (int) mAdSetting.getAdHeight() : 0;
        // Only the height decides the fallback, so a configured width with height 0 is replaced as
        // well. getRealMetrics includes the system bars, so a 1080x2340 screen gives 1080x2340 and
        // not the smaller app area.
        if (height == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        // The image size is passed in pixels and the express view size in dp, so the same size
        // goes in twice. On a density 3.0 screen, 1080x2340 px becomes 360x780 dp through px2dip.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(DensityUtils.px2dip(activity, width), DensityUtils.px2dip(activity, height))
                .setAdCount(1)
                .build();
        // The timeout is in milliseconds. A configured value of 0 counts as unset and keeps 5000.
        int adTimeOut = 5000;
        if (mAdSetting != null && mAdSetting.getAdTimeOut() != 0) {
            adTimeOut = mAdSetting.getAdTimeOut();
        }
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadSplashAd onSplashLoadSuccess--->");
                // A null ad is reported as a load failure with code -1 and is not stored.
                if (ad == null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, "csj splash ad is null");
                    return;
                }
                // The ad is kept for showAd, but onAdLoaded waits until rendering succeeds.
                splashAd = ad;
                logReqSuccess();
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                logReqError(error.getCode() + "," + error.getMsg());
                mBaseOnAdRequestListener.onAdLoadFail(error.getCode(), error.getMsg());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure is reported to the same onAdLoadFail as a load failure, so the
                // caller cannot tell the two apart by callback.
                logRenderFail(error.getCode() + "," + error.getMsg());
                mBaseOnAdRequestListener.onAdLoadFail(error.getCode(), error.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }, adTimeOut);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // With no container or no loaded ad, no listener is attached and nothing is added.
        if (container == null || splashAd == null) {
            return;
        }
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                logAdExposure();
                if (mOnSplashAdEventListener != null) {
                    mOnSplashAdEventListener.onAdShow();
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                logAdClick();
                if (mOnSplashAdEventListener != null) {
                    mOnSplashAdEventListener.onAdClick();
                }
            }

            // A close with type 2 is not logged as a close and reaches onAdTimeOver. Every other
            // type is logged and reaches onAdClose. Logging still happens when no event listener
            // is set.
            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // closeType 2：倒计时结束
                if (closeType != 2) {
                    logAdClose();
                }
                if (mOnSplashAdEventListener == null) {
                    return;
                }
                if (closeType == 2) {
                    mOnSplashAdEventListener.onAdTimeOver();
                } else {
                    mOnSplashAdEventListener.onAdClose();
                }
            }
        });
        // Existing children are cleared first so that the splash view is the container's only
        // child.
        container.removeAllViews();
        container.addView(splashAd.getSplashView());
    }

    @Override
    public void destroy() {
    }
}
