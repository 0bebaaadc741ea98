/*
 * Loads Baidu express feed ads, which the SDK renders itself, and places the rendered view into
 * the container given to showAd. requestAd reuses the cached queue mAdList when it holds ads,
 * refreshing bingPrice from its head, or else calls loadExpressAd, whose callback replaces the
 * queue and prices the first response. showAd removes the head, reports the bid win, attaches
 * interaction, privacy and dislike listeners and calls render() before taking the express view.
 * Clicks and exposures go to mOnAdEventListener; biddingFail reports a loss on the response last
 * held in nativeResponse.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.torrivio.sdk.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

public class BaiduNativeExpressAdLoad extends BaiduBaseAdLoad<BaiduNativeExpressAdLoad> {

    private BaiduNativeManager mBaiduNativeManager;
    /**
     * Holds the queue head after a load, or the ad removed by the latest showAd; biddingFail
     * reports on it.
     */
    private ExpressResponse nativeResponse;

    /**
     * Loaded responses not yet shown, oldest first.
     */
    private LinkedList<ExpressResponse> mAdList = new LinkedList<>();

    @Override
    public void requestAd(Activity activity) {
        // A null activity returns without any listener callback.
        if (activity == null) {
            return;
        }
        init(activity);
        // When isNeedRequestAd() is false the call ends before any event is logged.
        if (!isNeedRequestAd()) {
            return;
        }
        mBaseTheoneEvent.putEnum("source",  "baidu");
        mBaseTheoneEvent.putEnum("style",  " card");
        logReqStart();
        LogUtils.LogD("TorriVioSDK", "baidu NativeAd requestAd ---> mAdList.size(): "+mAdList.size());

        // A cached head is only peeked with getFirst, so it stays queued for showAd; its ECPM
        // level is read again so a bid uses the price of the ad that will be shown next.
        if (mAdList != null && !mAdList.isEmpty()) {
            nativeResponse = mAdList.getFirst();
            if(mSourceBean.isBidding() && !TextUtils.isEmpty(nativeResponse.getECPMLevel())){
                bingPrice = Integer.parseInt( nativeResponse.getECPMLevel());
            }
            logReqSuccess();
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
            return;
        }


        // A new manager is built per network request, using the source's position id.
        mBaiduNativeManager = new BaiduNativeManager(activity,  mSourceBean.getPosId());
        // 请求信息流广告
        mBaiduNativeManager.loadExpressAd(null, new BaiduNativeManager.ExpressAdListener(){

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeLoad success--->");
                // Clearing first means the reply replaces any cached ads; a null or empty list
                // ends in an "empty list" failure.
                mAdList.clear();
                if (list != null && !list.isEmpty()) {
                    mAdList.addAll(list);
                }
                if (mAdList.isEmpty()) {
                    logReqError(-1+","+"empty list");
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "empty list");
                    }
                    return;
                }
                nativeResponse = mAdList.get(0);
                if(mSourceBean.isBidding()){
                    if(!TextUtils.isEmpty(nativeResponse.getECPMLevel())){
                        // Example: an ECPM level of "80" sets bingPrice to 80; an empty level
                        // keeps the earlier value.
                        bingPrice = Integer.parseInt( nativeResponse.getECPMLevel());
                    }
                }
                logReqSuccess();
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int nativeErrorCode, String message) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeLoad onNativeFail---> nativeErrorCode: " + message);
                // The SDK error code is dropped and -1 is forwarded with the message.
                logReqError(-1+","+message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, message);
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeLoad onNoAd---> onNoAd: " + s);
                logReqError(-1+","+s);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, s);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onVideoDownloadSuccess---> ");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onVideoDownloadFailed---> ");
            }

            @Override
            public void onLpClosed() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onLpClosed---> ");
            }

        });

    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        super.showAd(activity, viewGroup);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mAdList == null || mAdList.isEmpty()) {
            return;
        }


        // Each show consumes one ad; once the queue is empty showAd returns without drawing
        // anything.
        nativeResponse = mAdList.removeFirst();
        if(mSourceBean.isBidding()){
            nativeResponse.biddingSuccess(getSecondPrice());
        }
        // Listeners are attached and render() is called before the express view is read below.
        renderExpressResponses(nativeResponse);

        View mNativeExpressView = nativeResponse.getExpressAdView();
        // The container's current children are replaced by the ad view; with a null container the
        // ad is rendered but not attached.
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.addView(mNativeExpressView);
        }

    }


    @Override
    public void destroy() {


    }


    private void renderExpressResponses(ExpressResponse entity) {
        // Events go to mOnAdEventListener, not to the custom-ad listener the other Baidu loader
        // uses.
        entity.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onAdClick222---> ");
                logAdClick();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdClick();
                }
            }

            @Override
            public void onAdExposed() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onADExposed---> ");
                // Exposure logging and onAdShow depend on this SDK callback, not on showAd
                // attaching the view.
                logAdExposure();
                if (mOnAdEventListener != null) {
                    mOnAdEventListener.onAdShow();
                }
            }

            @Override
            public void onAdRenderFail(View view, String reason, int code) {
                // A render failure is only logged; no failure reaches the app's listener.
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onADExposureFailed---> reason: " +reason);
            }

            @Override
            public void onAdRenderSuccess(View view, float v, float v1) {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onAdRenderSuccess---> ");
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.LogD("TorriVioSDK", "baidu onNativeAd onAdUnionClick---> ");
            }
        });


        // Privacy, permission and download-window events are only logged.
        entity.setAdPrivacyListener( new ExpressResponse.ExpressAdDownloadWindowListener(){

            @Override
            public void onADPrivacyClick() {
                LogUtils.LogD("TorriVioSDK", "onADPrivacyClick");
            }

            @Override
            public void onADPermissionShow() {
                LogUtils.LogD("TorriVioSDK", "onADPermissionShow");
            }

            @Override
            public void onADPermissionClose() {
                LogUtils.LogD("TorriVioSDK", "onADPermissionClose");
            }

            @Override
            public void adDownloadWindowShow() {
                LogUtils.LogD("TorriVioSDK", "AdDownloadWindowShow");
            }

            @Override
            public void adDownloadWindowClose() {
                LogUtils.LogD("TorriVioSDK", "adDownloadWindowClose");
            }

            @Override
            public void onADFunctionClick() {

            }
        });

        // Dislike events are only logged; the view is not removed here.
        entity.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener(){

            @Override
            public void onDislikeWindowShow() {
                LogUtils.LogD("TorriVioSDK", "onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick(String s) {
                LogUtils.LogD("TorriVioSDK", "onDislikeItemClick: " + s);
            }

            @Override
            public void onDislikeWindowClose() {
                LogUtils.LogD("TorriVioSDK", "onDislikeWindowClose");
            }
        });
        // render() runs last, after all three listeners are set.
        entity.render();
    }

    @Override
    public void biddingFail(int biddingEcpm, String biddingReason) {
        super.biddingFail(biddingEcpm, biddingReason);
        if(nativeResponse != null){
            // A biddingEcpm of 3 sends "900" and any other value "203"; with no response loaded
            // yet nothing is sent.
            if(biddingEcpm == 3){
                nativeResponse.biddingFail("900");
            }else {
                nativeResponse.biddingFail("203");
            }
        }
    }
}
