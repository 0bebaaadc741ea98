/*
 * Loads one express feed ad and renders it into a caller's container. requestAd only starts init;
 * initSuccess sends the request sized from AdSetting and keeps the first returned ad. showAd
 * stores the container, attaches the interaction callbacks and calls render. On render success,
 * the rendered view replaces the container's children and is passed to mOnAdEventListener. Unlike
 * the full-screen loader, the ad stays referenced after showing until destroy.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;

import java.util.List;

/**
 * 穿山甲信息流模板广告
 */
public class PangleNativeExpressAdLoad extends PangleAdLoad<PangleNativeExpressAdLoad> {

    private TTNativeExpressAd expressAd;
    private ViewGroup container;

    @Override
    public void requestAd(Activity activity) {
        // Null activity: no init, and nothing is reported for this source.
        if (activity == null) {
            return;
        }
        // 初始化成功后在 initSuccess 中请求
        init(activity);
    }

    @Override
    public void initSuccess(Activity activity) {
        if (!isNeedRequestAd() || adNative == null) {
            return;
        }
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "card");
        logReqStart();
        // Sizes are in dp per AdSetting; without an AdSetting both are 0, and that 0 is passed to
        // the SDK as is.
        float width = mAdSetting != null ? mAdSetting.getAdWidth() : 0;
        float height = mAdSetting != null ? mAdSetting.getAdHeight() : 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(width, height)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadNativeExpressAd onError---> code: " + code + " message: " + message);
                logReqError(code + "," + message);
                mBaseOnAdRequestListener.onAdLoadFail(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as failure code -1, but unlike onError it is
                // not passed to logReqError.
                if (ads == null || ads.isEmpty()) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, "csj native express ad list is empty");
                    return;
                }
                // Only the first ad is kept, matching setAdCount(1) above.
                expressAd = ads.get(0);
                logReqSuccess();
                mBaseOnAdRequestListener.onAdLoaded();
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        if (activity == null || activity.isFinishing() || expressAd == null) {
            return;
        }
        // Stored because onRenderSuccess fires later and needs it; a later showAd replaces it, so
        // the view goes to the newest container.
        this.container = container;
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                logAdClick();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                // Exposure is logged on show, not on render success.
                logAdExposure();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render failure leaves the container's current children in place.
                logRenderFail(code + "," + msg);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Children are cleared first, so the container ends up holding only this ad view;
                // with no container the view is only passed to the listener.
                if (PangleNativeExpressAdLoad.this.container != null) {
                    PangleNativeExpressAdLoad.this.container.removeAllViews();
                    PangleNativeExpressAdLoad.this.container.addView(view);
                }
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderSuccess(view);
                }
            }
        });
        // The listener is attached before render(), since render results arrive only through it.
        logRenderStart();
        expressAd.render();
    }

    @Override
    public void destroy() {
        // Releases the ad whether or not it was shown, since showAd keeps the reference.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
