/*
 * Runs an interstitial ad from the com.qq.e SDK as a bidding ad source, using the normal loadAD
 * and show calls. requestAd tags the shared base event with style "interstitial", sends an
 * "adRequest" event and starts the load with interstitialListener. On receive, the listener
 * records the bidding price and reports success. It attaches mediaListener when the ad's pattern
 * type is 2. Failure, exposure, click and close become analytics events and calls to the base
 * class listeners. showAd sends the win notification before showing, and biddingFail sends a loss
 * notification. The media listener only writes debug logs.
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

public class InterstitialSource extends GdtBiddingAd<InterstitialSource>{

    /**
     * Null until requestAd gets past its checks; the show, bidding and destroy paths all test for
     * null first.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    public void destroy() {
        if (interstitialAd!=null)
        interstitialAd.destroy();
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity==null){return;}
        // A null activity returns before init, so nothing is set up or sent.
        init(activity);
        // If isNeedRequestAd returns false, the method stops before touching the base event, the
        // analytics or interstitialAd.
        if (!isNeedRequestAd()){return;}
        // These keys are written into the shared base event, so all later events copied from it
        // carry source "qq" and style "interstitial".
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style" ,"interstitial");
        // The "status" key goes only into this copy and never into mBaseTheoneEvent.
        TheoneEvent theoneEvent =new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status","request");
        TheoneclickAgent.onEvent(activity,"adRequest",theoneEvent);
        interstitialAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), interstitialListener);
        // Plain interstitial load; showAd uses the matching show(activity) call.
        interstitialAd.loadAD();
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // super.showAd runs before the activity check, so it runs even when nothing is shown.
        super.showAd(activity, container);
        // A finishing or destroyed activity gets no win notification and no show.
        if (activity==null || activity.isFinishing() || activity.isDestroyed()){return;}
        // reportBidWin runs before show, so a win is reported for a bidding source even if the SDK
        // then fails to display.
        reportBidWin();
        if (interstitialAd!=null){
            interstitialAd.show(activity);
        }
    }

    @Override
    public void biddingFail(int price, String channelCode) {
        // The base class handles the loss first; the SDK is notified only when an ad object
        // exists.
        super.biddingFail(price, channelCode);
        if (interstitialAd!=null){
            interstitialAd.sendLossNotification(buildLossMap(price, channelCode));
        }
    }

    /**
     * Public and callable on its own; it does nothing without an ad or when mSourceBean is not
     * bidding.
     */
    public void reportBidWin(){
        if (interstitialAd!=null&& mSourceBean.isBidding()){
            interstitialAd.sendWinNotification(buildWinMap());
        }
    }

    UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADReceive---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status","success");
            if (mSourceBean.isBidding()){
                // bingPrice is set only for bidding sources and is reused by onADExposure.
                bingPrice = interstitialAd.getECPM();
                theoneEvent.putEnum("bingPrice",""+bingPrice);
            }
            // Callbacks carry no activity, so the event is sent with TorriVioSDK's global context.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);
            // pattern type 2 is a video ad: attach the media listener
            if(interstitialAd.getAdPatternType() == 2){
                // The media listener is attached only after receive, so video events for other
                // pattern types are never logged.
                interstitialAd.setMediaListener(mediaListener);
            }
            // Copying to a local keeps the null check and the call on one reference.
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener!=null)onAdRequestListener.onAdLoaded();
        }

        // Render callbacks are ignored; success is reported from onADReceive alone.
        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onVideoCached---> ");
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onNoAD---> errorCode: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Errors use the "status_error" key instead of "status", e.g. code 6000 with msg
            // "fail" gives "6000,fail".
            theoneEvent.putEnum("status_error",adError.getErrorCode()+","+ adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            // Load failure is forwarded with the SDK's code and message unchanged.
            if (onAdRequestListener!=null)onAdRequestListener.onAdLoadFail(adError.getErrorCode(),adError.getErrorMsg());
        }

        @Override
        public void onADOpened() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADOpened---> ");
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADExposure---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Exposure repeats the price saved at receive time rather than reading it again.
            if (mSourceBean.isBidding()){
                theoneEvent.putEnum("bingPrice",""+bingPrice);
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",theoneEvent);
            // Display callbacks go to mOnVideoAdListener, which is separate from the request
            // listener used for load results.
            if(mOnVideoAdListener !=null){
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADClicked---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",theoneEvent);
            if(mOnVideoAdListener !=null){
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onADLeftApplication() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADLeftApplication---> ");
        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt interstitial onADClosed---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",theoneEvent);
            if(mOnVideoAdListener !=null){
                mOnVideoAdListener.onAdClose();
            }
        }
    };

    /**
     * Every method here only logs; no events or listener calls come from video playback.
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
}
