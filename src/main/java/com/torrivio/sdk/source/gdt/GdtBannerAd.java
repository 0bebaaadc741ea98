/*
 * Loads one GDT unified banner, reports each stage of its lifecycle as an analytics event, and
 * places the banner in a container the caller supplies. requestAd runs the shared init, tags the
 * base event and replaces any earlier banner view. It then starts a load whose result arrives
 * through bannerListener, and onADReceive stores the eCPM in bingPrice when the source is bidding.
 * showAd sends a win notice built from that price and attaches the view, while biddingFail sends a
 * loss notice instead. Every event copies mBaseTheoneEvent, so the tags set in requestAd appear on
 * all later events.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Map;

public class GdtBannerAd extends GdtBiddingAd<GdtBannerAd> {

    /**
     * Holds the current banner; requestAd destroys and replaces it on each new load, and destroy
     * releases it without clearing the reference.
     */
    private UnifiedBannerView bannerView;
    private ViewGroup container;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        // These tags are written into the shared base event, not a copy, so every later request,
        // exposure, click, close and bidding event for this ad carries them.
        mBaseTheoneEvent.putEnum("source", "qq");
        mBaseTheoneEvent.putEnum("style", "banner");

        // A fresh event built from a copy of the base keeps the status field off the shared base
        // event.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        // A banner from an earlier request is destroyed before the field is overwritten, so this
        // instance keeps only one live view.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new UnifiedBannerView(activity, mSourceBean.getPosId(), bannerListener);
        // The auto-refresh interval comes from the ad settings.
        bannerView.setRefresh(mAdSetting.getBannerInterval());
        bannerView.loadAD();
    }

    /**
     * Created as a field initializer, so it exists before requestAd hands it to the banner view;
     * callbacks read the shared base event and listeners as they are when the callbacks fire.
     */
    UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
            LogUtils.LogD("TorriVioSDK", "gdt banner onNoAD---> " + " errorCode: " + adError.getErrorCode() + " msg: " + adError.getErrorMsg());
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Failures use the same adRequest event name as requests and successes and are told
            // apart by status_error, which joins code and message with a comma; for example, code
            // 102 with message m gives "102,m".
            theoneEvent.putEnum("status_error", adError.getErrorCode() + "," + adError.getErrorMsg());
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);
            // The listener field is read once into a local, so the null check and the call use the
            // same reference.
            OnAdRequestListener requestListener = mBaseOnAdRequestListener;
            if (requestListener != null) {
                requestListener.onAdLoadFail(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        @Override
        public void onADReceive() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADReceive---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status", "success");
            // The price is read only for bidding sources; otherwise bingPrice keeps its earlier
            // value and no price field is sent.
            if (mSourceBean.isBidding()) {
                bingPrice = bannerView.getECPM();
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

            OnAdRequestListener requestListener = mBaseOnAdRequestListener;
            if (requestListener != null) {
                requestListener.onAdLoaded();
            }
        }

        @Override
        public void onADExposure() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADExposure---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);

            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onADClosed() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADClosed---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClose();
            }
        }

        @Override
        public void onADClicked() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADClicked---> ");
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onADLeftApplication() {
            LogUtils.LogD("TorriVioSDK", "gdt banner onADLeftApplication---> ");
        }
    };

    @Override
    public void showAd(Activity mActivity, ViewGroup adContainer) {
        // The base showAd runs first, and the container is stored even when null, in which case
        // only an error is logged.
        super.showAd(mActivity, adContainer);
        this.container = adContainer;
        if (this.container == null) {
            LogUtils.showLogE("TorriVioSDK", "gdt showBanner container is null --->");
        }
        // The win notice goes out before the view is attached and whether or not the container is
        // usable.
        notifyWin();
        // Attaching only a parentless view avoids adding a view that already sits in a layout,
        // which Android rejects; removeAllViews clears whatever the container held before.
        if (bannerView != null && bannerView.getParent() == null && container != null) {
            container.removeAllViews();
            container.addView(bannerView);
        }
    }

    /**
     * Sends the win notice only for a bidding source with an existing view; buildWinMap also fires
     * a biddingWin event, so each call reports one more win.
     */
    public void notifyWin() {
        if (bannerView != null && mSourceBean.isBidding()) {
            Map<String, Object> map = buildWinMap();
            bannerView.sendWinNotification(map);
        }
    }

    @Override
    public void biddingFail(int reason, String sourceAdId) {
        // Unlike notifyWin, this does not check the bidding flag; the loss notice is sent whenever
        // a banner view exists.
        super.biddingFail(reason, sourceAdId);
        if (bannerView != null) {
            Map<String, Object> map = buildLossMap(reason, sourceAdId);
            bannerView.sendLossNotification(map);
        }
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
