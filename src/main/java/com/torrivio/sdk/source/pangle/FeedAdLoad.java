/*
 * Loads one Pangle native feed ad and gives its material to the caller, who draws it in their own
 * view instead of an SDK-rendered one. initSuccess requires mAdSetting with a custom view before
 * it requests anything, and it reports the outcome to analytics and mBaseOnAdRequestListener.
 * After onAdLoaded, showAd registers the custom view and click views for tracking, builds a
 * NativeCustomAdInfo from the ad's fields, and moves a video view into the media view. It then
 * wires up the optional dislike button and calls onRenderView. Clicks, exposures and closes reach
 * mOnNativeCustomAdListener.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流
 */
public class FeedAdLoad extends PangleAdLoad<FeedAdLoad> {

    /**
     * Set by onFeedAdLoad and read by showAd and bindFeedInteraction; destroy releases it.
     */
    private TTFeedAd feedAd;

    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    @Override
    public void initSuccess(Activity activity) {
        // Stops early when isNeedRequestAd returns false; in that case no events are logged.
        if (!isNeedRequestAd()) {
            return;
        }
        // Without a setting or a custom view, the request is dropped after a log line; the request
        // listener is not called.
        if (mAdSetting == null || mAdSetting.getCustomView() == null) {
            LogUtils.LogE(TorriVioSDK.class.getSimpleName(), "csj requestAd" + " AdSetting is null");
            return;
        }
        // The "cardcustom" style goes into the shared base event, so all later events carry it.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "cardcustom");

        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);

        // The image size is fixed at 640x320, whatever the setting says.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build();
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadFeedAd" + " onError---> code: " + code + " msg：" + message);

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                // Failures are logged as "code,message", for example "20001,no fill", before the
                // listener is told.
                event.putEnum("status_error", code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj loadFeedAd" + " onFeedAdLoad--->");
                // A null or empty list is reported as a load failure.
                if (ads == null || ads.isEmpty()) {
                    if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "csj feed ad list is empty");
                    return;
                }
                // Only the first ad is kept, as one was requested.
                feedAd = ads.get(0);

                // request_id is logged and copied into the base event; any exception is ignored
                // and the load still counts as a success.
                try {

                    String request_id = (String) feedAd.getMediaExtraInfo().get("request_id");
                    LogUtils.showLogE(TorriVioSDK.class.getSimpleName(), "onVfListLoad---> request_id: " + request_id);
                    mBaseTheoneEvent.putEnum("request_id", request_id);

                } catch (Exception e) {
                }

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                event.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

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
        // Expects the mAdSetting and custom view that passed the check in initSuccess, because
        // later steps use mAdSetting without a null check; with no loaded ad, it returns after the
        // base showAd.
        super.showAd(activity, container);
        if (feedAd == null) {
            return;
        }
        // Registers tracking on the custom view before the info object is built and handed over.
        bindFeedInteraction();
        NativeCustomAdInfo nativeCustomAdInfo = new NativeCustomAdInfo();
        nativeCustomAdInfo.setTitle(feedAd.getTitle());
        // With no icon the URL is null; the title and description are copied as the SDK returns
        // them.
        nativeCustomAdInfo.setIconUrl(feedAd.getIcon() != null ? feedAd.getIcon().getImageUrl() : null);
        nativeCustomAdInfo.setDescriptionText(feedAd.getDescription());
        // Both codes are converted to this SDK's values by mapInteractionType and mapImageMode
        // below.
        nativeCustomAdInfo.setInteractionType(mapInteractionType(feedAd.getInteractionType()));
        nativeCustomAdInfo.setMaterialType(mapImageMode(feedAd.getImageMode()));
        // If reading the logo fails, the message is logged and the logo stays unset; the rest of
        // the info is still delivered.
        try {
            nativeCustomAdInfo.setAdLogo(feedAd.getAdLogo());
        } catch (Exception e) {
            LogUtils.showLogE(TorriVioSDK.class.getSimpleName(), e.getMessage());
        }

        // Each image is copied with its width, height and URL; a null list leaves the image list
        // unset.
        if (feedAd.getImageList() != null) {
            List<AdImage> adImages = new ArrayList<>();
            for (TTImage image : feedAd.getImageList()) {
                adImages.add(new AdImage(image.getWidth(), image.getHeight(), image.getImageUrl()));
            }
            nativeCustomAdInfo.setAdImageList(adImages);
        }


        // 视频
        if (feedAd.getImageMode() == 5) {
            // An Android view can have only one parent, so the SDK's video view is detached from
            // any earlier parent before it goes into the caller's media view.
            View videoView = feedAd.getAdView();
            if (videoView != null) {
                if (videoView.getParent() != null) {
                    ViewGroup rootView = (ViewGroup) videoView.getParent();
                    rootView.removeView(videoView);
                }
            }
            ViewGroup adMediaView = mAdSetting.getAdMediaView();
            if (adMediaView != null) {
                adMediaView.removeAllViews();
                adMediaView.addView(videoView);
            }
        }


        // The custom view is detached too, so the caller can attach it again when onRenderView
        // delivers it.
        View customView = mAdSetting.getCustomView();//用户传进来的自定义显示的view
        if (customView != null) {
            if (customView.getParent() != null) {
                ViewGroup rootView = (ViewGroup) customView.getParent();
                rootView.removeView(customView);
            }
        }

        //dislike 按钮
        View dislikeBtn = mAdSetting.getDislikeView(); //用户传进来的dislike按钮
        // A dislike dialog is created only when a dislike button is supplied; each click shows the
        // dialog and then sets its callback.
        if (dislikeBtn != null) {
            final TTAdDislike dislikeDialog = feedAd.getDislikeDialog(activity);//dislike 弹窗
            dislikeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dislikeDialog == null) {
                        return;
                    }
                    dislikeDialog.showDislikeDialog();

                    dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // Choosing a reason removes the custom view from its parent and
                            // reports onAdClose; cancelling does nothing.
                            if (customView != null && customView.getParent() != null) {
                                ViewGroup rootView = (ViewGroup) customView.getParent();
                                rootView.removeView(customView);
                            }

                            if (mOnNativeCustomAdListener != null) {
                                mOnNativeCustomAdListener.onAdClose();
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        }
        // The caller receives the detached custom view together with the filled info and decides
        // where to attach it.
        if (mOnNativeCustomAdListener != null) {
            mOnNativeCustomAdListener.onRenderView(customView, nativeCustomAdInfo);
        }
    }

    /**
     * Registers the custom view as the ad container and the setting's click views as clickable. A
     * plain click and a creative click both count as adClick.
     */
    private void bindFeedInteraction() {
        if (feedAd == null) {
            return;
        }
        feedAd.registerViewForInteraction(mAdSetting.getCustomView(), mAdSetting.getClickViewList(), null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj registerViewForInteraction" + " onAdClicked--->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj registerViewForInteraction" + " onAdCreativeClick--->");
                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                LogUtils.LogD(TorriVioSDK.class.getSimpleName(), "csj registerViewForInteraction" + " onAdShow--->");

                TheoneEvent event = new TheoneEvent();
                event.putAll(mBaseTheoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdShow();
                }
            }
        });
    }

    /**
     * Image mode 5, the video case in showAd, maps to 1, and every other mode maps to 2; for
     * example, 3 gives 2.
     */
    private int mapImageMode(int imageMode) {
        if (imageMode == 5) {
            return 1;
        } else {
            return 2;
        }

    }

    /**
     * Types 2 and 3 both map to 2, type 4 maps to 1, and any other value falls through to 0; for
     * example, 5 gives 0.
     */
    private int mapInteractionType(int interactionType) {
        switch (interactionType) {
            case 2:
            case 3:
                return 2;
            case 4:
                return 1;

        }
        return 0;
    }


}
