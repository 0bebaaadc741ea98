/*
 * Loads one banner express ad through the TTAdNative mediation API, shows it in a caller's
 * container and reports each stage as TheoneEvent analytics. requestAd hands off to the base init,
 * which calls initSuccess once the SDK is ready. initSuccess sends a request event and starts
 * loadAd, which keeps the first returned ad in expressAd. showAd later binds the interaction and
 * dislike callbacks and adds that ad's view to the container. Load results go to
 * mBaseOnAdRequestListener, and display events go to mOnAdEventListener.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeToBannerListener;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.csj.utils.UIUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class CsjBannerAdLoader extends CsjBaseAdLoader<CsjBannerAdLoader> {

    /**
     * Holds the first ad from the latest successful load and is null until then. showAd,
     * fillEcpmInfo and destroy all read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Holds the container passed to the latest showAd call, even when it was null, so the dislike
     * callback knows which views to clear.
     */
    private ViewGroup bannerContainer;

    @Override
    public void destroy() {
        // Does nothing when no ad has loaded.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void initSuccess(Activity activity) {
        // When isNeedRequestAd returns false, no request event is sent and no load starts.
        if (!isNeedRequestAd()) {
            return;
        }
        // These keys are written into the shared base event, so every event copied from it later,
        // for loads, clicks and exposures, carries them.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "banner");
        // A copy is used so that the "status" key stays out of the shared base event.
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);
        loadAd();
    }

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request without notifying any listener.
        if (activity == null) {
            return;
        }
        // Setup runs asynchronously, and initSuccess is called only if it succeeds.
        init(activity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        // The container is stored before the null check, so a null container also replaces the
        // previously stored one.
        this.bannerContainer = container;

        if (container == null) {
            LogUtils.showLogE("TorriVioSDK", "showAd csjm banner container is null");
            return;
        }
        // If no ad has loaded or it has no view, nothing is shown and no listener is told.
        if (expressAd != null && expressAd.getExpressAdView() != null) {
            // Listeners are bound here rather than at load time, so clicks and exposures reach
            // mOnAdEventListener only after showAd.
            bindExpressListener(expressAd);
            bindDislikeCallback(activity, expressAd);
            if (container != null) {
                // Existing views are cleared so that the container holds only this banner.
                container.removeAllViews();
                container.addView(expressAd.getExpressAdView());
            }
        }
    }



    private void loadAd() {
        Context context = TorriVioSDK.getContext();
        // The slot size is taken in dp from the ad settings and falls back to 320 by 0 when there
        // are none. It is converted to pixels for the slot.
        int width = mAdSetting != null ? (int) mAdSetting.getAdWidth() : 320;
        int height = mAdSetting != null ? (int) mAdSetting.getAdHeight() : 0;
        AdSlot adSlot = new AdSlot.Builder().setImageAcceptedSize(UIUtils.dp2px(context, width), UIUtils.dp2px(context, height))
                .setMediationAdSlot(new MediationAdSlot.Builder().setMediationNativeToBannerListener(new MediationNativeToBannerListener() {
                    @Override
                    public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo iMediationNativeAdInfo) {
                        // No view is supplied for native ads.
                        return null;
                    }
                }).build())
                .build();
        // Results arrive in the listener below, either as an error or as a list of ads.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "csjm banner onAdFailedToLoad---> code: " + i + " msg: " + s);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                // The failure is recorded as "code,message"; for example, an empty result gives
                // "-1,csjm banner ad list is empty".
                event.putEnum("status_error", i + "," + s);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                if (mBaseOnAdRequestListener != null) {
                    // The listener receives the raw code and message, including -1 for an empty
                    // result.
                    mBaseOnAdRequestListener.onAdLoadFail(i, s);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is reported as a load failure through onError.
                if (list == null || list.size() == 0) {
                    onError(-1, "csjm banner ad list is empty");
                    return;
                }
                // Only the first ad is kept, and any others in the list are ignored.
                expressAd = list.get(0);
                LogUtils.LogD("TorriVioSDK", "csjm banner onAdLoaded--->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                // bingPrice is refreshed only for bidding sources that report an ecpm; otherwise
                // it keeps any earlier value.
                if (mSourceBean.isBidding()) {
                    if (expressAd != null && expressAd.getMediationManager() != null
                            && expressAd.getMediationManager().getShowEcpm() != null) {
                        // The ecpm string is parsed as a float, e.g. "12.5" gives 12.5. On a parse
                        // failure bingPrice is 0.
                        try {
                            bingPrice = Float.parseFloat(expressAd.getMediationManager().getShowEcpm().getEcpm());
                        } catch (Exception e) {
                            bingPrice = 0f;
                        }
                    }
                }
                if (mSourceBean.isBidding()) {
                    // The float is written as text, so 12.5 becomes "12.5".
                    event.putEnum("bingPrice", bingPrice + "");
                }
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }

            }
        });
    }


    /**
     * Copies the showing ad's platform name, slot id and ecpm into the gm fields and the event.
     * When the ad or its ecpm info is missing, both are left unchanged.
     */
    private void fillEcpmInfo(TheoneEvent event) {
        if (expressAd != null && expressAd.getMediationManager() != null && expressAd.getMediationManager().getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjmm loadSplashAd onAdShow --->gmAdPfCode:" + expressAd.getMediationManager().getShowEcpm().getSlotId());
            gmPlatform = expressAd.getMediationManager().getShowEcpm().getSdkName();
            gmPosId = expressAd.getMediationManager().getShowEcpm().getSlotId();
            gmPreEcpm = expressAd.getMediationManager().getShowEcpm().getEcpm();

            event.putEnum("gmAdPlatform", gmPlatform);
            event.putEnum("gmAdPfCode", gmPosId);
            event.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }

    private void bindExpressListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onAdClicked--->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                fillEcpmInfo(event);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onAdShow--->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                fillEcpmInfo(event);
                // The exposure event carries the price set during the last load.
                if (mSourceBean.isBidding()) {
                    event.putEnum("bingPrice", bingPrice + "");
                }
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // Render results are forwarded to the listener but are not sent as analytics
                // events.
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onRenderFail---> code: " + i + " msg: " + s);
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderFail(i, s);
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                LogUtils.LogD("TorriVioSDK", "csjm TTNativeExpressAd onRenderSuccess---> ");
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onRenderSuccess(view);
                }
            }
        });
    }
    /**
     * When the user picks a dislike option, the banner is cleared from the stored container and a
     * close is reported. A cancel is only logged.
     */
    protected void bindDislikeCallback(final Activity activity, TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                LogUtils.LogD("TorriVioSDK","csjm dislike onSelected---> ");
                // This uses the container from the most recent showAd call, which may not be the
                // one the ad was added to.
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClose();
                }
            }

            @Override
            public void onCancel() {
                LogUtils.LogD("TorriVioSDK", "csjm dislike onCancel---> ");
            }

            @Override
            public void onShow() {

            }
        });
    }

}
