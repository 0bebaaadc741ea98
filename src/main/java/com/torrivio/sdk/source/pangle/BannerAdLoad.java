/*
 * Loads one Pangle banner express ad and renders it into a container the caller supplies.
 * requestAd goes through PangleAdLoad.init, which starts the SDK and then calls initSuccess.
 * initSuccess sizes and sends the request, and the load callbacks log analytics events and notify
 * mBaseOnAdRequestListener. showAd is meant to follow onAdLoaded: it binds the interaction and
 * dislike listeners and calls render. onRenderSuccess then swaps the ad view into the container
 * stored by showAd. The bannerAd and container fields are shared across loading, showing and the
 * SDK callbacks.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * 横幅
 */
public class BannerAdLoad extends PangleAdLoad<BannerAdLoad> {

    /**
     * Set by onNativeExpressAdLoad and read by showAd and onRenderSuccess; it is destroyed and
     * cleared before each new request.
     */
    private TTNativeExpressAd bannerAd;
    /**
     * Written by each showAd and read later by the render and dislike callbacks, so the most
     * recent showAd decides where the view goes.
     */
    private ViewGroup container;

    /**
     * Releases the loaded ad if there is one; the reference itself is not cleared here.
     */
    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    /**
     * Runs only after PangleAdLoad.init has seen the SDK start and has set adNative; when
     * isNeedRequestAd returns false, nothing is requested or logged.
     */
    @Override
    public void initSuccess(Activity activity) {
        if (!isNeedRequestAd()) {
            return;
        }
        // These keys go into the shared base event before any copy is made, so request, error,
        // success, click and exposure events all carry them.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "banner");

        // Each event is a fresh copy of the base fields, so "status" stays out of mBaseTheoneEvent
        // and never reaches later click or exposure events.
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);

        // The previous ad is destroyed and cleared before a new request.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        // With no setting the accepted size stays 0x0; otherwise both values come from mAdSetting,
        // so a 320 by 50 setting requests 320x50.
        float expressViewWidth = 0, expressViewHeight = 0;

        if (mAdSetting != null) {
            expressViewWidth = mAdSetting.getAdWidth();
        }

        if (mAdSetting != null) {
            expressViewHeight = mAdSetting.getAdHeight();
        }
        LogUtils.showLogD(TorriVioSDK.class.getSimpleName(), " requestAd---> "
                + " expressViewWidth: " + expressViewWidth
                + " expressViewHeight: " + expressViewHeight
        );
        // Asks for a single ad at the configured position id, with deep links allowed and LOAD as
        // the load type.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        // The callbacks arrive later from the SDK and use TorriVioSDK.getContext() for analytics
        // instead of the activity passed in here.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "loadBannerExpressAd---> code: " + code + " msg: " + message);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                // Failures are logged as "code,message" under status_error; for example, code
                // 20001 with message "no fill" gives "20001,no fill".
                event.putEnum("status_error", code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj banner " + "onNativeExpressAdLoad---> ");
                // A null or empty list is reported as a load failure.
                if (ads == null || ads.size() == 0) {
                    if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "csj banner ad list is empty");
                    return;
                }
                // Only the first ad is kept, in line with setAdCount(1).
                bannerAd = ads.get(0);
                // request_id goes into the base event so that every later event carries it; any
                // exception here, such as a null map or a non-String value, is ignored and the
                // load still counts as a success.
                try {

                    String request_id = (String) bannerAd.getMediaExtraInfo().get("request_id");
                    mBaseTheoneEvent.putEnum("request_id", request_id);

                } catch (Exception e) {
                }

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);


                // A missing setting or an interval of 0 leaves the SDK's own slide behaviour; any
                // other value is passed through unchanged, so 30 calls setSlideIntervalTime(30).
                int bannerInterval = mAdSetting != null ? mAdSetting.getBannerInterval() : 0;
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj banner " + "bannerInterval " + " ---> " + bannerInterval);
                if (bannerInterval != 0) {
                    //设置轮播的时间间隔
                    bannerAd.setSlideIntervalTime(bannerInterval);
                }

                // bannerAd is already set at this point, so a showAd called from onAdLoaded finds
                // the ad.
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
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        this.container = container;
        // The field has already been overwritten with null, so render callbacks from an earlier
        // show will not attach a view either.
        if (container == null) {
            LogUtils.showLogE(TorriVioSDK.class.getSimpleName(), "showAd csj banner container is null");
            return;
        }
        // The listeners are bound before render() so the render result callbacks are received;
        // with no loaded ad this does nothing.
        if (bannerAd != null) {
            bindBannerListener(bannerAd);
            bindDislikeCallback(activity, bannerAd);
            bannerAd.render();
        }
    }


    /**
     * Turns SDK interaction callbacks into adClick and adExposure analytics events plus
     * mOnAdEventListener calls; render failures go only to the listener.
     */
    private void bindBannerListener(TTNativeExpressAd bannerAd) {
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj TTNativeExpressAd" + " onAdClicked--->");

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }

            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj TTNativeExpressAd" + " onAdShow--->");

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj TTNativeExpressAd" + " onRenderFail--->" + " code: " + code + " msg: " + msg);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj TTNativeExpressAd" + " onRenderSuccess---> ");

                // When the SDK passes no view, the ad's express view is used; if that is null too,
                // nothing is attached or reported.
                if (view == null && BannerAdLoad.this.bannerAd != null) {
                    view = BannerAdLoad.this.bannerAd.getExpressAdView();
                }

                if (view == null) {
                    return;
                }

                // Clearing first means the container holds only this view, for example replacing
                // an earlier banner after a carousel slide or a second show.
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


    /**
     * Attaches the dislike dialog to the activity. Choosing a reason empties the stored container
     * and reports onAdClose; showing or cancelling the dialog only logs.
     */
    protected void bindDislikeCallback(Activity activity, TTNativeExpressAd bannerAd) {
        bannerAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj dislike" + " onSelected---> ");

                if (container != null) {
                    container.removeAllViews();
                }

                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClose();
                }

            }

            @Override
            public void onCancel() {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj dislike" + " onCancel---> ");
            }
        });
    }


}
