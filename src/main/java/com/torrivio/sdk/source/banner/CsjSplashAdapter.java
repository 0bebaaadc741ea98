/*
 * Loads one splash ad through the mediation ad SDK and shows it in a caller-supplied container,
 * reporting each stage as an analytics event and through the base class's listeners. requestAd
 * hands off to the base init. initSuccess builds the request: it sets the size, a fallback network
 * request and a timeout, then starts the load. Its load and render callbacks store the ad in
 * splashAd and signal loaded or failed. showAd then attaches the ad's view and registers the show,
 * close and click callbacks. When the setting asks for it, a local CountDownTimer drives tick and
 * time-over callbacks. The close and finish paths cancel it. Every event copies mBaseTheoneEvent,
 * so values put into it earlier appear in all later events.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.config.AdSetting;
import com.torrivio.sdk.source.csj.utils.SplashClickEyeManager;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.DensityUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * @Description 开屏广告代理类
 */
public class CsjSplashAdapter extends CsjBaseAdLoader<CsjSplashAdapter> {

    /**
     * Set by a successful load and cleared by a render failure. showAd shows nothing while it is
     * null.
     */
    private CSJSplashAd splashAd;
    // 广告容器
    private ViewGroup splashContainer;

    /**
     * Created only when isNotAllowSdkCountDown() is true, and replaced on each show.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void destroy() {
        // Only cancels the local countdown, and even that only when isNotAllowSdkCountDown() is
        // true.
        cancelCountDown();
    }

    @Override
    public void initSuccess(final Activity activity) {
        if (!isNeedRequestAd()) {
            return;
        }
        if (adNative == null) {
            return;
        }
        // These go into the shared base event, so every later request, exposure, click and close
        // event carries them.
        mBaseTheoneEvent.putEnum("source", "csjm");
        mBaseTheoneEvent.putEnum("style", "splash");
        // A copy is used so that "status" stays out of the base event.
        TheoneEvent theoneEventStart = new TheoneEvent();
        theoneEventStart.putAll(mBaseTheoneEvent);
        theoneEventStart.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEventStart);
        int width = 0;
        if (mAdSetting != null) {
            width = (int) mAdSetting.getAdWidth();
        }
        int height = 0;
        if (mAdSetting != null) {
            height = (int) mAdSetting.getAdHeight();
        }
        // A configured width with height 0 is ignored: width 1080 and height 0 gives the full real
        // screen size.
        int imageWidth = width;
        int imageHeight = height;
        // A height of 0 means no size is configured, so the full real screen size in pixels is
        // used. Otherwise the configured pixel size is used as is.
        if (height == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            imageWidth = metrics.widthPixels;
            imageHeight = metrics.heightPixels;
        }else {
            imageWidth = width;
            imageHeight = height;
        }
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        // The first non-empty fallback id wins, in the order csj, gdt, ks. For example, an empty
        // csj id and a set gdt id gives the "gdt" request info. If none is set, null goes to the
        // mediation slot builder.
        MediationSplashRequestInfo mediationSplashRequestInfo = null;
        if (mAdSetting != null && !TextUtils.isEmpty(mAdSetting.getCsjNetReqId())) {
            // The empty braces create an anonymous subclass of MediationSplashRequestInfo.
            mediationSplashRequestInfo = new MediationSplashRequestInfo("pangle", mSourceBean.getAppId(), mAdSetting.getCsjNetReqId(), "") {};
            LogUtils.LogD("TorriVioSDK",  "csjm loadSplashAd 开屏兜底代码位csj---> posId: " + mAdSetting.getCsjNetReqId());
        }else if (mAdSetting != null && !TextUtils.isEmpty(mAdSetting.getGdtNetReqId())) {
            mediationSplashRequestInfo = new MediationSplashRequestInfo("gdt", mSourceBean.getAppId(), mAdSetting.getGdtNetReqId(), "") {};
            LogUtils.LogD("TorriVioSDK",  "csjm loadSplashAd 开屏兜底代码位gdt---> posId: " + mAdSetting.getGdtNetReqId());
        }else if (mAdSetting != null && !TextUtils.isEmpty(mAdSetting.getKsNetReqId())) {
            mediationSplashRequestInfo = new MediationSplashRequestInfo("ks", mSourceBean.getAppId(), mAdSetting.getKsNetReqId(), "") {};
            LogUtils.LogD("TorriVioSDK",  "csjm loadSplashAd 开屏兜底代码位ks---> posId: " + mAdSetting.getKsNetReqId());
        }else {
            LogUtils.LogD("TorriVioSDK",  "csjm loadSplashAd 开屏兜底代码位未设置--->");
        }
        // Image size is in pixels, while the express size is the same size converted by px2dip
        // against mRequestActivity rather than the activity argument.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId()) //广告位id
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.LOAD)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setExpressViewAcceptedSize(DensityUtils.px2dip(mRequestActivity,imageWidth), DensityUtils.px2dip(mRequestActivity,imageHeight))
                .setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(mediationSplashRequestInfo).build())
                .setAdCount(1)
                .build();
        // The timeout is in milliseconds, and 0 in the setting means use the default. A setting of
        // 3000 gives 3000, and 0 gives 5000.
        int adTimeOut = 5000;
        if (mAdSetting != null && mAdSetting.getAdTimeOut() != 0) {
            adTimeOut = mAdSetting.getAdTimeOut();
        }
        LogUtils.showLogE("TorriVioSDK","csjm loadSplashAd AD_TIMEOUT---> "+adTimeOut+" skipTime: "+(mAdSetting != null ? mAdSetting.getSkipTime() : ""));
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // A null ad returns before any listener call, so the caller gets neither loaded
                // nor failed from this path.
                if (ad == null) {
                    return;
                }
                splashAd = ad;
                // A missing map or a non-String value throws and is ignored. Otherwise request_id
                // goes into the base event, so later exposure and click events carry it too.
                try {
                    String request_id = (String) splashAd.getMediaExtraInfo().get("request_id");
                    LogUtils.showLogE("TorriVioSDK","onSphVsLoad---> request_id: " + request_id);
                    mBaseTheoneEvent.putEnum("request_id", request_id);
                } catch (Exception e) {
                }
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status", "success");
                // A price is read only for bidding sources whose mediation manager reports a shown
                // ecpm.
                if (mSourceBean.isBidding() && splashAd != null && splashAd.getMediationManager() != null && splashAd.getMediationManager().getShowEcpm() != null) {
                    try {
                        Log.d("TestBinding", "\u00c5: " + splashAd.getMediationManager().getShowEcpm().getEcpm());
                        // If the ecpm string fails to parse, bingPrice is 0. The exposure event at
                        // show time reports that same value.
                        bingPrice = Float.parseFloat(splashAd.getMediationManager().getShowEcpm().getEcpm());
                        theoneEvent.putEnum("bingPrice", bingPrice+"");
                    }catch (Exception e) {
                        bingPrice = 0f;

                    }
                }
                // Load success is only logged here. The caller's onAdLoaded waits for rendering.
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // splashAd is left as it was here. Only the analytics event and onAdLoadFail
                // report the failure.
                LogUtils.LogD("TorriVioSDK",  "csjm loadSplashAd onSplashLoadFail---> code: " + error.getCode() + " msg: "  + error.getMsg());
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status_error", error.getCode()+","+error.getMsg());
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(error.getCode(), error.getMsg());
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // Clearing the ad makes a later showAd attach nothing. Render failure reaches the
                // caller as the same onAdLoadFail as a load failure.
                splashAd = null;
                LogUtils.LogD("TorriVioSDK",  "csjm loadSplashAd onSplashLoadFail---> code: " + error.getCode() + " msg: "  + error.getMsg());
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                theoneEvent.putEnum("status_error", error.getCode()+","+error.getMsg());
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(error.getCode(), error.getMsg());
                }
            }

            // Success is reported to the listener once the splash has rendered.
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }

            }
        }, adTimeOut);
    }

    /**
     * 此方法最先调用
     * 请求广告
     * @param activity
     */
    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the request with no callback at all.
        if (activity == null) {
            return;
        }
        // 先初始化广告平台，初始化成功后，${@link #initSuccess}回调中会请求广告
        init(activity);
    }

    // 显示开屏广告

    /**
     * 广告请求成功后展示广告
     * @param activity
     * @param adContainer
     */
    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        // The base showAd runs before the null check, so it runs even for a null container.
        super.showAd(activity,adContainer);
        if (adContainer == null) {
            return;
        }
        // If no ad has loaded, the container is stored but left untouched and no callback fires.
        splashContainer = adContainer;
        if (splashAd != null) {
            LogUtils.showLogD("TorriVioSDK", "showAd splashAd ================>");
            registerSplashListener(activity);
            View splashView = splashAd.getSplashView();
            if (splashContainer != null) {
                // Clearing first leaves the splash view as the container's only child. The null
                // check always passes here because adContainer was checked.
                splashContainer.removeAllViews();
                splashContainer.addView(splashView);
            }
        }
    }

    private void cancelCountDown() {
        // When the flag is off no timer is ever created, so there is nothing to cancel.
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    private void registerSplashListener(final Activity activity) {
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                LogUtils.LogD("TorriVioSDK",  "csj loadSplashAd onAdShow --->");
                // The local countdown starts at exposure, not at load or attach time.
                startCountDown();
                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.putAll(mBaseTheoneEvent);
                if (mSourceBean.isBidding()) {
                    // This is the same bingPrice set at load time, so a failed parse reports 0
                    // here.
                    theoneEvent.putEnum("bingPrice", bingPrice+"");
                }
                attachMediationInfo(theoneEvent);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);
                if (mOnSplashAdEventListener != null) {
                    mOnSplashAdEventListener.onAdShow();
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // closeType 2 is treated as the display time running out. It cancels the countdown
                // and calls onAdTimeOver with no adClose event. Every other type is treated as a
                // skip: it logs adClose, cancels the countdown and calls onAdClose.
                if (closeType == 2) {
                    cancelCountDown();
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdTimeOver();
                    }
                }else {
                    LogUtils.LogD("TorriVioSDK",  "csjm loadSplashAd onAdSkip --->");
                    TheoneEvent theoneEventShow = new TheoneEvent();
                    theoneEventShow.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEventShow);
                    cancelCountDown();
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdClose();
                    }
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                LogUtils.LogD("TorriVioSDK",  "csj loadSplashAd onAdClicked --->");
                TheoneEvent theoneEventClick = new TheoneEvent();
                theoneEventClick.putAll(mBaseTheoneEvent);
                // Clicks carry the same mediation platform, slot and price fields as exposure.
                attachMediationInfo(theoneEventClick);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEventClick);
                if (mOnSplashAdEventListener != null) {
                    mOnSplashAdEventListener.onAdClick();
                }
            }
        });
    }

    /**
     * Used by both exposure and click. It overwrites the shared gmPlatform, gmPosId and gmPreEcpm
     * fields on each call. If the manager or its shown ecpm is null, nothing is added.
     */
    private void attachMediationInfo(TheoneEvent theoneEventClick) {
        if (splashAd != null && splashAd.getMediationManager() != null && splashAd.getMediationManager().getShowEcpm() != null) {
            LogUtils.LogE("TorriVioSDK", "csjm loadSplashAd onAdShow --->gmAdPfCode:" + splashAd.getMediationManager().getShowEcpm().getSlotId());
            gmPlatform = splashAd.getMediationManager().getShowEcpm().getSdkName();
            gmPosId = splashAd.getMediationManager().getShowEcpm().getSlotId();
            gmPreEcpm = splashAd.getMediationManager().getShowEcpm().getEcpm();
            theoneEventClick.putEnum("gmAdPlatform", gmPlatform);
            theoneEventClick.putEnum("gmAdPfCode", gmPosId);
            theoneEventClick.putEnum("gmAdPfPrice", gmPreEcpm);
        }
    }

    private void startCountDown() {
        // Any earlier timer is cancelled first, so repeated shows never leave two countdowns
        // running.
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            int skipTime = mAdSetting.getSkipTime();

            // skipTime is in milliseconds, with a tick roughly every 100 ms. For example, 5000
            // gives about 50 onAdTick calls and then onAdTimeOver. With 0, Android's
            // CountDownTimer finishes right after start.
            countDownTimer = new CountDownTimer(skipTime, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.showLogD("TorriVioSDK",  "csjm loadSplash onTick ---> " + millisUntilFinished);
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    LogUtils.showLogD("TorriVioSDK",  "csjm loadSplash onFinish ---> ");
                    // Cancelling a timer that has already finished has no effect. The call is kept
                    // only so the timer state matches the close path.
                    cancelCountDown();
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdTimeOver();
                    }
                }
            };
            countDownTimer.start();
        }
    }
}
