/*
 * Loads and shows a Baidu splash ad, sending each stage to the TheoneclickAgent analytics and
 * passing it on to listeners, and it can run its own skip countdown. requestAd writes source and
 * style into the shared base event, sends a request event, then builds a SplashAd with extra
 * request parameters and loads it. The SplashInteractionListener sends load success or failure to
 * mBaseOnAdRequestListener, and show, click and dismiss to mOnSplashAdEventListener. When
 * mAdSetting disallows the SDK countdown, onAdPresent starts a CountDownTimer. That timer is
 * cancelled by onAdDismissed, by its own finish and by destroy. showAd uses the ad built by
 * requestAd, so requestAd must come first.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class BaiduSplashAdLoad extends BaiduBaseAdLoad<BaiduSplashAdLoad> {
    /**
     * Created in requestAd and set back to null by destroy, after which biddingFail does nothing.
     */
    private SplashAd mSplashAD;
    /**
     * Only created when mAdSetting disallows the SDK countdown, and replaced each time the ad is
     * presented.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void requestAd(Activity mActivity) {
        if (null == mActivity){
            return;
        }
        init(mActivity);
        // When the base class reports that no request is needed, no event is sent and no ad is
        // built.
        if (!isNeedRequestAd()){
            return;
        }
        mBaseTheoneEvent.putEnum("source", "baidu");
        mBaseTheoneEvent.putEnum("style", "splash");
        // A separate copy keeps the "request" status out of the shared base event.
        final TheoneEvent requestEvent = new TheoneEvent();
        requestEvent.putAll(mBaseTheoneEvent);
        requestEvent.putEnum("status","request");
        TheoneclickAgent.onEvent(mActivity, "adRequest", requestEvent);
        /*
         * 创建开屏类
         */
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Every extra is passed to the SDK as a string, including the numeric timeout.
        builder.addExtra("timeout", "5000");
        builder.addExtra("displayDownloadInfo","true");
        builder.addExtra("use_dialog_frame", "true");

        // The listener field is set by its initializer before any constructor body runs, so it is
        // non-null here.
        mSplashAD = new SplashAd(mActivity, mSourceBean.getPosId(), builder.build(), mSplashLpCloseListener);
        /*
         * 发起开屏广告请求
         */
        mSplashAD.load();
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        if (null==activity||activity.isFinishing()||activity.isDestroyed()){//销毁
            return;
        }
        // In bidding mode the win is reported with the second price before the ad is placed into
        // adContainer.
        if(mSourceBean.isBidding()){
            mSplashAD.biddingSuccess(getSecondPrice());
        }
        mSplashAD.show(adContainer);
    }

    SplashInteractionListener mSplashLpCloseListener = new SplashInteractionListener() {
        @Override
        public void onLpClosed() {
            LogUtils.LogD("TorriVioSDK", "bdidu splash onLpClosed---> ");
        }

        @Override
        public void onAdPresent() {
            LogUtils.LogD("TorriVioSDK", "baidu splash onAdPresent---> ");
            final TheoneEvent sourceEvent = new TheoneEvent();
            sourceEvent.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()){
                sourceEvent.putEnum("bingPrice",bingPrice+"");
            }
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", sourceEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdShow();
            }
            // The countdown starts only after exposure has been reported and the listener has been
            // told the ad is showing.
            startCountTimer();
        }

        @Override
        public void onAdDismissed() {
            LogUtils.LogD("TorriVioSDK", "baidu splash onAdDismissed---> ");
            // The timer is stopped first, so no tick or time-over reaches the listener after the
            // close.
            stopTimer();
            final TheoneEvent fillEvent = new TheoneEvent();
            fillEvent.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "onAdDismissed", fillEvent);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClose();
            }
        }

        @Override
        public void onADLoaded() {
            Log.d("getECPMLevel", "onADLoaded: " + mSplashAD.getECPMLevel());
            // In bidding mode a non-empty ECPM level is parsed into bingPrice, so "30" gives 30. A
            // non-numeric value makes Integer.parseInt throw NumberFormatException before the
            // listener is told.
            if (mSourceBean.isBidding() && !TextUtils.isEmpty(mSplashAD.getECPMLevel())) {
                bingPrice = Integer.parseInt(mSplashAD.getECPMLevel());
            }
            LogUtils.LogD("TorriVioSDK", "baidu splash onADLoaded---> ");
            TheoneEvent fillEvent = new TheoneEvent();
            fillEvent.putAll(mBaseTheoneEvent);
            if (mSourceBean.isBidding()){
                fillEvent.putEnum("bingPrice",bingPrice+"");
            }
            fillEvent.putEnum("status", "success");
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", fillEvent);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String reason) {
            /*
             * 开屏广告请求失败
             */
            LogUtils.LogD("TorriVioSDK", "baidu splash onAdFailed---> msg: " + reason);
            TheoneEvent errer = new TheoneEvent();
            errer.putAll(mBaseTheoneEvent);
            // The failure is recorded under "status_error" with the SDK's reason, and reaches the
            // caller as code -1.
            errer.putEnum("status_error", reason);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", errer);
            if (mBaseOnAdRequestListener != null) {
                mBaseOnAdRequestListener.onAdLoadFail(-1, reason);
            }
        }

        @Override
        public void onAdCacheFailed() {

        }

        @Override
        public void onAdCacheSuccess() {

        }

        @Override
        public void onAdClick() {
            LogUtils.LogD("TorriVioSDK", "baidu splash onAdClick---> ");
            TheoneEvent errer = new TheoneEvent();
            errer.putAll(mBaseTheoneEvent);
            TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", errer);
            if (mOnSplashAdEventListener != null) {
                mOnSplashAdEventListener.onAdClick();
            }
        }
    };

    @Override
    public void biddingFail(int mPrice, String mPlatform) {
        super.biddingFail(mPrice, mPlatform);
        if (mSplashAD!=null){
            // An mPrice of 3 sends one loss code, and any other value sends the other. Nothing is
            // sent after destroy or before requestAd.
            if (mPrice == 3) {
                mSplashAD.biddingFail("900");
            } else {
                mSplashAD.biddingFail("203");
            }
        }
    }

    private void startCountTimer(){
        // Without this setting no timer exists and stopTimer does nothing. Any earlier timer is
        // cancelled so that two timers never drive the listener at once.
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // The skip time is used as milliseconds. For example, 5000 gives onTick about every
            // 100 ms with the time remaining, then onFinish after 5000 ms.
            final int timeMill = mAdSetting.getSkipTime();
            mCountDownTimer = new CountDownTimer(timeMill, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.showLogD("TorriVioSDK", "baidu loadSplash onTick ---> " + millisUntilFinished);
                    if (mOnSplashAdEventListener != null) {
                        mOnSplashAdEventListener.onAdTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    LogUtils.showLogD("TorriVioSDK", "baidu loadSplash onFinish ---> ");
                    stopTimer();
                    if (mOnSplashAdEventListener != null) {
                        // The time-over is reported after the timer is cancelled, so no more ticks
                        // follow it.
                        mOnSplashAdEventListener.onAdTimeOver();
                    }
                }
            }.start();
        }
    }

    private void stopTimer(){
        // This uses the same condition as startCountTimer, so it only cancels timers that method
        // could have created.
        if (mAdSetting != null && mAdSetting.isNotAllowSdkCountDown()) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }

    @Override
    public void destroy() {
        // The timer is cancelled before the SDK ad is released, and the field is cleared so later
        // bidding calls skip it.
        stopTimer();
        if (mSplashAD!=null){
            mSplashAD.destroy();
            mSplashAD = null;
        }
    }
}
