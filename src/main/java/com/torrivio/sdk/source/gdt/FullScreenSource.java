/*
 * Runs a full-screen ad from the com.qq.e interstitial SDK as a bidding ad source. requestAd tags
 * the shared base event, sends an "adRequest" analytics event, then builds a UnifiedInterstitialAD
 * around interstitialListener and starts a full-screen load. The listener turns the SDK's
 * callbacks into analytics events copied from mBaseTheoneEvent. It reports load results to
 * mBaseOnAdRequestListener and show, click and close to mOnVideoAdListener. After a load, callers
 * either call showAd, which sends the win notification first and then shows, or call biddingFail
 * to send a loss notification.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class FullScreenSource extends GdtBiddingAd<FullScreenSource> {

    /**
     * Assigned only in requestAd, so it stays null until a request passes the early returns;
     * showAd, biddingFail, reportBidWin and destroy each test for null and do nothing in that
     * case.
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
        init(activity);
        // When isNeedRequestAd returns false, no event is sent and any earlier interstitialAd
        // stays in place.
        if (!isNeedRequestAd()){return;}
        // These keys go into the shared base event, so every later event copied from it (success,
        // error, exposure, click, close) also carries source "qq" and style "fullpage".
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style" ,"fullpage");
        // The request event is a copy, so its "status" key never lands in the shared base event.
        TheoneEvent theoneEvent =new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status","request");
        TheoneclickAgent.onEvent(activity,"adRequest",theoneEvent);
        // All callbacks for this ad reach interstitialListener below, and they read this
        // instance's mSourceBean and mBaseTheoneEvent.
        interstitialAd = new UnifiedInterstitialAD(activity, mSourceBean.getPosId(), interstitialListener);
        // The full-screen load call; showAd pairs it with showFullScreenAD rather than show.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        // super.showAd runs even when the activity check below then returns.
        super.showAd(activity, container);
        if (activity==null || activity.isFinishing() || activity.isDestroyed()){return;}
        // The win notification is sent before the show call, and only when the source is bidding.
        reportBidWin();
        if (interstitialAd!=null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void biddingFail(int price, String channelCode) {
        super.biddingFail(price, channelCode);
        if (interstitialAd!=null){
            // The loss map is built from the winning price and channel code passed in; nothing is
            // sent if no ad was created.
            interstitialAd.sendLossNotification(buildLossMap(price, channelCode));
        }
    }

    public void reportBidWin(){
        if (interstitialAd!=null&& mSourceBean.isBidding()){
            interstitialAd.sendWinNotification(buildWinMap());
        }
    }

    /**
     * Created as a field initializer, so it already exists when requestAd passes it to the ad
     * constructor.
     */
    UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status","success");
            // Only bidding sources read the eCPM into bingPrice; onADExposure reports that same
            // saved value again.
            if (mSourceBean.isBidding()){
                bingPrice = interstitialAd.getECPM();
                theoneEvent.putEnum("bingPrice",""+bingPrice);
            }
            // Callbacks have no activity, so events are sent with the SDK's global context.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADReceive---> ");
            // Read into a local once, so the null check and the call use the same reference.
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener!=null)onAdRequestListener.onAdLoaded();
        }

        @Override
        public void onRenderSuccess() {

        }

        @Override
        public void onRenderFail() {

        }

        @Override
        public void onVideoCached() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onVideoCached---> ");
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onNoAD--->  code: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The code and message are joined with a comma, e.g. code 5004 with msg "no ad" gives
            // "5004,no ad".
            theoneEvent.putEnum("status_error",adError.getErrorCode()+","+ adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest",theoneEvent);
            OnAdRequestListener onAdRequestListener = mBaseOnAdRequestListener;
            if (onAdRequestListener!=null)onAdRequestListener.onAdLoadFail(adError.getErrorCode(),adError.getErrorMsg());
        }

        @Override
        public void onADOpened() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADLeftApplication---> ");
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADExposure---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()){
                theoneEvent.putEnum("bingPrice",""+bingPrice);
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure",theoneEvent);
            // Display callbacks go to mOnVideoAdListener, while load results go to
            // mBaseOnAdRequestListener.
            if(mOnVideoAdListener !=null){
                mOnVideoAdListener.onAdShow();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADClicked---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick",theoneEvent);
            if(mOnVideoAdListener !=null){
                mOnVideoAdListener.onAdClick();
            }
        }

        @Override
        public void onADLeftApplication() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADLeftApplication---> ");
        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt FullScreenAD onADClosed---> ");
            TheoneEvent theoneEvent =new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose",theoneEvent);
            if(mOnVideoAdListener !=null){
                mOnVideoAdListener.onAdClose();
            }
        }
    };
}
