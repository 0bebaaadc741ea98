/*
 * Loads one Kuaishou feed (card) ad and shows it inside a dislike dialog. requestAd initialises
 * the SDK, tags the shared analytics event, asks for a single ad 320dp wide and keeps the first
 * result in feedAd. showAd then builds that ad's view, hands it to mOnAdEventListener and displays
 * it through a DislikeDialog. The outcome of the request goes to mBaseOnAdRequestListener, while
 * show, click and close go to mOnAdEventListener.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.dislike.DislikeDialog;
import com.torrivio.sdk.utils.DensityUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.List;

/**
 * 信息流广告 。
 */

public class KsFeedAdLoad extends KsBaseAdLoad<KsFeedAdLoad> {

  /**
   * Set only by a successful load; showAd does nothing while it is null.
   */
  private KsFeedAd feedAd;
  /**
   * Created anew by each showAd. The ad's dislike callback dismisses it, so it stays null if the
   * ad is never shown.
   */
  private DislikeDialog dislikeHandler;

  @Override public void requestAd(Activity activity) {
    if (activity == null) return;

    // init runs before the isNeedRequestAd check, so the SDK gets initialised even when this
    // request is then skipped.
    init(activity);

    if (!isNeedRequestAd()) return; // 非需要请求的广告

    // These tags stay in mBaseTheoneEvent, which every later event copies. They must therefore be
    // set before logReqStart.
    mBaseTheoneEvent.putEnum("source", "kw");
    mBaseTheoneEvent.putEnum("style", "card");

    // 请求开始
    logReqStart();

    // dip2px converts 320dp into pixels for the current screen density, and adNum(1) asks for a
    // single ad.
    KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId())).
        width(DensityUtils.dip2px(TorriVioSDK.getContext(), 320.0f)).adNum(1).build();

    // Stops here when there is no load manager; the request listener has already been told of the
    // failure.
    if (failWithoutLoadManager()) return;
    KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
      /** 没有广告返回回调 */
      @Override public void onError(int i, String s) {
        LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> code: " + i + " msg: " + s);
        logReqError(i + "," + s);

        if (mBaseOnAdRequestListener != null) {
          mBaseOnAdRequestListener.onAdLoadFail(i, s);
        }
      }

      /** 广告加载成功回调 */
      @Override public void onFeedAdLoad(List<KsFeedAd> adList) {
        LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> onFeedAdLoad");
        // Only the first ad is used. An empty list is reported to the listener as a load failure.
        if (adList != null && !adList.isEmpty()) {
          feedAd = adList.get(0);
          // The eCPM is kept only for bidding slots. showAd passes it through computeSecondPrice.
          if (mSourceBean.isBidding()) {
            bingPrice = feedAd.getECPM();
          }

          logReqSuccess();

          // The interaction listener is attached before onAdLoaded, so callbacks are in place
          // before the caller can show the ad.
          feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            /** 广告点击 */
            @Override public void onAdClicked() {
              LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onAdClicked--->");

              TheoneEvent theoneEvent = new TheoneEvent();
              theoneEvent.putAll(mBaseTheoneEvent);
              TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", theoneEvent);

              if (mOnAdEventListener != null) mOnAdEventListener.onAdClick();
            }

            /** 广告展示 */
            @Override public void onAdShow() {
              LogUtils.LogD("TorriVioSDK", "ks nativeAd onAdShow--->");

              logAdExposure();
              if (mOnAdEventListener != null) mOnAdEventListener.onAdShow();
            }

            /** 广告展示时，点击X出现不喜欢界面，点击不喜欢选项后回调 */
            @Override public void onDislikeClicked() {
              LogUtils.LogD("TorriVioSDK", "ks loadConfigFeedAd onDislikeClicked--->");
              if (dislikeHandler != null) {
                dislikeHandler.dismiss();
              }
              // Reported as a close even when no dialog exists to dismiss.
              if (mOnAdEventListener != null) mOnAdEventListener.onAdClose();
            }

            /** 广告展示时下载dialog展示 */
            @Override public void onDownloadTipsDialogShow() {
            }

            /** 广告展示时下载dialog关闭 */
            @Override public void onDownloadTipsDialogDismiss() {

            }
          });

          if (mBaseOnAdRequestListener != null) {
            mBaseOnAdRequestListener.onAdLoaded();
          }
        } else {
          LogUtils.LogD("TorriVioSDK", "ks loadFeedAd ---> list is empty");
          logReqError("-1,list is empty");

          if (mBaseOnAdRequestListener != null) {
            mBaseOnAdRequestListener.onAdLoadFail(-1, "list is empty");
          }
        }
      }
    });
  }

  @Override public void showAd(Activity activity, ViewGroup viewGroup) {
    super.showAd(activity, viewGroup);

    if (feedAd == null) return;

    // The bid price is set on the ad before its view is created.
    if (mSourceBean.isBidding()) {
      if (feedAd != null) {
        feedAd.setBidEcpm(computeSecondPrice());
      }
    }

    // Exceptions from building the view or showing the dialog are only logged. The event listener
    // receives no failure callback for them.
    try {
      View feedView = feedAd.getFeedView(activity);
      if (mOnAdEventListener != null) mOnAdEventListener.onRenderSuccess(feedView);

      dislikeHandler = new DislikeDialog();
      dislikeHandler.setDislikeListener(new DislikeDialog.DislikeListener() {
        @Override public void onDislike() {
          // Closing through the dialog's own dislike also reaches the caller as onAdClose.
          if (mOnAdEventListener != null) mOnAdEventListener.onAdClose();
        }
      });
      dislikeHandler.show(activity, feedView);
    } catch (Exception e) {
      LogUtils.LogE("TorriVioSDK", "showAd---> " + e.toString());
    }
  }

  @Override public void destroy() {

  }
}
