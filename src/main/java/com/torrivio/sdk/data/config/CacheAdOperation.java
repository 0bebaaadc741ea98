/*
 * Keeps one process-wide map from placement id to ad object. Both methods lock the instance, a
 * second add under the same id replaces the first, and an unknown id reads as null.
 */
package com.torrivio.sdk.data.config;

import com.torrivio.sdk.style.ad.BaseStyleAd;

import java.util.HashMap;

/**
 * 广告对象缓存，按 placementId
 */
public class CacheAdOperation {

    private static final CacheAdOperation INSTANCE = new CacheAdOperation();

    private final HashMap<String, BaseStyleAd> cacheAds = new HashMap<>();

    public static CacheAdOperation get() {
        return INSTANCE;
    }

    public synchronized BaseStyleAd getCacheAd(String placementId) {
        return cacheAds.get(placementId);
    }

    public synchronized void addCacheAd(String placementId, BaseStyleAd ad) {
        cacheAds.put(placementId, ad);
    }
}
