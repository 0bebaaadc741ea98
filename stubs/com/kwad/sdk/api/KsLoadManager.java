// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import stubads.PlaceholderAd;

/** Loads: each fills with placeholder ads, as many as the scene asks for. */
public class KsLoadManager {
    KsLoadManager() {
    }

    /**
     * Each load in this stub posts a success with exactly scene.adNum new ads (at least one, as
     * KsScene.build keeps it) and never calls onError. The real SDK fetches ads over the network
     * and can report an error instead.
     */
    public void loadConfigFeedAd(KsScene scene, final FeedAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsFeedAd> list = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) list.add(new KsFeedAd());
            listener.onFeedAdLoad(list);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, final FullScreenVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsFullScreenVideoAd> list = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) list.add(new KsFullScreenVideoAd());
            listener.onFullScreenVideoResult(list);
            listener.onFullScreenVideoAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsInterstitialAd> list = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) list.add(new KsInterstitialAd());
            listener.onRequestResult(list.size());
            listener.onInterstitialAdLoad(list);
        });
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsNativeAd> list = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) list.add(new KsNativeAd());
            listener.onNativeAdLoad(list);
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            List<KsRewardVideoAd> list = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) list.add(new KsRewardVideoAd());
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    /**
     * The scene's ad count is ignored here: the splash load always reports one ad and hands over
     * one KsSplashScreenAd.
     */
    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        PlaceholderAd.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
