/*
 * Requests one feed ad from the ad SDK, logs request, success, failure, click and exposure
 * analytics events, and builds a native view for that ad when it is shown. initSuccess stores the
 * activity and starts loadAd, whose callback keeps the first returned ad in feedAd. showAd picks a
 * layout builder by the ad's image mode; each builder calls bindAdView, which wires dislike, click
 * registration, texts and the call-to-action button. The resulting view and a NativeCustomAdInfo
 * go to the custom-ad listener. showAd renders nothing until a load has succeeded, and the
 * builders inflate with the activity stored by initSuccess.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.R;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.source.csj.utils.UIUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

public class CsjFeedAd extends CsjBaseAdLoader<CsjFeedAd> {

    /**
     * Set only in initSuccess. Every view builder, each Glide load and the dislike dialog use this
     * field; showAd's own activity argument is only checked for liveness.
     */
    private Activity activity;
    /**
     * First ad of the latest successful load. It stays null until onFeedAdLoad runs and is
     * replaced by each later load; showAd and bindAdView return early while it is null.
     */
    private TTFeedAd feedAd;

    /**
     * Does nothing here, so the feed ad and the listeners registered on its views are left as they
     * are.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void initSuccess(Activity activity) {
        // When the base class reports that no request is needed, this returns before the activity
        // is stored, so no request event is logged and no load starts.
        if (!isNeedRequestAd()) return;
        this.activity = activity;
        // These enums go into the shared base event, so every event later copied from it (request,
        // error, success, click, exposure) carries source and style.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "cardcustom");

        // Copying into a fresh event keeps "status" out of the shared base event; otherwise later
        // click and exposure events would inherit "request".
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        // Called after the request event is sent, so the request event always comes before the
        // success or error event for the same load.
        loadAd();
    }

    @Override
    public void requestAd(Activity mActivity) {
        // A null activity is ignored silently: no event is logged and the request listener gets no
        // failure callback.
        if (mActivity == null) return;
        init(mActivity);
    }

    @Override
    public void showAd(Activity activity, ViewGroup root) {
        // The base class runs first, even when the checks below return without rendering anything.
        super.showAd(activity, root);
        // A finishing or destroyed activity produces no view and no onRenderView call.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (feedAd == null) return;
        // Chooses the layout. For example, mode 15 goes to largeVideoView, mode 4 to groupPicView,
        // and mode 3 matches no branch and falls through to largePicView.
        int adImageMode = feedAd.getImageMode();
        LogUtils.LogD("TorriVioSDK", "csjm feed showAd==========> adImageMode: " + adImageMode);
        View view;
        // image modes: 2 small picture, 4 group picture, 5/15 video, 16 vertical picture, others large picture
        if (adImageMode == 2) {
            // Each builder gets a null convertView and a null container, so a fresh layout is
            // inflated on every show. root is only passed to super; the caller receives the view
            // through onRenderView.
            view = smallPicView(null, null);
        } else if (adImageMode == 2) {
            view = largePicView(null, null);
        } else if (adImageMode == 5 || adImageMode == 15) {
            view = largeVideoView(null, null);
        } else if (adImageMode == 4) {
            view = groupPicView(null, null);
        } else if (adImageMode == 16) {
            view = verticalPicView(null, null);
        } else {
            view = largePicView(null, null);
        }
        // Without a listener, the view is still built and registered with the SDK but never handed
        // to anyone.
        if (mOnNativeCustomAdListener != null) {
            NativeCustomAdInfo adInfo = new NativeCustomAdInfo();
            adInfo.setTitle(feedAd.getTitle());
            // The icon URL is null when the ad has no icon image.
            adInfo.setIconUrl(feedAd.getIcon() != null ? feedAd.getIcon().getImageUrl() : null);
            adInfo.setDescriptionText(feedAd.getDescription());
            // Converts the SDK interaction type with mapInteractionType; for example, type 4 is
            // reported as 1.
            adInfo.setInteractionType(mapInteractionType(feedAd.getInteractionType()));
            adInfo.setMaterialType(feedAd.getImageMode());
            adInfo.setAdLogo(feedAd.getAdLogo());
            // A null image list leaves the field unset, and an empty list gives an empty AdImage
            // list. Otherwise each TTImage becomes one AdImage with its width, height and URL, in
            // the same order.
            if (feedAd.getImageList() != null) {
                List<AdImage> mAdImages = new ArrayList<>();
                for (TTImage ttImage : feedAd.getImageList()) {
                    mAdImages.add(new AdImage(ttImage.getWidth(), ttImage.getHeight(), ttImage.getImageUrl()));
                }
                adInfo.setAdImageList(mAdImages);
            }
            // The raw TTFeedAd travels with the info, so the listener can reach the SDK object
            // directly.
            adInfo.setGmNativeAd(feedAd);
            mOnNativeCustomAdListener.onRenderView(view, adInfo);
        }
    }

    /**
     * The only builder wrapped in try/catch. On an exception it returns whatever convertView holds
     * at that moment: null if inflation failed, or an inflated view that may not be bound. No
     * Glide load happens here; the video frame is only named to the binder as the media view.
     */
    private View largeVideoView(View convertView, ViewGroup container) {
        try {
            AdViewHolder mHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_large_video, container, false);
                mHolder = new LargeVideoHolder();
                mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
                mHolder.descView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
                mHolder.sourceView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
                FrameLayout adImageView = (FrameLayout) convertView.findViewById(R.id.iv_listitem_video);
                mHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
                mHolder.dislikeView = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
                mHolder.ctaButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
                RelativeLayout adLogoView = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);

                // The binder maps layout ids to ad roles for the mediation SDK. It is stored in
                // the holder and passed to registerViewForInteraction in bindAdView.
                mHolder.binder = new MediationViewBinder.Builder(R.layout.listitem_ad_large_video)
                        .titleId(R.id.tv_listitem_ad_title).sourceId(R.id.tv_listitem_ad_source)
                        .descriptionTextId(R.id.tv_listitem_ad_desc)
                        .mediaViewIdId(R.id.iv_listitem_video).callToActionId(R.id.btn_listitem_creative)
                        .logoLayoutId(R.id.tt_ad_logo)
                        .iconImageId(R.id.iv_listitem_icon)
                        .build();
                convertView.setTag(mHolder);
                convertView.setTag(mHolder);
            } else {
                // The reuse path expects a LargeVideoHolder in the tag; any other tag throws
                // ClassCastException, which the surrounding catch absorbs.
                mHolder = (LargeVideoHolder) convertView.getTag();
            }
            bindAdView(convertView, mHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Unlike largeVideoView, this has no try/catch, so an inflation or cast failure propagates to
     * showAd.
     */
    private View largePicView(View convertView, ViewGroup container) {
        LargePicHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_large_pic, container, false);
            mHolder = new LargePicHolder();
            mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
            mHolder.descView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
            mHolder.sourceView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
            mHolder.mainImageView = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
            mHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
            mHolder.dislikeView = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
            mHolder.ctaButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout adLogoView = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);
            mHolder.binder = new MediationViewBinder.Builder(R.layout.listitem_ad_large_pic)
                    .titleId(R.id.tv_listitem_ad_title).sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc).mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative).logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            convertView.setTag(mHolder);
        } else {
            mHolder = (LargePicHolder) convertView.getTag();
        }
        bindAdView(convertView, mHolder);
        // Only the first image is loaded into the main image view. An empty or null list leaves it
        // as the layout defines it.
        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
            Glide.with(activity).load(feedAd.getImageList().get(0).getImageUrl()).into(mHolder.mainImageView);
        }
        return convertView;
    }

    /**
     * Same flow as largePicView, using the small-picture layout and holder.
     */
    private View smallPicView(View convertView, ViewGroup container) {
        SmallPicHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_small_pic, container, false);
            mHolder = new SmallPicHolder();
            mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
            mHolder.descView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
            mHolder.sourceView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
            mHolder.mainImageView = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
            mHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
            mHolder.dislikeView = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
            mHolder.ctaButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout adLogoView = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);
            mHolder.binder = new MediationViewBinder.Builder(R.layout.listitem_ad_small_pic)
                    .titleId(R.id.tv_listitem_ad_title).sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc).mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative).logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            convertView.setTag(mHolder);
        } else {
            mHolder = (SmallPicHolder) convertView.getTag();
        }
        bindAdView(convertView, mHolder);
        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
            Glide.with(activity).load(feedAd.getImageList().get(0).getImageUrl()).into(mHolder.mainImageView);
        }
        return convertView;
    }

    /**
     * Same flow as largePicView, using the vertical-picture layout and holder.
     */
    private View verticalPicView(View convertView, ViewGroup container) {
        VerticalPicHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_vertical_pic, container, false);
            mHolder = new VerticalPicHolder();
            mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
            mHolder.descView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
            mHolder.sourceView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
            mHolder.mainImageView = (ImageView) convertView.findViewById(R.id.iv_listitem_image);
            mHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
            mHolder.dislikeView = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
            mHolder.ctaButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout adLogoView = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);
            mHolder.binder = new MediationViewBinder.Builder(R.layout.listitem_ad_vertical_pic)
                    .titleId(R.id.tv_listitem_ad_title).sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc).mainImageId(R.id.iv_listitem_image)
                    .callToActionId(R.id.btn_listitem_creative).logoLayoutId(R.id.tt_ad_logo)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            convertView.setTag(mHolder);
        } else {
            mHolder = (VerticalPicHolder) convertView.getTag();
        }
        bindAdView(convertView, mHolder);
        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
            Glide.with(activity).load(feedAd.getImageList().get(0).getImageUrl()).into(mHolder.mainImageView);
        }
        return convertView;
    }

    /**
     * The binder names only the first picture view as the main image. The other two are filled by
     * Glide below.
     */
    private View groupPicView(View convertView, ViewGroup container) {
        GroupPicHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_ad_group_pic, container, false);
            mHolder = new GroupPicHolder();
            mHolder.titleView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_title);
            mHolder.sourceView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_source);
            mHolder.descView = (TextView) convertView.findViewById(R.id.tv_listitem_ad_desc);
            mHolder.picture1View = (ImageView) convertView.findViewById(R.id.iv_listitem_image1);
            mHolder.picture2View = (ImageView) convertView.findViewById(R.id.iv_listitem_image2);
            mHolder.picture3View = (ImageView) convertView.findViewById(R.id.iv_listitem_image3);
            mHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_listitem_icon);
            mHolder.dislikeView = (ImageView) convertView.findViewById(R.id.iv_listitem_dislike);
            mHolder.ctaButton = (Button) convertView.findViewById(R.id.btn_listitem_creative);
            RelativeLayout adLogoViewRl = (RelativeLayout) convertView.findViewById(R.id.tt_ad_logo);
            mHolder.binder = new MediationViewBinder.Builder(R.layout.listitem_ad_group_pic).titleId(R.id.tv_listitem_ad_title)
                    .descriptionTextId(R.id.tv_listitem_ad_desc).sourceId(R.id.tv_listitem_ad_source)
                    .mainImageId(R.id.iv_listitem_image1).logoLayoutId(R.id.tt_ad_logo)
                    .callToActionId(R.id.btn_listitem_creative)
                    .iconImageId(R.id.iv_listitem_icon)
                    .build();
            convertView.setTag(mHolder);
        } else {
            mHolder = (GroupPicHolder) convertView.getTag();
        }
        bindAdView(convertView, mHolder);
        // Needs at least three images: with two, none of the three views is loaded. Images after
        // the third are ignored, and a null URL skips just that slot.
        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
            String pictureUrl1 = feedAd.getImageList().get(0).getImageUrl();
            String pictureUrl2 = feedAd.getImageList().get(1).getImageUrl();
            String pictureUrl3 = feedAd.getImageList().get(2).getImageUrl();
            if (pictureUrl1 != null) {
                Glide.with(activity).load(pictureUrl1).into(mHolder.picture1View);
            }
            if (pictureUrl2 != null) {
                Glide.with(activity).load(pictureUrl2).into(mHolder.picture2View);
            }
            if (pictureUrl3 != null) {
                Glide.with(activity).load(pictureUrl3).into(mHolder.picture3View);
            }
        }

        return convertView;
    }

    private void loadAd() {
        // The cast truncates, so a configured width of 320.7 becomes 320 before dp2px. With no ad
        // setting, both sizes are 0.
        int adWidth = mAdSetting != null ? ((int) mAdSetting.getAdWidth()) : 0;
        int adHeight = mAdSetting != null ? ((int) mAdSetting.getAdHeight()) : 0;

        // Sizes are converted with the SDK-wide context, not the stored activity.
        Context mContext = TorriVioSDK.getContext();
        AdSlot.Builder builder = new AdSlot.Builder();
        // Asks for exactly one ad. onFeedAdLoad keeps only index 0 in any case.
        AdSlot adSlot = builder.setCodeId(mSourceBean.getPosId())
                .setImageAcceptedSize(UIUtils.dp2px(mContext, adWidth), UIUtils.dp2px(mContext, adHeight))
                .setAdCount(1)
                .build();
        // The callbacks arrive later. feedAd changes only in onFeedAdLoad, so an error keeps any
        // ad loaded earlier.
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK", "csjm loadFeedAd onError---> code: " + code + " msg：" + message + " posId: " + mSourceBean.getPosId());
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // The error is sent as "code,message"; for example, code 5 with message "timeout"
                // becomes "5,timeout".
                theoneEvent.putEnum("status_error", code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                LogUtils.LogD("TorriVioSDK", "csjm loadFeedAd onFeedAdLoad---> posId: " + mSourceBean.getPosId());
                // A null or empty list is reported as a load failure.
                if (list == null || list.isEmpty()) {
                    // Uses -1 as the code, so the listener sees the same failure path as an SDK
                    // error.
                    if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "csjm feed ad list is empty");
                    return;
                }
                // Replaces any previously loaded ad; a view built earlier stays registered to the
                // old one.
                feedAd = list.get(0);

                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                // bingPrice changes only for bidding sources with a reported eCPM. An unparsable
                // eCPM sets it to 0, which the event below and the exposure event send.
                if (mSourceBean.isBidding() && (feedAd != null && feedAd.getMediationManager() != null
                        && feedAd.getMediationManager().getShowEcpm() != null)) {
                    try {
                        // An eCPM string such as "12.5" gives 12.5f. A null or non-numeric string
                        // lands in the catch and sets 0.
                        bingPrice = Float.parseFloat(feedAd.getMediationManager().getShowEcpm().getEcpm());
                    } catch (Exception e) {
                        bingPrice = 0f;
                    }
                }
                // Non-bidding sources send no bingPrice key. The value is concatenated into text,
                // so 12.5f is sent as "12.5".
                if (mSourceBean.isBidding()) theoneEvent.putEnum("bingPrice", "" + bingPrice);
                theoneEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

                if (mBaseOnAdRequestListener != null) {
                    // The success event is logged before the listener is told, matching the order
                    // on the error path.
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Needs an inflated view whose holder has every text view and the CTA button set. setText and
     * setVisibility are called on them without null checks, while dislikeView alone is optional.
     */
    private void bindAdView(final View adView, AdViewHolder mHolder) {
        if (feedAd == null) return;
        if (mHolder.dislikeView != null) {
            // There are two dislike paths. When the mediation manager supports dislike, the SDK
            // dialog appears and the ad is removed only once a reason is selected; otherwise one
            // tap removes it at once.
            if (feedAd.getMediationManager() != null && feedAd.getMediationManager().hasDislike()) {
                mHolder.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dislike dialog is created on each tap, with the callback attached
                        // after it is shown.
                        final TTAdDislike ttAdDislike = feedAd.getDislikeDialog(activity);
                        ttAdDislike.showDislikeDialog();
                        ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value, boolean enforce) {
                                // The view is removed only if it is still attached, so a second
                                // selection after removal just repeats onAdClose.
                                if (adView != null && adView.getParent() != null) {
                                    ((ViewGroup) adView.getParent()).removeView(adView);
                                }
                                if (mOnNativeCustomAdListener != null) {
                                    mOnNativeCustomAdListener.onAdClose();
                                }
                            }

                            // Cancelling or merely showing the dialog keeps the ad in place and
                            // notifies nobody.
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onShow() {
                            }
                        });
                    }
                });

            } else {
                mHolder.dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adView != null && adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        if (mOnNativeCustomAdListener != null) {
                            mOnNativeCustomAdListener.onAdClose();
                        }
                    }
                });
            }
        }

        // Click views are the root plus source, title, description and icon. The main image is
        // added only for LargePicHolder; the other layouts rely on the root view for image clicks.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        clickViews.add(mHolder.sourceView);
        clickViews.add(mHolder.titleView);
        clickViews.add(mHolder.descView);
        clickViews.add(mHolder.iconView);
        if (mHolder instanceof LargePicHolder) {
            clickViews.add(((LargePicHolder) mHolder).mainImageView);
        }

        List<View> creativeViews = new ArrayList<>();
        // The CTA button is registered separately as a creative view, so taps on it arrive through
        // onAdCreativeClick.
        creativeViews.add(mHolder.ctaButton);
        feedAd.registerViewForInteraction(activity, (ViewGroup) adView, clickViews, creativeViews, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                LogUtils.LogD("TorriVioSDK", "csjm feed onAdClick--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                addMediationInfo(theoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);

                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                LogUtils.LogD("TorriVioSDK", "csjm feed onAdClick--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                addMediationInfo(theoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);

                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                // addMediationInfo runs before the exposure event is sent, so the base-class gm
                // fields are filled by the time onAdShow reaches the listener.
                LogUtils.LogD("TorriVioSDK", "csjm feed onAdShow--->");
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                addMediationInfo(theoneEvent);
                // Sends the bingPrice from the latest load; it is 0 if that load's eCPM failed to
                // parse.
                if (mSourceBean.isBidding()) theoneEvent.putEnum("bingPrice", "" + bingPrice);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);

                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdShow();
                }
            }
        }, mHolder.binder);

        // Texts are set after registration, from the current feedAd; a null title or description
        // comes from the SDK as is.
        mHolder.titleView.setText(feedAd.getTitle());
        mHolder.descView.setText(feedAd.getDescription());
        // An empty or null source shows a fixed fallback label instead.
        mHolder.sourceView.setText(TextUtils.isEmpty(feedAd.getSource()) ? "广告来源" : feedAd.getSource());
        TTImage icon = feedAd.getIcon();
        if (icon != null) {
            Glide.with(activity).load(icon.getImageUrl()).into(mHolder.iconView);
        }

        Button ctaButton = mHolder.ctaButton;
        int interactionType = feedAd.getInteractionType();
        // Types 2 and 3 show the SDK button text or a fallback label, and type 4 uses a different
        // fallback. Type 5 always uses a fixed label and ignores getButtonText. Any other type,
        // such as 1, hides the button.
        switch (interactionType) {
            case 2:
            case 3:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(feedAd.getButtonText()) ? "查看详情" : feedAd.getButtonText());
                break;
            case 4: // 下载
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(feedAd.getButtonText()) ? "立即下载" : feedAd.getButtonText());
                break;
            case 5: // 拨打电话
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText("立即拨打");
                break;
            default:
                ctaButton.setVisibility(View.GONE);
        }
    }

    /**
     * Besides tagging the event, this also stores platform, slot id and eCPM in base-class fields.
     * Without a mediation manager or showEcpm, it adds nothing and leaves those fields unchanged.
     */
    private void addMediationInfo(TheoneEvent theoneEvent) {
        if (feedAd != null && feedAd.getMediationManager() != null && feedAd.getMediationManager().getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjm CsjMFeedAdLoad  --->gmAdPfCode:" + feedAd.getMediationManager().getShowEcpm().getSlotId());
            gmPlatform = feedAd.getMediationManager().getShowEcpm().getSdkName();//ad sdk
            gmPosId = feedAd.getMediationManager().getShowEcpm().getSlotId();
            gmPreEcpm = feedAd.getMediationManager().getShowEcpm().getEcpm();
            theoneEvent.putEnum("gmAdPlatform", gmPlatform);
            theoneEvent.putEnum("gmAdPfCode", gmPosId);
            theoneEvent.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }

    /**
     * Traced: 1 gives 0, 2 and 3 give 2, 4 gives 1, and anything else (5, for example) gives 0, so
     * 1 and 5 are reported alike.
     */
    private int mapInteractionType(int interactionType) {
        switch (interactionType) {
            case 1:
                return 0;
            case 2:
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Stored as the view's tag by each builder and read back on reuse. bindAdView reads only these
     * shared fields, plus mainImageView when the holder is a LargePicHolder.
     */
    private static class AdViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView descView;
        TextView sourceView;
        ImageView dislikeView;
        Button ctaButton;
        MediationViewBinder binder;
    }

    /**
     * Its mainImageView is the only image view that bindAdView adds to the click views.
     */
    private static class LargePicHolder extends AdViewHolder {
        ImageView mainImageView;
    }

    private static class SmallPicHolder extends AdViewHolder {
        ImageView mainImageView;
    }

    private static class VerticalPicHolder extends AdViewHolder {
        ImageView mainImageView;
    }

    /**
     * Only picture1View matches the binder's main-image id; all three are filled by Glide when at
     * least three images exist.
     */
    private static class GroupPicHolder extends AdViewHolder {
        ImageView picture1View;
        ImageView picture2View;
        ImageView picture3View;
    }

    /**
     * Adds no fields. The video frame is never kept in the holder and is reached only through the
     * binder's media view id.
     */
    private static class LargeVideoHolder extends AdViewHolder {
    }
}
