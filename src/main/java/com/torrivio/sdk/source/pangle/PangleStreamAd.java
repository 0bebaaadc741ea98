/*
 * Loads a single TTAdSdk stream ad and shows it in a host container. requestAd keeps the activity
 * and hands off to the base class's init. initSuccess then sizes and sends the load, logs request,
 * failure and success events through TheoneclickAgent, and wraps the first returned ad in a
 * FeedAdHolder kept as currentAd. showAd stores the container and asks the holder to render, which
 * builds a video or image view according to the ad's image mode, places it in the container and
 * registers click and exposure reporting. pause, resume and destroy forward to the holder's
 * PauseableTimer on the main looper.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.style.listeners.OnAdRequestListener;
import com.torrivio.sdk.utils.DensityUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.LinkedList;
import java.util.List;

public class PangleStreamAd extends PangleAdLoad<PangleStreamAd> {

    /**
     * Set by requestAd and again by showAd; createImageView builds its ImageView and its Glide
     * request from it.
     */
    private Context context;
    /**
     * The only ad kept; a newer load cancels the old holder's timer and replaces it.
     */
    private FeedAdHolder currentAd;
    /**
     * Set only by showAd; render and registerViewForInteraction both read it, so an ad loaded
     * before showAd stays unrendered until showAd is called.
     */
    private ViewGroup container;

    @Override
    public void destroy() {
        // Cancels the timer but keeps currentAd, so a later showAd can still render it.
        if (currentAd != null) {
            currentAd.cancel();
        }
    }

    @Override
    public void requestAd(Activity activity) {
        if (activity == null) return;
        context = activity;
        init(activity);
    }

    @Override
    public void initSuccess(Activity activity) {
        // The base class decides whether a request is still needed; when it is not, no event is
        // logged and nothing loads.
        if (!isNeedRequestAd()) {
            return;
        }

        // These tags are written into the shared base event, so every later request, click and
        // exposure event carries them.
        mBaseTheoneEvent.putEnum("source", "pangle");
        mBaseTheoneEvent.putEnum("style", "roll");

        TheoneEvent requestEvent = new TheoneEvent();
        requestEvent.putAll(mBaseTheoneEvent);
        requestEvent.putEnum("status", "request");
        TheoneclickAgent.onEvent(activity, "adRequest", requestEvent);


        // Sizes come from mAdSetting in dp. A zero height, or no settings at all, falls back to
        // the full real screen size in pixels and discards any configured width; for example, 300
        // x 0 becomes the screen's width x height. Otherwise both values are converted from dp
        // with DensityUtils against mRequestActivity.
        int width = 0, height = 0;
        if (mAdSetting != null) {
            width = (int) mAdSetting.getAdWidth();
            height = (int) mAdSetting.getAdHeight();
        }if (height==0){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }else {
            width = DensityUtils.dip2px(mRequestActivity, width);
            height = DensityUtils.dip2px(mRequestActivity, height);
        }


        // Asks for one ad per request, with an accepted image size in pixels from the step above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mSourceBean.getPosId())
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        //加载广告
        adNative.loadStream(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.LogD("TorriVioSDK", "csj loadStream onError---> code: " + code + " msg: " + message);

                TheoneEvent requestErrorEvent = new TheoneEvent();
                requestErrorEvent.putAll(mBaseTheoneEvent);
                requestErrorEvent.putEnum("status_error", code + "," + message);
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", requestErrorEvent);


                // Reads the listener into a local once, so the null check and the call use the
                // same object.
                OnAdRequestListener mBaseOnAdRequestListener = PangleStreamAd.this.mBaseOnAdRequestListener;
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoadFail(code, message);
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty list is reported as a load failure.
                if (ads == null || ads.isEmpty()) {
                    if (mBaseOnAdRequestListener != null) mBaseOnAdRequestListener.onAdLoadFail(-1, "csj stream ad list is empty");
                    return;
                }

                try {
                    // request_id from the first ad's extra info is optional; any failure reading
                    // or casting it is ignored, and the event simply lacks the field.
                    String requestId = (String) ads.get(0).getMediaExtraInfo().get("request_id");
                    mBaseTheoneEvent.putEnum("request_id",requestId);
                } catch (Exception e) {
                }

                TheoneEvent requestSuccessEvent = new TheoneEvent();
                requestSuccessEvent.putAll(mBaseTheoneEvent);
                requestSuccessEvent.putEnum("status", "success");
                TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adRequest", requestSuccessEvent);


                // Cancels the previous holder's timer before the new ad replaces it; only the
                // first ad in the list is used.
                if (currentAd != null) {
                    currentAd.cancel();
                }
                currentAd = new FeedAdHolder(ads.get(0));

                OnAdRequestListener mBaseOnAdRequestListener = PangleStreamAd.this.mBaseOnAdRequestListener;
                if (mBaseOnAdRequestListener != null) {
                    mBaseOnAdRequestListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    public void resume() {
        if (currentAd != null) {
            currentAd.resume();
        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer) {
        super.showAd(activity, adContainer);
        // super.showAd runs first even for a finishing or destroyed activity; this class then
        // stops before touching any view.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }


        context = activity;
        if (adContainer == null) return;
        container = adContainer;
        // With no ad loaded yet the container is still kept, but nothing is shown until a later
        // showAd.
        if (currentAd == null) return;
        currentAd.render();
    }

    @Override
    public void pause() {
        if (currentAd != null) {
            currentAd.pause();
        }
    }

    /**
     * Owns one feed ad and its timer; render rebuilds the view from scratch on each call.
     */
    class FeedAdHolder {
        private TTFeedAd feedAd;
        /**
         * Each holder gets its own timer on the main looper, so its tasks run on the UI thread.
         */
        private PauseableTimer timer = new PauseableTimer(Looper.getMainLooper());

        public FeedAdHolder(TTFeedAd feedAd) {
            this.feedAd = feedAd;
        }

        public void render() {
            if (container == null) return;
            // Clears the container first, so a null result from createAdView leaves it empty
            // rather than showing a stale ad.
            container.removeAllViews();
            AdViewResult adViewResult = createAdView(feedAd);
            if (adViewResult != null) {
                container.addView(adViewResult.view);
            }
        }

        public void pause() {
            timer.pause();
        }

        public void cancel() {
            timer.cancel();
        }

        public void resume() {
            timer.resume();
        }

        public AdViewResult createAdView(TTFeedAd ad) {
            // Image modes 15 and 5 go to the video builder and 16, 2, 3 and 4 to the image
            // builder; any other mode gives null, so nothing is shown.
            switch (ad.getImageMode()) {
                case 15:
                case 5:
                    return createVideoView(ad);
                case 16:
                case 2:
                case 3:
                case 4:
                    return createImageView(ad);
                default:
                    return null;
            }
        }

        //视频样式用这段代码创建
        public AdViewResult createVideoView(TTFeedAd ad) {

            // The SDK supplies the video view; it serves as both click view and creative view.
            View videoView = ad.getAdView();

            List<View> clickViews = new LinkedList<>();
            clickViews.add(videoView);

            List<View> creativeViews = new LinkedList<>();
            creativeViews.add(videoView);

            // Only completion is forwarded, to mOnVideoAdListener; the other playback callbacks do
            // nothing.
            ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {

                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {

                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {

                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {

                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {

                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    if (mOnVideoAdListener != null) {
                        mOnVideoAdListener.onVideoComplete();
                    }
                }
            });

            // Registers against the outer container, which render has already checked is non-null.
            // Plain and creative clicks both log adClick and call onAdClick, so the host sees a
            // single kind of click.
            ad.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdClick--->");


                    TheoneEvent clickEvent = new TheoneEvent();
                    clickEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);


                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdClick();
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdCreativeClick--->");


                    TheoneEvent clickEvent = new TheoneEvent();
                    clickEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);

                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdClick();
                    }
                }

                // The SDK's show callback is the point where adExposure is logged and onAdShow is
                // reported to the host.
                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdShow--->");

                    TheoneEvent exposureEvent = new TheoneEvent();
                    exposureEvent.putAll(mBaseTheoneEvent);
                    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", exposureEvent);


                    if (mOnAdEventListener != null) {
                        mOnAdEventListener.onAdShow();
                    }
                }
            });
            return new AdViewResult(videoView, ad.getVideoDuration());
        }

        //以下样式都可以用这段代码创建
        public AdViewResult createImageView(TTFeedAd ad) {

            // Only the first image is used; an empty list or an invalid first image returns null,
            // which leaves the container empty.
            List<TTImage> imageList = ad.getImageList();
            if (imageList.size() == 0) return null;
            TTImage image = imageList.get(0);
            if (!image.isValid()){
                return null;
            }



            ImageView imageView = new ImageView(context);
            // Fills the parent's width with a fixed height of 1000 pixels, whatever image size was
            // requested.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000);
            imageView.setLayoutParams(lp);


            // Glide loads the image asynchronously, so the view can be added to the container
            // before its picture appears.
            Glide.with(context).load(image.getImageUrl()).into(imageView);

                List<View> clickViews = new LinkedList<>();
                clickViews.add(imageView);

                List<View> creativeViews = new LinkedList<>();
                creativeViews.add(imageView);
                // The image path also sets a video listener and forwards only completion.
                ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {

                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {

                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        if (mOnVideoAdListener != null) {
                            mOnVideoAdListener.onVideoComplete();
                        }
                    }
                });

                // Uses the same interaction reporting as the video path, with the ImageView as
                // both click view and creative view.
                ad.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdClick--->");


                        TheoneEvent clickEvent = new TheoneEvent();
                        clickEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);


                        if (mOnAdEventListener != null) {
                            mOnAdEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                        LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdCreativeClick--->");


                        TheoneEvent clickEvent = new TheoneEvent();
                        clickEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adClick", clickEvent);

                        if (mOnAdEventListener != null) {
                            mOnAdEventListener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {
                        LogUtils.LogD("TorriVioSDK", "csj CsjStreamAdLoad onAdShow--->");

                        TheoneEvent exposureEvent = new TheoneEvent();
                        exposureEvent.putAll(mBaseTheoneEvent);
                        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "adExposure", exposureEvent);


                        if (mOnAdEventListener != null) {
                            mOnAdEventListener.onAdShow();
                        }
                    }
                });

                return new AdViewResult(imageView, image.getDuration());
        }

        /**
         * Carries the view that render adds to the container.
         */
        class AdViewResult {
            View view;

            public AdViewResult(View view, double v) {
                this.view = view;
            }
        }
    }

    // Handler-based timer whose pending task can be paused and resumed with the remaining delay
    static class PauseableTimer extends Handler {
        /**
         * The last scheduled runnable; resume posts this same object again.
         */
        private Runnable task;
        /**
         * The wall-clock time, from System.currentTimeMillis, at which the task is due.
         */
        private long deadline;
        /**
         * Time left when the timer was paused; zero or less means there is nothing to resume.
         */
        private long remaining;

        PauseableTimer(Looper looper) {
            super(looper);
        }

        /**
         * Drops any earlier remaining time. For example, schedule(r, 5000) at t=1000 sets the
         * deadline to 6000.
         */
        void schedule(Runnable runnable, long delayMillis) {
            remaining = 0;
            task = runnable;
            deadline = System.currentTimeMillis() + delayMillis;
            postDelayed(task, delayMillis);
        }

        void pause() {
            // Continuing the example, a pause at t=4000 leaves remaining at 2000 and removes the
            // pending post; a pause after the deadline gives zero or less.
            remaining = deadline - System.currentTimeMillis();
            removeCallbacks(task);
        }

        void resume() {
            // resume then posts the task again with 2000 ms and a new deadline; when nothing is
            // left, nothing is posted.
            if (remaining > 0) {
                schedule(task, remaining);
            }
        }

        void cancel() {
            // Zeroing remaining makes a later resume do nothing until schedule is called again.
            deadline = 0;
            remaining = 0;
            removeCallbacks(task);
        }
    }
}
