/*
 * Loads one feed ad through the CSJ mediation native loader, renders it in express mode and places
 * its view in a host container, reporting each stage as an analytics event and to the host
 * listeners. requestAd passes the activity to the base class init, and initSuccess logs the
 * request and calls loadFeedAd. The load callback keeps the first returned ad in feedAd. showAd
 * later registers render callbacks and calls render; only onRenderSuccess attaches the view. Every
 * event starts as a copy of mBaseTheoneEvent, so keys added to one event never reach the shared
 * base event.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.torrivio.sdk.widget.MarqueeLayout;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * Takes adNative, mSourceBean, mAdSetting, the listeners, bingPrice and the gm fields from the CSJ
 * base loader.
 */
public class FeedCardAd extends CsjBaseAdLoader<FeedCardAd> {

    /**
     * Holds the ad from the latest successful load and stays set across failed loads. showAd,
     * fillMediationInfo and destroy all read it.
     */
    private TTFeedAd feedAd;

    /**
     * Saved by showAd and read later by the render and dislike callbacks, so it is the container
     * from the most recent showAd call.
     */
    private ViewGroup container;

    @Override
    public void initSuccess(final Activity activity) {
        // When the base class says no request is needed, nothing is loaded and no event is sent.
        if (!isNeedRequestAd()) {
            return;
        }
        // These two keys go into the shared base event itself, so every later event from this
        // loader carries them.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "card");
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        // Only this copy gets status=request, which keeps the base event free of it.
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest",event);
        loadFeedAd();
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // A null activity is ignored; otherwise the base class init takes over.
        init(activity);
    }

    @Override
    public void showAd(final Activity activity, final ViewGroup container) {
        super.showAd(activity, container);
        LogUtils.LogE("TorriVioSDK","showAd csjm nativead--------------->");
        // The container is stored even when the activity is null and the method returns below.
        this.container = container;
        if (activity == null) {
            return;
        }

        // Without a loaded ad this method does nothing beyond storing the container.
        if (feedAd != null) {
            feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onAdClick() {
                    LogUtils.LogD("TorriVioSDK","csjm loadFeedAd onAdClick---> ");
                    TheoneEvent event = new TheoneEvent();
                    event.putAll(mBaseTheoneEvent);
                    // Adds the mediation network, slot and price to the click event and refreshes
                    // the loader's gm fields.
                    fillMediationInfo(event);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",event);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdShow() {
                    LogUtils.LogD("TorriVioSDK","csjm loadFeedAd onAdShow--->");
                    TheoneEvent event = new TheoneEvent();
                    event.putAll(mBaseTheoneEvent);
                    fillMediationInfo(event);
                    // bingPrice is whatever the last successful load parsed. If parsing failed, it
                    // is 0.
                    if(mSourceBean.isBidding()){
                        event.putEnum("bingPrice",""+bingPrice);
                    }
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",event);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdShow();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    LogUtils.LogD("TorriVioSDK","csjm loadFeedAd onRenderFail---> code: " + code + "msg: " + msg);
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onRenderFail(code, msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1, boolean b) {
                    if (FeedCardAd.this.container != null){
                        // An Android view can have only one parent, so the ad view is detached
                        // from any earlier container first. Adding a view that still has a parent
                        // would throw.
                        if(feedAd.getAdView().getParent() != null){
                            ((ViewGroup) feedAd.getAdView().getParent()).removeView(feedAd.getAdView());
                        }
                        // The marquee wrapper is used only when a setting exists and asks for it.
                        // With no setting, the view is added directly.
                        boolean isNeedMarquee = mAdSetting == null ? false:  mAdSetting.getNativeMarquee();
                        if (isNeedMarquee){
                            //处理跑马灯动画的容器
                            MarqueeLayout marqueeLayout = new MarqueeLayout(FeedCardAd.this.container.getContext());
                            marqueeLayout.addView(feedAd.getAdView());
                            marqueeLayout.startMarquee();
                            FeedCardAd.this.container.addView(marqueeLayout);
                        }else {
                            FeedCardAd.this.container.addView(feedAd.getAdView());
                        }
                    }
                    // The host receives the ad view even when no container was given, so it can
                    // place the view itself.
                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onRenderSuccess(feedAd.getAdView());
                    }
                    // The dislike callback is bound after each successful render, using the
                    // activity from this showAd call.
                    feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            if (FeedCardAd.this.container != null) {
                                // Picking a dislike reason removes every view in the container,
                                // not just the ad. It then reports a close to the host and to
                                // analytics.
                                FeedCardAd.this.container.removeAllViews();
                            }
                            if (mOnAdEventListener != null) {
                                mOnAdEventListener.onAdClose();
                            }
                            TheoneEvent event = new TheoneEvent();
                            event.putAll(mBaseTheoneEvent);
                            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",event);
                        }
                    });
                }
            });
            // Render is started only after the listener is set, so its results reach the callbacks
            // above.
            feedAd.render();
        }
    }

    private void loadFeedAd() {
        // Each size falls back to 0 when there is no setting.
        float adWidth = mAdSetting != null ? mAdSetting.getAdWidth(): 0;
        float adHeight = mAdSetting != null ? mAdSetting.getAdHeight(): 0;
        int imageViewWidth = mAdSetting != null ? mAdSetting.getAdImageWidth(): 0;
        int imageViewHeight = mAdSetting != null ? mAdSetting.getAdImageHeight(): 0;

        AdSlot adSlot;
        // Image size is sent only when both sides are non-zero. For example, width 300 and height
        // 0 takes this first branch, which sets only the express view size.
        if (imageViewWidth == 0 || imageViewHeight == 0) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mSourceBean.getPosId())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adWidth, adHeight)
                    .build();
        } else {
            LogUtils.showLogD("TorriVioSDK","requestAd csj nativead---> imageViewWidth: "+imageViewWidth+" imageViewHeight: "+imageViewHeight);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mSourceBean.getPosId())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(adWidth, adHeight)
                    .setImageAcceptedSize(imageViewWidth, imageViewHeight)
                    .build();
        }

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.LogD("TorriVioSDK","csjm loadFeedAd onError---> code: " + code + " msg：" + msg +" posId: "+mSourceBean.getPosId());
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                // A failure reuses the adRequest event, with status_error holding code and message
                // joined by a comma. For example, code 5 with message x gives "5,x".
                event.putEnum("status_error", code+","+msg );
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",event);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.LogD("TorriVioSDK","csjm loadFeedAd onFeedAdLoad---> posId: "+mSourceBean.getPosId());
                // A null or empty list is reported as a load failure. feedAd keeps any earlier ad.
                if (list == null || list.isEmpty()) {
                    if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "csjm feed ad list is empty");
                    return;
                }

                // Only the first ad is kept; the slot asks for a single ad.
                feedAd = list.get(0);
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                // The price is read only for bidding sources that report show ecpm. A non-numeric
                // ecpm resets bingPrice to 0 and the event goes out without it.
                if(mSourceBean.isBidding() && feedAd != null && feedAd.getMediationManager() !=null && feedAd.getMediationManager().getShowEcpm() != null){
                    try{
                        bingPrice = Float.parseFloat(feedAd.getMediationManager().getShowEcpm().getEcpm());
                        event.putEnum("bingPrice",""+bingPrice);
                    }catch (Exception e){
                        bingPrice = 0f;
                    }
                }
                // The success event is sent before the host hears onAdLoaded.
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",event);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });
    }

    private void fillMediationInfo(TheoneEvent event) {
        // If any link in this chain is null, the event is left unchanged and the gm fields keep
        // their earlier values.
        if(feedAd != null && feedAd.getMediationManager() != null && feedAd.getMediationManager().getShowEcpm() != null){
            LogUtils.LogE("TorriVioSDK","csjm CsjMFeedAdLoad  --->gmAdPfCode:" + feedAd.getMediationManager().getShowEcpm().getSlotId());
            // These fields are loader state shared with the base class and are overwritten on
            // every click and exposure.
            gmPlatform = feedAd.getMediationManager().getShowEcpm().getSdkName();
            gmPosId = feedAd.getMediationManager().getShowEcpm().getSlotId();
            gmPreEcpm = feedAd.getMediationManager().getShowEcpm().getEcpm();
            event.putEnum("gmAdPlatform",gmPlatform);
            event.putEnum("gmAdPfCode",gmPosId);
            event.putEnum("gmAdPfPrice",gmPreEcpm);
        }
    }

    @Override
    public void destroy() {
        // Releases the loaded ad through the SDK. A loader that never loaded an ad does nothing
        // here.
        if (feedAd != null) {
            feedAd.destroy();
        }
    }
}
