/*
 * Wraps the Baidu banner view in the SDK's source-loading flow. requestAd only initialises the
 * network, tags the shared base event with source and style, and reports the ad as loaded straight
 * away. The real fetch starts in showAd, which creates a new AdView and places it in the
 * container. The listener turns the view's callbacks into analytics events, each built from a copy
 * of the base event, and forwards show, click, close and load failure to the caller's listeners.
 * showAd should follow requestAd so that the base event already carries the source and style tags.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import org.json.JSONObject;

public class BaiduBannerAdLoad extends BaiduBaseAdLoad<BaiduBannerAdLoad> {

    /**
     * The most recent banner view. showAd replaces it on every call and destroy releases it.
     */
    private AdView mAdView;

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // init runs before isNeedRequestAd, so the network is configured even when the request is
        // then skipped.
        init(activity);
        if (!isNeedRequestAd()) {
            return;//不需要请求广告
        }
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", "banner");
        // Load success is reported before any banner is fetched. A later fetch failure still
        // arrives through onAdFailed as onAdLoadFail, so a caller can receive onAdLoaded and then
        // onAdLoadFail for the same loader.
        if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoaded();
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        super.showAd(activity, viewGroup);
        // A fresh event is copied from the base one so that the status key stays off the shared
        // event that the callbacks later copy.
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);//开始请求事件

        // Each call destroys the previous AdView and builds a new one, so only the latest one is kept for destroy().
        if (mAdView != null) mAdView.destroy();
        mAdView = new AdView(activity, mSourceBean.getPosId());
        mAdView.setListener(mAdViewListener);
        // With a null container the view is still created and listens for callbacks, but it is
        // never attached to any layout.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(mAdView);
        }
    }

    /**
     * Callbacks from the banner view. Events use the application context from TorriVioSDK, since
     * no Activity is kept here.
     */
    AdViewListener mAdViewListener = new AdViewListener() {

        @Override
        public void onAdReady(AdView adView) {
            LogUtils.LogD("TorriVioSDK", "baidu banner onAdReady ---> ");

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            theoneEvent.putEnum("status", "success");
            // Success is recorded only as an analytics event, because the request listener was
            // already told onAdLoaded in requestAd.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);//请求成功事件
        }

        @Override
        public void onAdShow(JSONObject jsonObject) {
            LogUtils.LogD("TorriVioSDK", "baidu banner onAdShow--->");

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);//曝光事件

            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdShow();
            }
        }

        @Override
        public void onAdClick(JSONObject jsonObject) {
            LogUtils.LogD("TorriVioSDK", "baidu banner onAdClick--->");

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);//点击事件

            if (mOnAdEventListener != null) {
                mOnAdEventListener.onAdClick();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            LogUtils.LogD("TorriVioSDK", "baidu loadBannerAd onAdFailed---> msg: " + msg);

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // The failure message goes under status_error and no status key is set, so failures
            // are told apart from the request and success events.
            theoneEvent.putEnum("status_error", msg);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);//请求广告失败

            if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, msg);
        }

        @Override
        public void onAdSwitch() {
            // Only logged; no event is sent and no listener is notified.
            LogUtils.LogD("TorriVioSDK", "baidu loadBannerAd onAdSwitch --->");
        }

        @Override
        public void onAdClose(JSONObject jsonObject) {
            LogUtils.LogD("TorriVioSDK", "baidu banner onAdSkip --->");

            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.putAll(mBaseTheoneEvent);
            // Reported as adClose even though the log text above says onAdSkip.
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);//关闭事件
            if (mOnAdEventListener != null) mOnAdEventListener.onAdClose();
        }
    };

    @Override
    public void destroy() {
        // Releases only the last view that showAd created, since earlier ones were already
        // destroyed there.
        if (mAdView != null) mAdView.destroy();
    }
}
