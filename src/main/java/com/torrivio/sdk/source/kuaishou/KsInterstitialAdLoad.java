/*
 * Loads and shows a Kuaishou interstitial ad. requestAd initialises the SDK, tags the shared
 * analytics event, logs the request through the base helpers and keeps the first returned ad.
 * bindInteractionListener then routes show, click, close, play-end and skip to mOnVideoAdListener,
 * while logging exposure, click and close. showAd sets the bid price for bidding slots and shows
 * the ad with sound on. destroy drops the ad reference, after which showAd does nothing until
 * another load succeeds.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * 插屏广告 。
 */

public class KsInterstitialAdLoad extends KsBaseAdLoad<KsInterstitialAdLoad> {

  /**
   * Holds the loaded ad from load until show. It is cleared by destroy.
   */
  private KsInterstitialAd interstitialAd;

  /**
   * Only drops the reference. A later showAd returns early until a new load sets it again.
   */
  @Override public void destroy() {
    interstitialAd = null;
  }

  @Override public void requestAd(Activity activity) {
    if (activity == null) return;

    init(activity);

    if (!isNeedRequestAd()) return; // 非需要请求的广告

    mBaseTheoneEvent.putEnum("source", "kw");
    mBaseTheoneEvent.putEnum("style", "interstitial");

    logReqStart();

    // The scene carries only the slot id.
    KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).
        build();

    if (failWithoutLoadManager()) return;
    KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
      /** 没有广告返回回调 */
      @Override public void onError(int i, String s) {
        LogUtils.LogD("TorriVioSDK", "ks loadInterstitialAd ---> code: " + i + " msg: " + s);
        logReqError(i + "," + s);

        if (mBaseOnAdRequestListener != null) {
          mBaseOnAdRequestListener.onAdLoadFail(i, s);
        }
      }

      /** 广告加载成功回调 */
      @Override public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
        LogUtils.LogD("TorriVioSDK", "ks onInterstitialAdLoad---->");

        // Only the first ad is kept. An empty list is reported to the listener as a load failure.
        if (adList != null && !adList.isEmpty()) {
          interstitialAd = adList.get(0);
          if (mSourceBean.isBidding()) {
            bingPrice = interstitialAd.getECPM();
          }

          logReqSuccess();

          // Bound before onAdLoaded, so the callbacks are in place before the caller can show the
          // ad.
          bindInteractionListener();

          if (mBaseOnAdRequestListener != null) {
            mBaseOnAdRequestListener.onAdLoaded();
          }
        } else {
          // The empty-list path reports a failure to the listener but, unlike onError, calls no
          // logReqError.
          LogUtils.LogD("TorriVioSDK", "ks loadInterstitialAd ---> list is empty");
          if (mBaseOnAdRequestListener != null) {
            mBaseOnAdRequestListener.onAdLoadFail(-1, "list is empty");
          }
        }
      }

      // Only logs. Success and failure are handled by the two callbacks above.
      @Override public void onRequestResult(int i) {
        LogUtils.LogD("TorriVioSDK", "ks loadInterstitialAd ---> onRequestResult: i: " + i);
      }
    });
  }

  /**
   * 插屏广告交互监听
   */
  private void bindInteractionListener() {
    // Returns without binding when no ad was stored.
    if (interstitialAd == null) return;
    interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
      /** 广告展示 */
      @Override public void onAdShow() {
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onAdShow--->");

        logAdExposure();
        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdShow();
      }

      /** 广告点击 */
      @Override public void onAdClicked() {
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onAdClicked--->");

        logAdClick();
        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClick();
      }

      /** 插屏广告关闭 */
      @Override public void onAdClosed() {
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onAdClosed--->");

        logAdClose();
        if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClose();
      }

      /** 视频播放页 dismiss 回调 */
      @Override public void onPageDismiss() {
        // Dismiss, play error and play start are only logged. A close reaches the listener through
        // onAdClosed instead.
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onPageDismiss--->");
      }

      /** 广告播放错误回调 */
      @Override public void onVideoPlayError(int code, int extra) {
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onVideoPlayError--->");
      }

      @Override public void onVideoPlayStart() {
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onVideoPlayStart--->");
      }

      /** 广告播放结束回调 ： */
      @Override public void onVideoPlayEnd() {
        // Playback end and skip are forwarded without any analytics event.
        if (mOnVideoAdListener != null) mOnVideoAdListener.onVideoComplete();
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onVideoPlayEnd--->");
      }

      /** 跳过广告*/
      @Override public void onSkippedAd() {
        if (mOnVideoAdListener != null) mOnVideoAdListener.onSkippedVideo();
        LogUtils.LogD("TorriVioSDK", "ks KsInterstitialAd onSkippedAd--->");
      }
    });
  }

  @Override public void showAd(Activity activity, ViewGroup viewGroup) {
    super.showAd(activity, viewGroup);

    // Nothing is shown, and no bid price is set, before a load succeeds or after destroy.
    if (interstitialAd == null) return;

    if (mSourceBean.isBidding()) {
      // The bid price is set before the ad is shown. computeSecondPrice also posts "biddingWin".
      interstitialAd.setBidEcpm(computeSecondPrice());
    }

    // Sound is always enabled, and no landscape option is read here.
    KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();  // 配置视频播放是否有声音
    interstitialAd.showInterstitialAd(activity, playConfig); // [必须调用] 展示广告
  }
}
