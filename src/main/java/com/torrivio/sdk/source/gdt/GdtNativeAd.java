/*
 * Wraps one express-style native ad from the com.qq.e ad SDK and connects it to the SDK's
 * analytics and listener callbacks. requestAd tags the base event, creates a NativeExpressAD sized
 * by buildAdSize and asks for one ad. adListener's onADLoaded keeps that view in adView, caches
 * its eCPM when the source is bidding and tells the request listener. The caller should then call
 * showAd, which stores the target container, sends the win notice and starts render().
 * onRenderSuccess later moves the rendered view into that container, inside a MarqueeLayout when
 * the setting asks for one. The adView, container and bingPrice fields are shared between the
 * public methods and the asynchronous callbacks, so showAd called before onAdLoaded finds adView
 * null and renders nothing.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.torrivio.sdk.widget.MarqueeLayout;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class GdtNativeAd extends GdtBiddingAd<GdtNativeAd> {
    /**
     * Set only in onADLoaded. It stays null until a load succeeds, and until then biddingFail,
     * destroy, showAd and reportWin do nothing with the ad.
     */
    private NativeExpressADView adView;

    private NativeExpressAD nativeExpressAd;
    /**
     * Written by showAd and read later by onRenderSuccess, because render() finishes
     * asynchronously and the callback has no other way to find its target.
     */
    private ViewGroup container;

    @Override
    public void biddingFail(int rank, String loss_reason) {
        super.biddingFail(rank, loss_reason);
        if (adView != null) {
            // The loss notice is sent only when a view was actually loaded, with the rank and
            // reason packed by buildLossMap.
            adView.sendLossNotification(buildLossMap(rank, loss_reason));
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        // These tags go into the shared base event, so every later event copied from it with
        // putAll carries source and style, including exposure, click and close.
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "card");

        // A fresh event is built for each report so that keys like "status" never leak back into
        // mBaseTheoneEvent.
        TheoneEvent event = new TheoneEvent();
        event.putAll(mBaseTheoneEvent);
        event.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", event);

        // The Application context is used instead of the Activity, and loadAD(1) requests a single
        // ad, which matches onADLoaded reading only index 0.
        nativeExpressAd = new NativeExpressAD(activity.getApplication(), buildAdSize(), mSourceBean.getPosId(), adListener);
        nativeExpressAd.loadAD(1);
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        super.showAd(activity, container);
        if (container == null) {
            return;
        }
        // The win notice goes out before render(), and reportWin sends it only for bidding
        // sources.
        reportWin();
        // Must be stored before render() so that onRenderSuccess can find it.
        this.container = container;
        if (adView != null) {
            adView.render();
        }
    }

    public void reportWin() {
        if (adView != null && mSourceBean.isBidding()) {
            adView.sendWinNotification(buildWinMap());
        }
    }

    NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onADLoaded---> ");
            // Only the first view is kept, since one ad was requested.
            adView = list.get(0);

            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()) {
                // Cached in the shared field so onADExposure reports the same price as the load
                // event.
                bingPrice = adView.getECPM();
                event.putEnum("bingPrice", bingPrice +"");
            }
            event.putEnum("status", "success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

            // The media listener is attached only when the bound data's pattern type equals 2. For
            // other types mediaListener is never registered.
            if(adView.getBoundData().getAdPatternType() == 2){
                adView.setMediaListener(mediaListener);
            }
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onRenderFail--->");
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onRenderFail(-1, "gdt native onRenderFail");
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onRenderSuccess--->");
            if (container != null) {
                // The view is detached from any earlier parent first, because an Android View can
                // have only one parent and addView would throw IllegalStateException otherwise.
                container.removeAllViews();
                if (nativeExpressADView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
                }
                // With no mAdSetting the marquee is off.
                boolean marue = mAdSetting == null ? false : mAdSetting.getNativeMarquee();
                if(marue){
                    MarqueeLayout ml = new MarqueeLayout(container.getContext());
                    ml.addView(nativeExpressADView);
                    ml.startMarquee();
                    container.addView(ml);
                }else{
                    container.addView(nativeExpressADView);
                }
            }
            // The listener is told of success even when no container was set, in which case the
            // view is rendered but not placed anywhere.
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onRenderSuccess(nativeExpressADView);
            }

        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onADExposure--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()) {
                // Uses the price cached at load. If the ad is not bidding, no price key is added.
                event.putEnum("bingPrice", bingPrice +"");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);

            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onADClicked--->");
            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);

            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onADClosed--->");

            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);

            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClose();
            }
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onADLeftApplication--->");
        }

        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onNoAD---> " + " errorCode: " + adError.getErrorCode() + " errorMsg: " + adError.getErrorMsg());

            TheoneEvent event = new TheoneEvent();
            event.putAll(mBaseTheoneEvent);
            // Code and message are joined with a comma into one value, for example code 6000 with
            // message "x" gives "6000,x".
            event.putEnum("status_error", adError.getErrorCode() + "," + adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

            if (mBaseOnAdRequestListener != null) {
                // A no-fill is passed to the same request listener as a successful load, through
                // onAdLoadFail.
                mBaseOnAdRequestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }
    };

    /**
     * Every video callback here only logs, and the listener is attached only for pattern type 2
     * ads in onADLoaded.
     */
    NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoStart--->");

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoPause--->");

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoComplete--->");

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoError--->");

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoPageOpen--->");

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoPageClose--->");

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoLoading--->");

        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoReady--->");

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoCached--->");

        }

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            LogUtils.LogD("TorriVioSDK", "gdt NativeExpressAD onVideoInit--->");
        }
    };

    /**
     * The defaults are MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height. A setting of 0 keeps
     * the default, and any other value is truncated to int, so width 320.7 and height 0 give
     * ADSize(320, -2).
     */
    public ADSize buildAdSize() {
        int adWidth = FrameLayout.LayoutParams.MATCH_PARENT;
        int adHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        if (mAdSetting != null) {
            adWidth = mAdSetting.getAdWidth() == 0f ? adWidth : (int) mAdSetting.getAdWidth();
            adHeight = mAdSetting.getAdHeight() == 0f ? adHeight : (int) mAdSetting.getAdHeight();
        }
        return new ADSize(adWidth, adHeight);
    }
}
