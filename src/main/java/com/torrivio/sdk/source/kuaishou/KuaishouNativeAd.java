/*
 * Requests one self-rendered native ad from the Ks SDK and hands its content to a layout supplied
 * by the host. requestAd goes ahead only when mAdSetting provides a custom view. It sends a
 * request event, keeps the first loaded ad, stores its eCPM for bidding slots and calls
 * onAdLoaded. It then registers the custom view and the click views, so that clicks and exposures
 * reach analytics and mOnNativeCustomAdListener. showAd later fills a NativeCustomAdInfo from the
 * ad's text and images, places the video in the media view, wires the dislike view, sets the bid
 * price, and passes the custom view and info to onRenderView.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends KsBaseAdLoad<KuaishouNativeAd> {


    /**
     * Set from the first ad in a non-empty load result; showAd returns while it is null.
     */
    private KsNativeAd nativeAd;

    /**
     * Application context taken in requestAd and later passed to getVideoView; it stays null
     * unless a request with a custom view has run.
     */
    private Context appContext;

    @Override
    public void requestAd(Activity activity) {
        super.init(activity);
        if (activity == null) {
            return;
        }
        if (!isNeedRequestAd()) {
            return;
        }
        // Without a custom view nothing is requested: only an error log is written, and neither
        // analytics nor the request listener hears about it.
        if (mAdSetting != null && mAdSetting.getCustomView() != null) {
            appContext = activity.getApplicationContext();
            mBaseTheoneEvent.putEnum("source", "kw");
            mBaseTheoneEvent.putEnum("style", "cardcustom");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status", "request");
            TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

            KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId()))
                    .adNum(1).build();
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // A missing load manager ends the request without calling the fail listener, after the
            // request event was already sent.
            if (loadManager == null) {
                return;
            }
            loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.LogD("TorriVioSDK", "kw KsNativeUnifiedAdLoad onError---> code: " + i + " msg: " + s);
                    TheoneEvent errorFailEvent = new TheoneEvent();
                    errorFailEvent.putAll(mBaseTheoneEvent);
                    errorFailEvent.putEnum("status_error", i + "," + s);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", errorFailEvent);
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(i, s);
                    }
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> adList) {
                    LogUtils.LogD("TorriVioSDK", "kw KsNativeUnifiedAdLoad onNativeAdLoad---> ");
                    if (adList != null && !adList.isEmpty()) {
                        // Only the first ad is used; further entries are ignored.
                        nativeAd = adList.get(0);

                        TheoneEvent successEvent = new TheoneEvent();
                        successEvent.putAll(mBaseTheoneEvent);
                        successEvent.putEnum("status", "success");
                        // For bidding slots the eCPM goes into the inherited bingPrice, so the
                        // success event and later exposure events report the same price.
                        if (mSourceBean.isBidding()) {
                            bingPrice = nativeAd.getECPM();
                            successEvent.putEnum("bingPrice", bingPrice + "");
                        }
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", successEvent);
                        // onAdLoaded runs before the custom view is registered below, so anything
                        // the listener does synchronously happens before click and exposure
                        // tracking is wired.
                        if (mBaseOnAdRequestListener != null) {
                            mBaseOnAdRequestListener.onAdLoaded();
                        }

                        // The custom view and the list of click views are registered with the ad;
                        // the listener below then receives the clicks and exposures the SDK
                        // reports for them.
                        nativeAd.registerViewForInteraction(activity, mAdSetting.getCustomView(),
                                mAdSetting.getClickViewList(), new KsNativeAd.AdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View itemView, KsNativeAd ad) {
                                        LogUtils.LogD("TorriVioSDK", "kw registerViewForInteraction onAdClicked---> ");
                                        TheoneEvent clickEvent = new TheoneEvent();
                                        clickEvent.putAll(mBaseTheoneEvent);
                                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);
                                        if (mOnNativeCustomAdListener != null) {
                                            mOnNativeCustomAdListener.onAdClick();
                                        }
                                    }

                                    @Override
                                    public void onAdShow(KsNativeAd ad) {
                                        // An exposure clears the inherited isAdReady flag once the
                                        // ad has been shown.
                                        isAdReady = false;
                                        LogUtils.LogD("TorriVioSDK", "kw registerViewForInteraction onAdShow---> ");
                                        TheoneEvent exposureEvent = new TheoneEvent();
                                        exposureEvent.putAll(mBaseTheoneEvent);
                                        if (mSourceBean.isBidding()) {
                                            exposureEvent.putEnum("bingPrice", bingPrice + "");
                                        }
                                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", exposureEvent);
                                        if (mOnNativeCustomAdListener != null) {
                                            mOnNativeCustomAdListener.onAdShow();
                                        }
                                    }

                                    @Override
                                    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                        return false;
                                    }

                                    @Override
                                    public void onDownloadTipsDialogShow() {

                                    }

                                    @Override
                                    public void onDownloadTipsDialogDismiss() {

                                    }
                                });
                    } else if (mBaseOnAdRequestListener != null) {
                        // An empty or null list is reported with code -1, and no analytics error
                        // event is sent, unlike onError.
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "kw native ad list is empty");
                    }
                }
            });
        } else {
            LogUtils.showLogE("TorriVioSDK", "ks requestAd mAdSetting is null---> ");
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        super.showAd(activity, viewGroup);
        // super.showAd runs first; after that, a missing, finishing or destroyed activity stops
        // rendering.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (nativeAd == null) {
            return;
        }
        NativeCustomAdInfo customAdInfo = new NativeCustomAdInfo();
        // The title field takes the advertised app's name.
        customAdInfo.setTitle(nativeAd.getAppName());
        customAdInfo.setIconUrl(nativeAd.getAppIconUrl());
        // When the image list is null the info has no image list; otherwise each KsImage becomes
        // an AdImage holding its width, height and URL.
        if (nativeAd.getImageList() != null) {
            List<AdImage> adImages = new ArrayList<>();
            for (KsImage image : nativeAd.getImageList()) {
                adImages.add(new AdImage(image.getWidth(), image.getHeight(), image.getImageUrl()));
            }
            customAdInfo.setAdImageList(adImages);
        }
        // material type 1 is a video ad
        if (nativeAd.getMaterialType() == 1) {
            // The video view is detached from any earlier parent first, because an Android view
            // can have only one parent and addView would throw otherwise.
            View videoView = nativeAd.getVideoView(appContext, null);
            if (videoView != null) {
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                }
                // The video is shown only when the setting supplies a media view; otherwise the
                // created video view is left unattached.
                ViewGroup adMediaView = mAdSetting.getAdMediaView();
                if (adMediaView != null) {
                    adMediaView.removeAllViews();
                    adMediaView.addView(videoView);
                }
            }
        }
        customAdInfo.setDescriptionText(nativeAd.getAdDescription());
        customAdInfo.setInteractionType(nativeAd.getInteractionType());
        customAdInfo.setMaterialType(nativeAd.getMaterialType());
        // The custom view is detached from its current parent so the caller can add it again in
        // onRenderView.
        View customView = mAdSetting.getCustomView();
        if (customView != null && customView.getParent() != null) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        // The dislike view is made visible, and a click on it detaches the custom view and reports
        // onAdClose.
        View dislikeView = mAdSetting.getDislikeView();
        if (dislikeView != null) {
            dislikeView.setVisibility(View.VISIBLE);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customView != null && customView.getParent() != null) {
                        ((ViewGroup) customView.getParent()).removeView(customView);
                    }
                    if (mOnNativeCustomAdListener != null) {
                        mOnNativeCustomAdListener.onAdClose();
                    }
                }
            });
        }
        // For bidding slots the bid price is set after the info is built and before the caller is
        // asked to render.
        if (mSourceBean.isBidding()) {
            if (nativeAd != null) {
                nativeAd.setBidEcpm(computeSecondPrice());
            }
        }
        // The caller receives the detached custom view together with the filled info and decides
        // where to place it.
        if (mOnNativeCustomAdListener != null) {
            mOnNativeCustomAdListener.onRenderView(customView, customAdInfo);
        }
    }
}
