/*
 * Loads one Pangle draw-feed express ad and renders it into a container the caller supplies.
 * requestAd goes through PangleAdLoad.init, which calls initSuccess once the SDK is ready.
 * initSuccess sends a sized request and reports request, success or error to analytics and to
 * mBaseOnAdRequestListener. showAd, called after onAdLoaded, binds the interaction listener and
 * calls render, and onRenderSuccess places the view into the stored container. The drawAd and
 * container fields are shared between these steps.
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
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * 视频信息流
 */
public class DrawAdLoad extends PangleAdLoad<DrawAdLoad> {

    /**
     * Set by onNativeExpressAdLoad and read by showAd; a later successful load replaces it.
     */
    private TTNativeExpressAd drawAd;
    /**
     * Stored by showAd only when the activity is usable, and read by onRenderSuccess.
     */
    private ViewGroup container;

    /**
     * Releases the loaded ad if there is one, without clearing the reference.
     */
    @Override
    public void destroy() {
        if(drawAd!=null){
            drawAd.destroy();
        }
    }

    /**
     * Called once adNative exists; when isNeedRequestAd returns false, no request is made and no
     * event is logged.
     */
    @Override
    public void initSuccess(Activity activity) {
        if (!isNeedRequestAd()) {
            return;
        }
        // Tags the shared base event so every later event from this loader carries the source and
        // the "drawnative" style.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "drawnative");

        // A copy carries "status" so the base event stays free of it.
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);
        // The size falls back to 0x0 without a setting; otherwise, for example, 720 by 1280 from
        // mAdSetting becomes the accepted size.
        float expressViewWidth = 0, expressViewHeight = 0;

        if (mAdSetting != null) {
            expressViewWidth = mAdSetting.getAdWidth();
        }

        if (mAdSetting != null) {
            expressViewHeight = mAdSetting.getAdHeight();
        }

        // One ad for the configured position id, with LOAD as the load type; unlike the banner
        // request, no deep-link flag is set.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadExpressDrawVf onError---> code: " + code + " message: " + message);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                // The error is logged as "code,message", for example "20001,no fill".
                event.putEnum("status_error", code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadExpressDrawVf" + " onNativeExpressAdLoad--->");
                // A null or empty list is reported to the caller as a load failure.
                if (ads == null || ads.size() == 0) {
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "no ad");
                    }
                    return;
                }
                // Only the first ad is used, since one was requested.
                drawAd = ads.get(0);

                // Copies request_id into the base event for later events; any exception while
                // reading it is ignored and the load still succeeds.
                try {

                    String request_id = (String) drawAd.getMediaExtraInfo().get("request_id");
                    mBaseTheoneEvent.putEnum("request_id", request_id);

                } catch (Exception e) {
                }

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

                // drawAd is already assigned, so showAd can run from this callback.
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }


            }
        });
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
    }

    @Override
    public void showAd(Activity activity,ViewGroup container) {
        // The base showAd runs first; only after that does a null, finishing or destroyed activity
        // stop the method, before the container is stored or anything is rendered.
        super.showAd(activity, container);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.container = container;
        // The listener is bound before render() so the render callbacks are received; with no
        // loaded ad, nothing renders.
        if (drawAd != null) {

            bindDrawListener(drawAd);
            drawAd.render();
        }

    }

    /**
     * Sends clicks and exposures to analytics and to mOnAdEventListener; render failures are only
     * logged and passed to the listener.
     */
    private void bindDrawListener(TTNativeExpressAd openAd) {
        openAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadExpressDrawVf" + " onAdClick---> ");

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadExpressDrawVf" + " onAdShow--->");

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadExpressDrawVf" + " onRenderFail--->");

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(code, msg);
                }
            }


            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadExpressDrawVf" + " onRenderSuccess--->" + " width: " + width + " height: " + height);

                // The rendered view replaces whatever the container held; with no container, only
                // the listener is told.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }


                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderSuccess(view);
                }


            }


        });

    }

}
