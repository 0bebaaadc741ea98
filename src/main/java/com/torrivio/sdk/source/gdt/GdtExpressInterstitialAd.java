/*
 * Loads a GDT unified interstitial and shows it in full-screen mode. requestAd runs the shared
 * init, tags the base event as fullpage, logs the request start through the base helper, destroys
 * any earlier ad and starts a full-screen load. adListener then stores the eCPM for bidding
 * sources, logs success or error, and informs the request listener. Display callbacks go to
 * mOnVideoAdListener rather than the general event listener. showAd sends the win notice and shows
 * the ad only while the activity is alive, and biddingFail sends a loss notice built from the same
 * stored price.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Map;

public class GdtExpressInterstitialAd extends GdtBiddingAd<GdtExpressInterstitialAd> {
    /**
     * Replaced on each request after the previous instance is destroyed; destroy releases it but
     * keeps the reference.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        // These tags are written into the shared base event, so every later event for this ad
        // carries them.
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "fullpage");
        logReqStart();
        // Destroying the earlier ad first keeps one loaded interstitial per instance.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), adListener);
        interstitialAd.loadFullScreenAD();
    }

    /**
     * A field initializer, so the listener exists before requestAd hands it to the ad; callbacks
     * see the base fields as they are when each callback fires.
     */
    UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onADReceive---> ");
            // bingPrice is set before logReqSuccess runs and is reused by the exposure event and
            // the win and loss maps; for non-bidding sources it is left unchanged.
            if (mSourceBean.isBidding()) {
                bingPrice = interstitialAd.getECPM();
                LogUtils.showLogD("BiddingManager", "gdt ecpm： " + interstitialAd.getECPM());
            }
            logReqSuccess();
            // The media listener, which only logs video stages, is attached only when the pattern
            // type equals 2.
            if (interstitialAd.getAdPatternType() == 2) {
                interstitialAd.setMediaListener(mediaListener);
            }
            // Read once, so the null check and the call see the same listener.
            OnAdRequestListener requestListener = mBaseOnAdRequestListener;
            if (requestListener != null) {
                requestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onNoAD---> errorCode: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
            // Code and message are joined with a comma; for example, code 102 with message m gives
            // "102,m".
            logReqError(adError.getErrorCode() + "," + adError.getErrorMsg());
            OnAdRequestListener requestListener = mBaseOnAdRequestListener;
            if (requestListener != null) {
                requestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {

        }

        @Override
        public void onADExposure() {
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The price is added only for bidding sources, using the value stored when the ad was
            // received.
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);

            // This ad type sends exposure, click and close to the video ad listener, not to
            // mOnAdEventListener.
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onADClicked---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt express interstitial onADClosed---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
            if (mOnVideoAdListener != null) {
                mOnVideoAdListener.onAdClose();
            }
        }

        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }
    };

    /**
     * Only logs each video stage; it reports nothing to analytics or listeners.
     */
    UnifiedInterstitialMediaListener mediaListener = new UnifiedInterstitialMediaListener() {

        @Override
        public void onVideoInit() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoInit---> ");
        }

        @Override
        public void onVideoLoading() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoLoading---> ");
        }

        @Override
        public void onVideoReady(long l) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoReady---> ");
        }

        @Override
        public void onVideoStart() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoStart---> ");
        }

        @Override
        public void onVideoPause() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPause---> ");
        }

        @Override
        public void onVideoComplete() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoComplete ---> ");
        }

        @Override
        public void onVideoError(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoError ---> ");
        }

        @Override
        public void onVideoPageOpen() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPageOpen ---> ");
        }

        @Override
        public void onVideoPageClose() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoPageClose ---> ");
        }
    };

    @Override
    public void showAd(Activity mActivity, ViewGroup adContainer) {
        // The base showAd runs before the activity check, so it happens even when nothing is
        // shown.
        super.showAd(mActivity, adContainer);
        // A null, finishing or destroyed activity ends the call before the win notice, so no win
        // is reported for an ad that cannot be shown.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // Sent before showFullScreenAD; buildWinMap fires a biddingWin event on every call, so
        // each show reports one.
        notifyWin();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(mActivity);
        }
    }

    public void notifyWin() {
        // Requires both a loaded ad and a bidding source.
        if (interstitialAd != null && mSourceBean.isBidding()) {
            Map<String, Object> map = buildWinMap();
            interstitialAd.sendWinNotification(map);
        }
    }

    @Override
    public void biddingFail(int reason, String sourceAdId) {
        // The loss notice is sent whenever an ad exists, without checking the bidding flag.
        super.biddingFail(reason, sourceAdId);
        if (interstitialAd != null) {
            Map<String, Object> map = buildLossMap(reason, sourceAdId);
            interstitialAd.sendLossNotification(map);
        }
    }


    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
