/*
 * Loads a GDT unified interstitial and shows it through the regular loadAD and show path rather
 * than the full-screen one. requestAd runs the shared init, tags the base event as interstitial,
 * records the request event itself and starts a load whose outcome arrives at adListener. On
 * success, the eCPM is stored in bingPrice for bidding sources. Exposure, click and close go to
 * mOnAdEventListener. showAd sends a win notice built from the stored price and shows the ad only
 * while the activity is alive, while biddingFail sends a loss notice.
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

public class GdtInterstitialAd extends GdtBiddingAd<GdtInterstitialAd> {

    /**
     * Set anew on every request and used by the listeners, showAd and the bidding notices; destroy
     * releases it without clearing the field.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        // Nothing is tagged or requested when the base check reports that no request is needed.
        if (!isNeedRequestAd()) {
            return;
        }
        // The tags go into the shared base event, so every later event of this ad includes them.
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "interstitial");
        // The request event is built from a copy, so its status field stays out of the base event.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        // Listener callbacks read this field, so they act on the ad from the latest request.
        interstitialAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), adListener);
        interstitialAd.loadAD();
    }

    /**
     * Created with the object, before requestAd passes it to the ad.
     */
    UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADReceive---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Success shares the adRequest event name with the request and failure events and is
            // told apart by the status field.
            theoneEvent.putEnum("status", "success");
            if (mSourceBean.isBidding()) {
                // Only bidding sources read the eCPM; otherwise the value is left unchanged. The
                // stored value feeds the exposure event and the win and loss maps.
                bingPrice = interstitialAd.getECPM();
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            // The logging-only media listener is attached only when the pattern type equals 2.
            if (interstitialAd.getAdPatternType() == 2) {
                interstitialAd.setMediaListener(mediaListener);
            }
            // Read once, so the check and the call use the same reference.
            OnAdRequestListener requestListener = mBaseOnAdRequestListener;
            if (requestListener != null) {
                requestListener.onAdLoaded();
            }
        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoCached---> ");
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onNoAD---> errorCode: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // A failure is recorded in status_error as code and message joined by a comma; for
            // example, code 102 with message m gives "102,m".
            theoneEvent.putEnum("status_error", adError.getErrorCode() + "," + adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            OnAdRequestListener requestListener = mBaseOnAdRequestListener;
            if (requestListener != null) {
                requestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADOpened---> ");
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADExposure---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The exposure event carries the price stored at receive time, and only for bidding
            // sources.
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);

            // This ad type reports its display callbacks to mOnAdEventListener.
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADClicked---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onADLeftApplication() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADLeftApplication---> ");
        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADClosed---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClose();
            }

        }

        // The render callbacks are left empty, so rendering outcomes produce no event.
        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }

    };

    /**
     * Logs each video stage only; it makes no analytics or listener calls.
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
        // The base showAd runs before the activity check.
        super.showAd(mActivity, adContainer);
        // A null, finishing or destroyed activity returns before the win notice, so no win is
        // reported and nothing is shown.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // The win notice goes out before show, and each call also fires a biddingWin event.
        notifyWin();
        if (interstitialAd != null) {
            interstitialAd.show(mActivity);
        }
    }

    public void notifyWin() {
        // Only a loaded ad from a bidding source sends a win notice.
        if (interstitialAd != null && mSourceBean.isBidding()) {
            Map<String, Object> map = buildWinMap();
            interstitialAd.sendWinNotification(map);
        }
    }

    @Override
    public void biddingFail(int reason, String sourceAdId) {
        // The loss notice needs only a loaded ad; the bidding flag is not checked.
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
