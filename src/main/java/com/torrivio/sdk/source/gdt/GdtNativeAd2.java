/*
 * Loads one Tencent unified native ad and, on show, hands the host a container wrapping its own
 * custom view plus the ad's title, icon, description and images, so the host can render the ad
 * itself. requestAd sends a "request" analytics event and calls loadData; unifiedListener then
 * keeps the first ad in adData, records its eCPM when bidding, attaches eventListener and tells
 * the request listener. showAd reads adData directly, so it must only follow a successful load.
 * Exposure and click events come back through eventListener, video events through mediaListener.
 * In bidding mode a win notice is sent on show and a loss notice from biddingFail.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 腾讯自渲染广告
 */
public class GdtNativeAd2 extends GdtBiddingAd<GdtNativeAd2> {
    private NativeUnifiedAD nativeAd;

    /**
     * First ad of the last successful load; it stays null until onADLoaded and is the object that
     * showAd, destroy, reportWin and biddingFail all act on.
     */
    private NativeUnifiedADData adData;

    /**
     * Created only when the settings supply a media host view, and then bound for playback only if
     * the ad is a video.
     */
    private MediaView mediaView;

    public GdtNativeAd2() {
    }

    @Override
    public void requestAd(Activity activity) {
        init(activity);
        if (activity == null) return;
        if (!isNeedRequestAd()) return;
        // showAd wraps the custom view, so without one nothing is requested and no listener
        // callback is made.
        if (mAdSetting == null || mAdSetting.getCustomView() == null) {
            LogUtils.showLogE("TorriVioSDK", "gdt requestAd adSetting is null--->" + " ");
            return;
        }
        // Source and style go into the shared base event, so every later event, whether success,
        // failure, exposure or click, carries them through putAll.
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "cardcustom");
        TheoneEvent mTheoneEvent = new TheoneEvent();
        mTheoneEvent.putAll(mBaseTheoneEvent);
        mTheoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", mTheoneEvent);
        nativeAd = new NativeUnifiedAD(activity.getApplication(), mSourceBean.getPosId(), unifiedListener);
        // Asks for a single ad; onADLoaded keeps only element 0 of the returned list.
        nativeAd.loadData(1);
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        super.showAd(activity, viewGroup);
        if (activity == null) return;
        // Sent before rendering; it does nothing until adData is set, and only acts in bidding
        // mode.
        reportWin();

        View customView = mAdSetting.getCustomView();
        // A View can have only one parent and addView throws IllegalStateException otherwise, so
        // the custom view is detached first, which also lets repeated shows reuse it.
        if (customView != null && customView.getParent() != null) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        NativeAdContainer adContainer = new NativeAdContainer(activity);
        adContainer.addView(customView);

        NativeCustomAdInfo build = new NativeCustomAdInfo();
        build.setTitle(adData.getTitle());
        build.setIconUrl(adData.getIconUrl());
        build.setDescriptionText(adData.getDesc());
        build.setInteractionType(0);
        // Pattern 2 maps to 1 and patterns 1, 3 and 4 map to 2; see toMaterialType.
        build.setMaterialType(toMaterialType(adData.getAdPatternType()));
        try {
            LogUtils.showLogE("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded---> nativeUnifiedADData.getAdPatternType: " + adData.getAdPatternType());
            LogUtils.showLogE("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded---> nativeUnifiedADData.getImgList: " + adData.getImgList() + " nativeUnifiedADData.getImgUrl: " + adData.getImgUrl());
        } catch (Exception e) {
        }
        // imgList wins when it is non-empty, imgUrl is the fallback, and if both are absent the
        // info carries an empty list, never null.
        List<AdImage> adImageList = new ArrayList<>();
        //多图取imgList这里
        if (adData.getImgList() != null && !adData.getImgList().isEmpty()) {
            for (String url : adData.getImgList()) {
                adImageList.add(new AdImage(url));
            }

        } else if (!TextUtils.isEmpty(adData.getImgUrl())) {
            //单图取imgUrl
            adImageList.add(new AdImage(adData.getImgUrl()));
        }
        build.setAdImageList(adImageList);
        LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded---> nativeCustomAdInfo: " + build);

        //视频view
        ViewGroup adMediaView = mAdSetting.getAdMediaView();
        // The host's media container is cleared so only the new MediaView sits in it.
        if (adMediaView != null) {
            mediaView = new MediaView(activity);
            adMediaView.removeAllViews();
            adMediaView.addView(mediaView);
        }

        // The container is appended to the list the settings return, changing that list in place,
        // so taps anywhere on the container count as clicks.
        List<View> clickViews = mAdSetting.getClickViewList();
        clickViews.add(adContainer);
        // Binding the container is what lets the Tencent SDK report exposure and clicks to
        // eventListener, which was attached in onADLoaded.
        adData.bindAdToView(activity, adContainer, null, clickViews);
        // 2: 视频广告
        if (adData.getAdPatternType() == 2 && adMediaView != null) {
            // A video ad gets playback only when the host supplied a media container; otherwise
            // only its text and images reach the host.
            VideoOption optionBulder = new VideoOption.Builder()
                    //autoPlayPolicy 自动播放的设置
                    .setAutoPlayPolicy(1)
                    .build();
            adData.bindMediaView(mediaView, optionBulder, mediaListener);
        }

        if (mOnNativeCustomAdListener != null) {
            // The host receives the container holding its custom view and fills those views from
            // build.
            mOnNativeCustomAdListener.onRenderView(adContainer, build);
        }

    }

    // 广点通素材类型 -> SDK素材类型
    private int toMaterialType(int patternType) {
        // Example: a pattern type of 3 returns 2, and a type such as 5 that no case lists returns
        // 0.
        switch (patternType) {
            case 2:
                return 1;
            case 4:
            case 3:
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public void destroy() {
        // Only the loaded ad data is released; nativeAd is left as it is.
        if (adData != null) {
            adData.destroy();
        }
    }

    NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADLoaded--->" + " posId: " + mSourceBean.getPosId());
            // An empty or null result is reported to the request listener as a load failure.
            if (list == null || list.isEmpty()) {
                if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "gdt native ad list is empty");
                return;
            }
            // Kept so that showAd, bidding notices and destroy can use it later.
            adData = list.get(0);
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            mTheoneEvent.putEnum("status", "success");
            if (mSourceBean.isBidding()) {
                // The eCPM read at load time is stored in bingPrice and then reused by the
                // exposure event.
                bingPrice = adData.getECPM();
                mTheoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", mTheoneEvent);
            // Attached before onAdLoaded so that callbacks fired after a later bind reach this
            // class.
            adData.setNativeAdEventListener(eventListener);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onNoAD--->" + "  code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            // Only the error code is recorded here, whereas the splash source records "code,msg".
            mTheoneEvent.putEnum("status_error", adError.getErrorCode() + "");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", mTheoneEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };

    NativeADEventListener eventListener = new NativeADEventListener() {
        @Override
        public void onADExposed() {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADExposed--->");
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            // The exposure event repeats the price captured in onADLoaded.
            if (mSourceBean.isBidding()) {
                mTheoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", mTheoneEvent);
            if (mOnNativeCustomAdListener != null) {
                mOnNativeCustomAdListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADClicked--->");
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", mTheoneEvent);
            if (mOnNativeCustomAdListener != null) {
                mOnNativeCustomAdListener.onAdClick();
            }
        }

        @Override
        public void onADError(AdError adError) {
            // Errors after load are only logged, and no listener is told.
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADError---> code: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
        }

        @Override
        public void onADStatusChanged() {
            LogUtils.LogD("TorriVioSDK", "gdt NativeUnifiedAD onADStatusChanged--->");
        }
    };

    NativeADMediaListener mediaListener = new NativeADMediaListener() {
        @Override
        public void onVideoInit() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoInit---> ");
        }

        @Override
        public void onVideoLoading() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoLoading---> ");

        }

        @Override
        public void onVideoReady() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoReady---> ");
        }

        @Override
        public void onVideoLoaded(int i) {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoLoaded---> ");
        }

        @Override
        public void onVideoStart() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoStart---> ");
        }

        @Override
        public void onVideoPause() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoPause---> ");
            // A pause is answered with resume, so playback restarts after every pause; any
            // exception from resume is ignored.
            try {
                if (adData != null) {
                    adData.resume();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onVideoResume() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoResume---> ");
        }

        @Override
        public void onVideoCompleted() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoCompleted---> ");
        }

        @Override
        public void onVideoError(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "onVideoError---> code: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
        }

        @Override
        public void onVideoStop() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoStop---> ");
        }

        @Override
        public void onVideoClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt  NativeADMedia onVideoClicked---> ");
        }
    };

    public void reportWin() {
        // Does nothing before a successful load.
        if (adData == null) return;
        if (mSourceBean.isBidding()) {
            adData.sendWinNotification(buildWinMap());
        }
    }

    @Override
    public void biddingFail(int errCode, String msg) {
        // The base handling runs first, and the loss notice is sent only if an ad was actually
        // loaded.
        super.biddingFail(errCode, msg);
        if (adData != null) {
            adData.sendLossNotification(buildLossMap(errCode, msg));
        }
    }
}
