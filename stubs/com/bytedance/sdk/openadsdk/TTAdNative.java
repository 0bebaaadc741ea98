// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stubads.PlaceholderAd;

/** Loads: each fills with placeholder ads, as many as the slot asks for. */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, final NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /**
     * This always fills, posting one ad per requested count and never calling onError, while the
     * real SDK loads over the network and can fail.
     */
    private void loadExpress(AdSlot slot, final NativeExpressAdListener listener) {
        PlaceholderAd.post(() -> {
            List<TTNativeExpressAd> list = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) list.add(new TTNativeExpressAd(context));
            listener.onNativeExpressAdLoad(list);
        });
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener listener) {
        PlaceholderAd.post(() -> {
            List<TTFeedAd> list = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) list.add(new TTFeedAd(context));
            listener.onFeedAdLoad(list);
        });
    }

    public void loadStream(AdSlot slot, final FeedAdListener listener) {
        loadFeedAd(slot, listener);
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /**
     * The timeout is ignored, so load and render always succeed, unlike the SDK, which reports
     * onSplashLoadFail when nothing arrives in time.
     */
    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        PlaceholderAd.post(() -> {
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String msg);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
