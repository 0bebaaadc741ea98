/*
 * Hands out ad objects by placement id, one method per ad style. Every typed method goes through
 * createAd, which returns the object already cached in CacheAdOperation under that id or builds
 * one by reflection and caches it, so repeated calls with one id share one object. customNativeAd
 * alone skips the cache and builds a new object each time. An empty or null id yields null.
 */
package com.torrivio.sdk;

import android.text.TextUtils;

import com.torrivio.sdk.data.config.CacheAdOperation;
import com.torrivio.sdk.style.ad.BaseStyleAd;
import com.torrivio.sdk.style.ad.DBannerAd;
import com.torrivio.sdk.style.ad.DBannerNtAd;
import com.torrivio.sdk.style.ad.DDrawNativeAd;
import com.torrivio.sdk.style.ad.DFullScreenVideoAd;
import com.torrivio.sdk.style.ad.DInsertFullScreenAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DNativeAd;
import com.torrivio.sdk.style.ad.DNativeCustomAd;
import com.torrivio.sdk.style.ad.DNativeCustomLtAd;
import com.torrivio.sdk.style.ad.DNativeLtAd;
import com.torrivio.sdk.style.ad.DRewardVideoAd;
import com.torrivio.sdk.style.ad.DSplashAd;
import com.torrivio.sdk.style.ad.DStreamAd;
import com.torrivio.sdk.utils.LogUtils;

public class  TorriVioService {

    /**
     * 开屏广告
     */
    public static DSplashAd splashAd(String placementId) {
        return createAd(placementId, DSplashAd.class);
    }

    /**
     * 插全屏广告,不建议使用
     */
    @Deprecated
    public static DInsertFullScreenAd insertFullScreenAd(String placementId) {
        return createAd(placementId, DInsertFullScreenAd.class);
    }


    /**
     * 插屏广告
     */
    public static DInterstitialAd interstitialAd(String placementId) {
        return createAd(placementId, DInterstitialAd.class);
    }


    /**
     * 激励视频广告
     */
    public static DRewardVideoAd rewardVideoAd(String placementId) {
        return createAd(placementId, DRewardVideoAd.class);
    }


    /**
     * 全屏视频广告
     */
    public static DFullScreenVideoAd fullScreenVideoAd(String placementId) {
        return createAd(placementId, DFullScreenVideoAd.class);
    }


    /**
     * Native自渲染广告
     */
    public static DNativeAd nativeAd(String placementId) {
        return createAd(placementId, DNativeAd.class);
    }


    /**
     * Banner广告
     */
    public static DBannerAd bannerAd(String placementId) {
        return createAd(placementId, DBannerAd.class);
    }


    /**
     * 自渲染Banner广告
     */
    public static DBannerNtAd bannerNtAd(String placementId) {
        return createAd(placementId, DBannerNtAd.class);
    }


    /**
     * 流式广告
     */
    public static DStreamAd streamAd(String placementId) {
        return createAd(placementId, DStreamAd.class);
    }


    /**
     * 原生模板广告
     */
    public static DNativeLtAd nativeLtAd(String placementId) {
        return createAd(placementId, DNativeLtAd.class);
    }

    /**
     * 原生自渲染模板广告
     */
    public static DNativeCustomLtAd customNativeLtAd(String placementId) {
        return createAd(placementId, DNativeCustomLtAd.class);
    }


    /**
     * 信息流视频广告
     */
    public static DDrawNativeAd drawNativeAd(String placementId) {
        return createAd(placementId, DDrawNativeAd.class);
    }


    /**
     * 自定义原生广告,可以自定义渲染，每次创建新对象，不缓存
     */
    public static DNativeCustomAd customNativeAd(String placementId) {
        // Not stored in CacheAdOperation, so later createAd calls with this id will not find it.
        return new DNativeCustomAd(placementId);
    }


    /**
     * 创建广告对象，按placementId缓存
     */
    private static <T extends BaseStyleAd> T createAd(String placementId, Class<T> tClass) {
        // TextUtils.isEmpty is true for both null and an empty string, so either gets logged and
        // returns null.
        if (TextUtils.isEmpty(placementId)) {
            LogUtils.showLogE("TorriVioSDK", " placementId is null--->");
            return null;
        }
        T t = null;
        try {
            // The cache is keyed only by placement id, not by class, and the cast here is
            // unchecked, so an id first used through bannerAd hands that banner object to a later
            // splashAd call with the same id.
            if (CacheAdOperation.get().getCacheAd(placementId) != null) {
                return (T) CacheAdOperation.get().getCacheAd(placementId);
            } else {
                // Each style class needs a constructor taking just the String id; if it is missing
                // or throws, the catch logs it and null is returned, since t is still unset.
                t = tClass.getDeclaredConstructor(String.class).newInstance(placementId);
                // If addCacheAd throws after construction, the new object is still returned but is
                // not cached.
                CacheAdOperation.get().addCacheAd(placementId, t);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.showLogE("TorriVioSDK", " createAd---> " + e);
        }
        return t;
    }
}
