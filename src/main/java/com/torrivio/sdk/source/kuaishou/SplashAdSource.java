/*
 * Loads one splash ad through KsAdSDK, builds its view at load time, and puts that view into the
 * caller's container on show. Loading follows the same steps as the rewarded source: the base
 * event is tagged with source and style, a request event is sent, then a success event (with ECPM
 * for bidding slots), then onAdLoaded. Once the ad starts showing, a CountDownTimer driven by the
 * ad setting's skip time sends ticks and a time-over to mOnSplashAdEventListener. timeOverReported
 * lets show end, show error and timer finish share a single time-over per show. A skip or destroy
 * cancels the timer.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

public class SplashAdSource  extends KsBaseAdLoad<SplashAdSource> {

	private KsSplashScreenAd splashScreenAd;
	/**
	 * Created at each show start. An earlier timer is cancelled before a new one replaces it.
	 */
	private CountDownTimer skipTimer;
	/**
	 * Built in the load callback; showAd returns early while it is null.
	 */
	private View splashView;
	private ViewGroup container;
	/**
	 * Lets only the first of show end, show error or timer finish call onAdTimeOver. It is reset
	 * to false at each show start.
	 */
	private boolean timeOverReported = false;

	@Override
	public void destroy() {
		cancelCountDown();
	}

	@Override
	public void requestAd(final Activity activity) {
		if (activity == null) {
			return;
		}

		init(activity);
		// When isNeedRequestAd reports false, nothing is logged and no listener is called.
		if (!isNeedRequestAd()) {
			return;
		}

		mBaseTheoneEvent.putEnum("source", "kw");
		mBaseTheoneEvent.putEnum("style", "splash");
		// The status goes on a copy, so the base event that the callbacks copy later stays free of
		// it.
		TheoneEvent event = new TheoneEvent();
		event.putAll(mBaseTheoneEvent);
		event.putEnum("status", "request");
		TheoneclickAgent.onEvent(activity, "adRequest", event);

		KsScene scene = new KsScene.Builder(parsePosId(mSourceBean.getPosId()))
				.build();

		if (failWithoutLoadManager()) return;

		KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
			@Override
			public void onError(int code, String msg) {
				LogUtils.LogD("TorriVioSDK", "kw loadSplashScreenAd onError--->code: " + code + " msg: " + msg);
				TheoneEvent event = new TheoneEvent();
				event.putAll(mBaseTheoneEvent);
				// status_error joins code and message with a comma: code 5 with msg "timeout"
				// gives "5,timeout".
				event.putEnum("status_error", code + "," + msg);
				TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);
				OnAdRequestListener listener = mBaseOnAdRequestListener;
				if (listener != null) {
					listener.onAdLoadFail(code, msg);
				}
			}

			@Override
			public void onRequestResult(int adNumber) {
				LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad --->onRequestResult：" + adNumber);
			}

			@Override
			public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
				LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad --->");
				// A null ad returns before splashScreenAd or splashView is set, so no listener
				// hears of it.
				if (ksSplashScreenAd == null) {
					return;
				}
				splashScreenAd = ksSplashScreenAd;

				TheoneEvent event = new TheoneEvent();
				event.putAll(mBaseTheoneEvent);
				event.putEnum("status", "success");
				if (mSourceBean.isBidding()) {
					bingPrice = splashScreenAd.getECPM();
					event.putEnum("bingPrice", bingPrice + "");
				}
				TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", event);

				// The view is built with the activity given to requestAd, not the one later passed
				// to showAd.
				splashView = splashScreenAd
						.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
							@Override
							public void onAdClicked() {
								LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdClicked--->");
								TheoneEvent event = new TheoneEvent();
								event.putAll(mBaseTheoneEvent);
								TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", event);
								if (mOnSplashAdEventListener != null) {
									mOnSplashAdEventListener.onAdClick();
								}
							}

							@Override
							public void onAdShowEnd() {
								LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdShowEnd---> ");
								if (mOnSplashAdEventListener != null && !timeOverReported) {
									mOnSplashAdEventListener.onAdTimeOver();
									timeOverReported = true;
								}
							}

							@Override
							public void onAdShowError(int code, String extra) {
								// Show errors are logged and reported as time-over, so the caller can leave the splash.
								LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdShowError---> code: " + code + " msg: " + extra);
								if (mOnSplashAdEventListener != null && !timeOverReported) {
									mOnSplashAdEventListener.onAdTimeOver();
									timeOverReported = true;
								}

							}

							@Override
							public void onAdShowStart() {
								LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onAdShowStart---> ");
								TheoneEvent event = new TheoneEvent();
								event.putAll(mBaseTheoneEvent);
								if (mSourceBean.isBidding()) {
									event.putEnum("bingPrice", bingPrice + "");
								}
								TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", event);
								if (mOnSplashAdEventListener != null) {
									mOnSplashAdEventListener.onAdShow();
								}
								// The flag is cleared before the timer starts, so a new show can
								// report time-over once more.
								timeOverReported = false;
								createCustomController();
							}

							@Override
							public void onSkippedAd() {
								LogUtils.LogD("TorriVioSDK", "kw onSplashScreenAdLoad onSkippedAd---> ");
								TheoneEvent event = new TheoneEvent();
								event.putAll(mBaseTheoneEvent);
								TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClose", event);
								if (mOnSplashAdEventListener != null) {
									mOnSplashAdEventListener.onAdClose();
								}
								// Stops the countdown so no tick or time-over follows the close.
								cancelCountDown();
							}

							@Override
							public void onDownloadTipsDialogCancel() {

							}

							@Override
							public void onDownloadTipsDialogDismiss() {

							}

							@Override
							public void onDownloadTipsDialogShow() {

							}
						});
				// onAdLoaded comes after getView, so splashView is already set when the caller may
				// show.
				if (mBaseOnAdRequestListener != null) {
					mBaseOnAdRequestListener.onAdLoaded();
				}
			}
		});
	}

	@Override
	public void showAd(Activity activity, ViewGroup adContainer) {
		super.showAd(activity, adContainer);
		// The container is stored before its null check.
		container = adContainer;
		if (container == null) {
			LogUtils.showLogE("TorriVioSDK", "kw showSplashAd ad container is null--->");
			return;
		}

		if (splashView == null) {
			LogUtils.showLogE("TorriVioSDK", "kw showSplashAd ad mView is null--->");
			return;
		}

		if (mSourceBean.isBidding() && splashScreenAd != null) {
			splashScreenAd.setBidEcpm(computeSecondPrice());
		}

		// Existing children are removed, so the splash view becomes the container's only child.
		container.removeAllViews();
		container.addView(splashView);

	}

	private void createCustomController() {
		// With no ad setting, no timer is made. No ticks arrive, and time-over can come only from
		// the ad's show end or show error.
		if (mAdSetting == null) {
			return;
		}
		if (skipTimer != null) {
			skipTimer.cancel();
		}
		int skipTime = mAdSetting.getSkipTime();
		// skipTime is taken as milliseconds, with a tick every 100 ms, so a skip time of 5000
		// gives roughly fifty ticks before onFinish.
		skipTimer = new CountDownTimer(skipTime, 100) {
			@Override
			public void onTick(long millisUntilFinished) {
				LogUtils.showLogD("TorriVioSDK", "kw showSplashAd onTick --->" + millisUntilFinished);
				if (mOnSplashAdEventListener != null) {
					mOnSplashAdEventListener.onAdTick(millisUntilFinished);
				}
			}

			@Override
			public void onFinish() {
				LogUtils.showLogD("TorriVioSDK", "kw showSplashAd onFinish --->");
				// The timer's finish shares the flag with show end and show error, so whichever
				// comes first is the only time-over reported.
				if (mOnSplashAdEventListener != null && !timeOverReported) {
					mOnSplashAdEventListener.onAdTimeOver();
					timeOverReported = true;
				}
			}
		};
		skipTimer.start();
	}

	/**
	 * Cancels the timer whatever the setting, so no tick or time-over follows a close or destroy.
	 */
	private void cancelCountDown() {
		if (skipTimer != null) {
			skipTimer.cancel();
		}

	}
}
