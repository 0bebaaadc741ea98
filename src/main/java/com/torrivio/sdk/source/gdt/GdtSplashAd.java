/*
 * Fetches a Tencent splash ad without displaying it, then displays it into a host container when
 * showAd is called. requestAd sends a "request" event and builds the SplashAD with a timeout, and
 * splashListener reports success, recording eCPM when bidding, or failure to the request listener.
 * After display, exposure, click, tick and dismiss callbacks become analytics events and calls on
 * the splash event listener. Bidding results go back through sendWinNotification on show or
 * sendLossNotification from biddingFail.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/**
 * 腾讯广告源类
 */
public class GdtSplashAd extends GdtBiddingAd<GdtSplashAd> {
    private SplashAD splashAd;

    public GdtSplashAd() {
    }

    @Override
    public void requestAd(Activity activity) {
        // Unlike the native source, a null activity returns before init runs.
        if (activity == null) return;
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "splash");
        TheoneEvent mTheoneEvent = new TheoneEvent();
        mTheoneEvent.putAll(mBaseTheoneEvent);
        mTheoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", mTheoneEvent);
        View skipContainer = null;
        if (mAdSetting != null && mAdSetting.getSkipView() != null) {
            skipContainer = mAdSetting.getSkipView();
        }
        // The default is 5000 unless the settings give a non-zero value: getAdTimeOut() of 3000
        // gives 3000, while 0 keeps 5000.
        int time_out = 5000;
        if (mAdSetting != null && mAdSetting.getAdTimeOut() != 0) {
            time_out = mAdSetting.getAdTimeOut();
        }
        splashAd = new SplashAD(activity, mSourceBean.getPosId(), splashListener, time_out);
        // Loads only, and display waits for showAd, which lets a bidding round compare prices
        // first.
        splashAd.fetchAdOnly();
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        super.showAd(activity, viewGroup);
        // An activity that is finishing or destroyed gets no win notice and no display.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The win notice goes out before the ad is put into the container.
        reportWin();
        if (splashAd != null) {
            splashAd.showAd(viewGroup);
        }
    }

    // 竞价模式下上报胜出
    public void reportWin() {
        if (mSourceBean.isBidding()) {
            if (splashAd != null) {
                splashAd.sendWinNotification(buildWinMap());
            }
        }
    }

    @Override
    public void biddingFail(int errCode, String msg) {
        super.biddingFail(errCode, msg);
        if (splashAd != null) {
            splashAd.sendLossNotification(buildLossMap(errCode, msg));
        }
    }

    @Override
    public void destroy() {
        //splash不用做销毁
    }

    SplashADListener splashListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADDismissed---> ");
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", mTheoneEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClose();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt splash onNoAD---> errorCode: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            // Code and message are joined as "code,msg", for example "5004,no ad".
            mTheoneEvent.putEnum("status_error", adError.getErrorCode() + "," + adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", mTheoneEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADPresent() {
            // Presentation is only logged, and exposure is reported separately in onADExposure.
            LogUtils.LogD("TorriVioSDK", "gdt splash onADPresent---> ");
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADClicked---> ");
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", mTheoneEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClick();
            }
        }

        @Override
        public void onADTick(long l) {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADTick---> " + l);
            if (mOnSplashAdEventListener != null) {
                // The SDK's countdown value is passed on unchanged so the host can update its own
                // skip display.
                mOnSplashAdEventListener.onAdTick(l);
            }
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADExposure---> ");
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()) {
                mTheoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", mTheoneEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADLoaded(long l) {
            LogUtils.LogD("TorriVioSDK", "gdt splash onADLoaded---> ");
            TheoneEvent mTheoneEvent = new TheoneEvent();
            mTheoneEvent.putAll(mBaseTheoneEvent);
            mTheoneEvent.putEnum("status", "success");
            if (mSourceBean.isBidding()) {
                // splashAd was assigned in requestAd before loading began, so it is set here; its
                // eCPM is kept for the exposure event.
                bingPrice = splashAd.getECPM();
                mTheoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", mTheoneEvent);

            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }
    };
}
