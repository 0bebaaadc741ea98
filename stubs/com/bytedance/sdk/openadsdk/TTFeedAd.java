// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubads.PlaceholderAd;

/**
 * A feed ad: a video ad (image mode 5) titled "Ad" whose video view is the placeholder, with no pictures. Shown as a
 * template, render() reports success and it is shown once its view is on screen; shown in the host's own layout, it is
 * shown once that layout is on screen. Its zero-length video then plays to its end. Taps on the click views click it.
 */
public class TTFeedAd extends TTNativeAd {
    private final View view;
    private MediationExpressRenderListener renderListener;
    private VideoAdListener videoListener;
    private boolean played;

    TTFeedAd(Context context) {
        view = PlaceholderAd.view(context);
        view.setOnClickListener(v -> {
            if (renderListener != null) renderListener.onAdClick();
        });
    }

    public int getImageMode() {
        return 5;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "";
    }

    public String getSource() {
        return "";
    }

    public String getButtonText() {
        return "";
    }

    /** 0: the placeholder opens no page, download or call. */
    public int getInteractionType() {
        return 0;
    }

    public TTImage getIcon() {
        return new TTImage();
    }

    /**
     * This gives no logo bitmap, where the SDK returns the ad's logo.
     */
    public Bitmap getAdLogo() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public View getAdView() {
        return view;
    }

    public double getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike();
    }

    /**
     * This drops the callback, so no dislike choice ever reaches it, unlike the SDK, which reports
     * the user's pick to it.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager();
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoListener = listener;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        if (renderListener == null) return;
        renderListener.onRenderSuccess(view, view.getWidth(), view.getHeight(), true);
        PlaceholderAd.onShown(view, () -> {
            if (renderListener != null) renderListener.onAdShow();
            play();
        });
    }

    /**
     * The activity, direct-download views and binder are ignored, so unlike the SDK, no download
     * starts and the binder fills no views.
     */
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           TTNativeAd.AdInteractionListener listener, MediationViewBinder binder) {
        registerViewForInteraction(container, clickViews, creativeViews, listener);
    }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           final TTNativeAd.AdInteractionListener listener) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> listener.onAdClicked(x, this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) v.setOnClickListener(x -> listener.onAdCreativeClick(x, this));
            }
        }
        if (container != null) PlaceholderAd.onShown(container, () -> {
            listener.onAdShow(this);
            play();
        });
    }

    /**
     * Unlike real playback in the SDK, the whole video lifecycle fires at once, with progress 0 of
     * 0 and no pause or error.
     */
    private void play() {
        if (played || videoListener == null) return;
        played = true;
        videoListener.onVideoLoad(this);
        videoListener.onVideoAdStartPlay(this);
        videoListener.onProgressUpdate(0, 0);
        videoListener.onVideoAdComplete(this);
    }

    public void destroy() {
        renderListener = null;
        videoListener = null;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
