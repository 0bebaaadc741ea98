// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stubads.PlaceholderAd;

/** Feed ads: each load fills with one placeholder response. */
public class BaiduNativeManager {
    private final Context context;

    /**
     * posId is ignored and onNativeFail or onNoAd is never called, unlike the Baidu SDK, which
     * requests ads for the placement and can fail.
     */
    public BaiduNativeManager(Context context, String posId) {
        this.context = context;
    }

    public void loadFeedAd(RequestParameters params, final PortraitVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            List<NativeResponse> list = new ArrayList<>();
            list.add(new NativeResponse());
            listener.onNativeLoad(list);
        });
    }

    public void loadExpressAd(RequestParameters params, final ExpressAdListener listener) {
        PlaceholderAd.post(() -> {
            List<ExpressResponse> list = new ArrayList<>();
            list.add(new ExpressResponse(context));
            listener.onNativeLoad(list);
        });
    }

    public interface PortraitVideoAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onAdClick();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
