/*
 * Loads Baidu feed ads for a self-rendered native slot and hands their text and image fields to
 * the app's own view. requestAd either reports success from the cached queue mAdList or calls
 * loadFeedAd, whose callback replaces the queue and, for bidding sources, reads the first
 * response's ECPM level into bingPrice. showAd then takes the head of that queue, reports the bid
 * win, builds a NativeCustomAdInfo and binds the configured custom view for click and exposure
 * tracking. biddingFail reports a loss on whichever response nativeResponse last held, so it needs
 * a prior load or show to do anything.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.torrivio.sdk.data.entity.AdImage;
import com.torrivio.sdk.data.entity.NativeCustomAdInfo;
import com.torrivio.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BaiduNativeCustomAdLoad extends BaiduBaseAdLoad<BaiduNativeCustomAdLoad> {

    /**
     * Created anew on each network request; the field only keeps the latest manager.
     */
    private BaiduNativeManager mBaiduNativeManager;
    /**
     * The response last picked by a load (queue head) or by a show (removed head); biddingFail
     * reports on it.
     */
    private NativeResponse nativeResponse;

    /**
     * Queue of loaded responses not yet shown; filled by onNativeLoad and drained one at a time by
     * showAd.
     */
    private LinkedList<NativeResponse> mAdList = new LinkedList<>();

    @Override
    public void requestAd(Activity activity) {
        // A null activity ends the call silently, with no listener callback.
        if (activity == null) {
            return;
        }
        init(activity);
        // When isNeedRequestAd() is false nothing is logged or requested and no listener is
        // called.
        if (!isNeedRequestAd()) {
            return;
        }
        mBaseTheoneEvent.putEnum("source",  "baidu");
        mBaseTheoneEvent.putEnum("style",  " cardcustom");
        logReqStart();

        LogUtils.LogD("TorriVioSDK", "baidu custom nativead requestAd ---> mAdList.size(): "+mAdList.size());
        // Cached responses satisfy the request without a network call; bingPrice is left as the
        // earlier load set it.
        if (mAdList != null && !mAdList.isEmpty()) {
            logReqSuccess();
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
            return;
        }


        mBaiduNativeManager = new BaiduNativeManager(activity,  mSourceBean.getPosId());
        mBaiduNativeManager.loadFeedAd(null, new BaiduNativeManager.PortraitVideoAdListener(){

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.LogD("TorriVioSDK", "baidu custom nativead load success--->");
                // The cache is cleared before copying, so a reply replaces rather than adds to ads
                // still queued; a null or empty list leaves it empty and reports failure below.
                mAdList.clear();
                if (list != null && !list.isEmpty()) {
                    mAdList.addAll(list);
                }
                if (mAdList.isEmpty()) {
                    logReqError(-1+","+"empty response");
                    if (mBaseOnAdRequestListener != null) {
                        mBaseOnAdRequestListener.onAdLoadFail(-1, "empty response");
                    }
                    return;
                }
                // Only the first response prices the bid, as it is also the one showAd removes
                // next. Example: an ECPM level of "150" sets bingPrice to 150; an empty level
                // keeps the previous bingPrice.
                nativeResponse = mAdList.get(0);
                if(mSourceBean.isBidding()){
                    if(!TextUtils.isEmpty(nativeResponse.getECPMLevel())){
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
                LogUtils.LogD("TorriVioSDK", "baidu custom nativead load fail---> nativeErrorCode: " + message);
                // The SDK's error code is not passed on; listeners receive -1 with the message.
                logReqError(-1+","+message);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, message);
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                LogUtils.LogD("TorriVioSDK", "baidu custom nativead load fail---> onNoAd: " + s);
                logReqError(-1+","+s);
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(-1, s);
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.LogD("TorriVioSDK", "baidu custom nativead  onAdClick---> ");
                // Clicks from the load listener are logged and forwarded the same way as those
                // from the interaction listener registered in showAd.
                logAdClick();
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onVideoDownloadSuccess---> ");
            }

            @Override
            public void onVideoDownloadFailed() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onVideoDownloadFailed---> ");
            }

            @Override
            public void onLpClosed() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onLpClosed---> ");
            }
        });

    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup) {
        // The base class runs first, even when the checks below then end the call.
        super.showAd(activity, viewGroup);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (mAdList == null || mAdList.isEmpty()) {
            return;
        }
        // removeFirst consumes the ad so each response is shown at most once; a later showAd takes
        // the next queued one, or does nothing once the queue is empty.
        nativeResponse = mAdList.removeFirst();
        if(mSourceBean.isBidding()){
            // The bid win is reported with getSecondPrice() at show time, and only for bidding
            // sources.
            nativeResponse.biddingSuccess(getSecondPrice());
        }

        NativeCustomAdInfo nativeCustomAdInfo = new NativeCustomAdInfo();
        nativeCustomAdInfo.setTitle(nativeResponse.getTitle());
        nativeCustomAdInfo.setIconUrl(nativeResponse.getIconUrl());
        nativeCustomAdInfo.setDescriptionText(nativeResponse.getDesc());
        nativeCustomAdInfo.setMaterialType(2);
        // Multi-picture URLs come first, then the single image URL if present; e.g. two
        // multi-picture URLs plus an image URL give a three-entry list in that order, and neither
        // gives an empty list.
        List<AdImage> adImageList = new ArrayList<>();
        if(nativeResponse.getMultiPicUrls() != null){
            for(String url : nativeResponse.getMultiPicUrls()){
                adImageList.add(new AdImage(url));
            }
        }
        if(nativeResponse.getImageUrl() != null){
            adImageList.add(new AdImage(nativeResponse.getImageUrl()));
        }
        nativeCustomAdInfo.setAdImageList(adImageList);
        // The view is detached from any previous parent so the listener can add it again; Android
        // throws IllegalStateException when a view that already has a parent is added to another.
        View customView = mAdSetting.getCustomView();
        if(customView != null && customView.getParent() != null){
            ((ViewGroup)customView.getParent()).removeView(customView);
        }
        // 注册广告行为监听
        registerViewForInteraction(nativeResponse, customView);
        // The viewGroup argument is not used for layout here; placing customView is left to
        // onRenderView.
        if (mOnNativeCustomAdListener != null) {
            mOnNativeCustomAdListener.onRenderView(customView, nativeCustomAdInfo);
        }
    }

    /**
     * Releases nothing: the queue, nativeResponse and the manager are left as they are.
     */
    @Override
    public void destroy() {

    }

    /**
     * The whole custom view is the only click view and the creative view list is passed empty.
     */
    private void registerViewForInteraction(NativeResponse nativeResponse, View mNativeView) {
        List<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        clickViews.add(mNativeView);
        nativeResponse.registerViewForInteraction(mNativeView, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onAdClick222---> ");
                logAdClick();
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdClick();
                }
            }

            @Override
            public void onADExposed() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onADExposed---> ");
                // Exposure reported by the SDK is what drives logAdExposure and onAdShow; showAd
                // itself logs no show.
                logAdExposure();
                if (mOnNativeCustomAdListener != null) {
                    mOnNativeCustomAdListener.onAdShow();
                }
            }

            @Override
            public void onADExposureFailed(int i) {
                // Exposure failures, status changes and union clicks are only logged, not
                // forwarded.
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onADExposureFailed---> reason: " + i);
            }

            @Override
            public void onADStatusChanged() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onADStatusChanged---> ");
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.LogD("TorriVioSDK", "baidu custom onNativeAd onAdUnionClick---> ");
            }
        });
    }

    @Override
    public void biddingFail(int biddingEcpm, String biddingReason) {
        super.biddingFail(biddingEcpm, biddingReason);
        if(nativeResponse != null){
            // A biddingEcpm of 3 sends "900" to the SDK, any other value "203"; nothing is sent if
            // no response has been loaded yet.
            if(biddingEcpm == 3){
                nativeResponse.biddingFail("900");
            }else {
                nativeResponse.biddingFail("203");
            }
        }
    }
}
