/*
 * Loads and plays a Kuaishou full-screen video ad. Unlike the other loaders, it posts its
 * analytics events directly through TheoneclickAgent: "adRequest" with a request, success or
 * status_error tag, then "adExposure", "adClick" and "adClose". requestAd keeps the first loaded
 * ad in fullScreenAd and routes its playback callbacks to mOnVideoAdListener. showAd sets the bid
 * price for bidding slots and plays the ad, in landscape when mAdSetting asks for it.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * 全屏视频（中插）广告
 */

public class KsFullScreenVideoAdLoad extends KsBaseAdLoad<KsFullScreenVideoAdLoad> {

  /**
   * Set only by a successful load; showAd returns while it is null.
   */
  private KsFullScreenVideoAd fullScreenAd;

  @Override public void requestAd(Activity activity) {
    if (activity == null) return;

    init(activity);

    if (!isNeedRequestAd()) return; // 非需要请求的广告

    mBaseTheoneEvent.putEnum("source", "kw");
    mBaseTheoneEvent.putEnum("style", "fullpage");

    // The request event is built on a copy, so the "status" tag does not stay in the shared
    // mBaseTheoneEvent.
    TheoneEvent theoneEvent = new TheoneEvent();
    theoneEvent.putAll(mBaseTheoneEvent);
    theoneEvent.putEnum("status", "request");
    TheoneclickAgent.onEvent(activity, "adRequest", theoneEvent);

    // The scene carries only the slot id; no width or ad count is given.
    KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).build();

    if (failWithoutLoadManager()) return;
    KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {

      // Only logs. The outcome of the load is handled by onError and onFullScreenVideoAdLoad.
      @Override public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
        LogUtils.LogD("TorriVioSDK", "kw onRequestResult---> i：" + adList);
      }

      /** 没有广告返回回调 */
      @Override public void onError(int i, String s) {
        LogUtils.LogD("TorriVioSDK", "kw loadFullScreenVideoAd---> onError code: " + i + " msg: " + s);

        // The error event uses the key "status_error" instead of "status", with the value written
        // as "code,message".
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.putEnum("status_error", i + "," + s);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

        if (mBaseOnAdRequestListener != null) {
          mBaseOnAdRequestListener.onAdLoadFail(i, s);
        }
      }

      /** 广告加载成功回调 */
      @Override public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
        // Only the first ad is kept. An empty or null list is reported as a load failure.
        if (null != adList && !adList.isEmpty()) {
          fullScreenAd = adList.get(0);
          LogUtils.LogD("TorriVioSDK", "kw loadFullScreenVideoAd---> onFullScreenVideoAdLoad");

          TheoneEvent theoneEvent = new TheoneEvent();
          theoneEvent.putAll(mBaseTheoneEvent);
          theoneEvent.putEnum("status", "success");
          // The price is recorded, and added as a string to the success event, only for bidding
          // slots.
          if (mSourceBean.isBidding()) {
            bingPrice = fullScreenAd.getECPM();
            theoneEvent.putEnum("bingPrice", bingPrice + "");
          }
          TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", theoneEvent);

          fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            /** 广告展示 */
            @Override public void onVideoPlayStart() {
              // The start of playback is counted as the exposure. For bidding slots the price is
              // attached again, so the exposure event carries it too.
              LogUtils.LogD("TorriVioSDK", "kw KsFullScreenVideoAd onVideoPlayStart--->");

              TheoneEvent theoneEvent = new TheoneEvent();
              theoneEvent.putAll(mBaseTheoneEvent);
              if (mSourceBean.isBidding()) {
                theoneEvent.putEnum("bingPrice", bingPrice + "");
              }
              TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", theoneEvent);

              if (mOnVideoAdListener != null) mOnVideoAdListener.onAdShow();
            }

            /** 广告点击 */
            @Override public void onAdClicked() {
              LogUtils.LogD("TorriVioSDK", "kw KsFullScreenVideoAd onAdClicked---> onAdClicked");
              TheoneEvent theoneEvent = new TheoneEvent();
              theoneEvent.putAll(mBaseTheoneEvent);
              TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);
              if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClick();
            }

            /** 广告播放错误回调 */
            @Override public void onVideoPlayError(int i, int i1) {
              LogUtils.LogD("TorriVioSDK", "kw KsFullScreenVideoAd onVideoPlayError---> i:" + i + ", i1: " + i1);
              // Only the listener is told of playback errors; no analytics event is posted.
              if (mOnVideoAdListener != null) mOnVideoAdListener.onVideoError();
            }

            /** 广告播放结束回调 ： */
            @Override public void onVideoPlayEnd() {
              LogUtils.LogD("TorriVioSDK", "kw KsFullScreenVideoAd onVideoPlayEnd--->");

              if (mOnVideoAdListener != null) mOnVideoAdListener.onVideoComplete();
            }

            /** 视频播放页 dismiss 回调 */
            @Override public void onPageDismiss() {
              // Both this callback and onSkippedVideo post "adClose", but only this one calls
              // onAdClose. A skip reaches the listener as onSkippedVideo instead.
              LogUtils.LogD("TorriVioSDK", "kw KsFullScreenVideoAd onPageDismiss--->");

              TheoneEvent theoneEvent = new TheoneEvent();
              theoneEvent.putAll(mBaseTheoneEvent);
              TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);

              if (mOnVideoAdListener != null) mOnVideoAdListener.onAdClose();
            }

            /** 跳过广告*/
            @Override public void onSkippedVideo() {
              LogUtils.LogD("TorriVioSDK", "kw KsFullScreenVideoAd onSkippedVideo--->");

              TheoneEvent theoneEvent = new TheoneEvent();
              theoneEvent.putAll(mBaseTheoneEvent);
              TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", theoneEvent);

              if (mOnVideoAdListener != null) mOnVideoAdListener.onSkippedVideo();
            }
          });

          if (mBaseOnAdRequestListener != null) {
            mBaseOnAdRequestListener.onAdLoaded();
          }
        } else if (mBaseOnAdRequestListener != null) {
          mBaseOnAdRequestListener.onAdLoadFail(-1, "empty ad list");
        }
      }
    });
  }

  @Override public void showAd(Activity activity, ViewGroup viewGroup) {
    super.showAd(activity, viewGroup);

    // Nothing is played for a missing, finishing or destroyed activity, and in that case the bid
    // price is not set either.
    if (activity == null || activity.isFinishing()) return; //Activity不可用直接返回
    if (activity.isDestroyed()) return;
    if (fullScreenAd == null) return;

    if (mSourceBean.isBidding()) {
      // The bid price must be set before the ad is shown. computeSecondPrice also posts the
      // "biddingWin" event.
      fullScreenAd.setBidEcpm(computeSecondPrice());
    }

    // Landscape is used only when mAdSetting exists and asks for it. Otherwise a null play config
    // is passed.
    if (mAdSetting != null && mAdSetting.isShowLandScape()) {
      KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build(); // 配置视频播放页是否屏幕横向展示
      fullScreenAd.showFullScreenVideoAd(activity, playConfig);// [必须调用] 展示广告
    } else {
      fullScreenAd.showFullScreenVideoAd(activity, null);// [必须调用] 展示广告
    }
  }

  @Override public void destroy() {

  }
}
