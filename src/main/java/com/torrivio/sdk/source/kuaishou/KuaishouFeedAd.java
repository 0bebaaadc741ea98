/*
 * Requests one feed ad from the Ks SDK and later draws the SDK's ready-made view into a host
 * container. requestAd tags the shared base event with source and style and sends a request event.
 * When the load returns, it keeps the first ad, stores its eCPM for bidding slots, routes click,
 * show and dislike callbacks to analytics and mOnAdEventListener, then calls onAdLoaded; an error
 * or an empty list goes to onAdLoadFail. showAd works only after a successful load: it sets the
 * bid price, then replaces the container's children with the feed view, wrapped in a marquee when
 * the setting asks for it.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.widget.MarqueeLayout;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

public class KuaishouFeedAd extends KsBaseAdLoad<KuaishouFeedAd> {

    /**
     * First ad from the latest successful load; it stays null until onFeedAdLoad gets a non-empty
     * list, and showAd returns early while it is null.
     */
    private KsFeedAd feedAd;

    private ViewGroup container;

    @Override
    public void requestAd(Activity activity) {
        // This check runs before super.init, so a null activity skips initialisation and sends no
        // events.
        if (activity == null) {
            return;
        }
        super.init(activity);
        if (!isNeedRequestAd()) {
            return;
        }
        // These enums go onto the shared base event, so every event later filled from it (request,
        // success, error, click, exposure) carries them.
        mBaseTheoneEvent.putEnum("source", "kw");
        mBaseTheoneEvent.putEnum("style", "card");
        // "status" is put on a new event that takes the base entries, not on the base event, so
        // events built from the base later do not carry "request".
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);
        // adNum(1) asks for a single ad; the scene uses the position id parsed from the source
        // configuration.
        KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId()))
                .adNum(1).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // If this inherited check returns true, the request stops here, after the request event
        // has already been sent.
        if (failWithoutLoadManager()) return;
        loadManager.loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> code: " + code + " msg: " + msg);
                TheoneEvent errorFailEvent = new TheoneEvent();
                errorFailEvent.putAll(mBaseTheoneEvent);
                // The error value joins code and message with a comma; for example, code 5 with
                // msg "timeout" becomes "5,timeout".
                errorFailEvent.putEnum("status_error", code + "," + msg);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", errorFailEvent);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, msg);
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> onFeedAdLoad");
                // A null or empty list is logged and reported through onAdLoadFail.
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept; any further ads in the list are ignored.
                    feedAd = list.get(0);

                    TheoneEvent successEvent = new TheoneEvent();
                    successEvent.putAll(mBaseTheoneEvent);
                    successEvent.putEnum("status", "success");
                    // For bidding slots the eCPM is stored in the inherited bingPrice, so the
                    // success event and every later exposure event report the same value.
                    if (mSourceBean.isBidding()) {
                        bingPrice = feedAd.getECPM();
                        successEvent.putEnum("bingPrice", bingPrice + "");
                    }
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", successEvent);

                    // Interaction callbacks are attached before onAdLoaded, so they are already in
                    // place when the caller goes on to show the ad.
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onAdClicked--->");
                            TheoneEvent clickEvent = new TheoneEvent();
                            clickEvent.putAll(mBaseTheoneEvent);
                            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);
                            if (mOnAdEventListener != null) {
                                mOnAdEventListener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onAdShow--->");
                            TheoneEvent exposureEvent = new TheoneEvent();
                            exposureEvent.putAll(mBaseTheoneEvent);
                            if (mSourceBean.isBidding()) {
                                exposureEvent.putEnum("bingPrice", bingPrice + "");
                            }
                            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", exposureEvent);
                            if (mOnAdEventListener != null) {
                                mOnAdEventListener.onAdShow();
                            }
                        }

                        // A dislike is reported to the caller as a close, and no analytics event
                        // is sent for it.
                        @Override
                        public void onDislikeClicked() {
                            LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onDislikeClicked--->");
                            if (mOnAdEventListener != null) {
                                mOnAdEventListener.onAdClose();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoaded();
                    }

                } else {
                    LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> list is empty");
                    if (mBaseOnAdRequestListener != null) {
                        // An empty result is reported with code -1, and no analytics error event
                        // is sent, unlike onError.
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "ks feed ad list is empty");
                    }
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        if (adContainer == null) {
            LogUtils.LogD("TorriVioSDK", "ks showAd ad container is null--->");
            return;
        }
        container = adContainer;
        if (feedAd == null) {
            return;
        }
        // The bid price from computeSecondPrice is set on the ad just before its view is
        // requested, and only for bidding slots.
        if (mSourceBean.isBidding()) {
            if (feedAd != null) {
                feedAd.setBidEcpm(computeSecondPrice());
            }
        }
        try {
            View feedView = feedAd.getFeedView(adContainer.getContext());
            // onRenderSuccess is called only when getFeedView returns a view.
            if (mOnAdEventListener != null && feedView != null) {
                mOnAdEventListener.onRenderSuccess(feedView);
            }
            if (feedView != null) {
                // Old children are cleared only when a feed view exists, so a null view leaves the
                // container's previous content in place.
                container.removeAllViews();
                // The marquee is used only when mAdSetting is present and getNativeMarquee returns
                // true; otherwise the view is added directly.
                boolean isMarquee = mAdSetting == null ? false : mAdSetting.getNativeMarquee();
                if (isMarquee) {
                    MarqueeLayout m = new MarqueeLayout(container.getContext());
                    m.addView(feedView);
                    m.startMarquee();
                    container.addView(m);
                } else {
                    container.addView(feedView);
                }
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void destroy() {

    }
}
