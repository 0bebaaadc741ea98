// Stand-in for GSYVideoPlayer's CacheFactory: records the cache the app selects; the stand-in player streams
// without a cache.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<?> cacheManager;

    public static void setCacheManager(Class<?> cacheManager) {
        CacheFactory.cacheManager = cacheManager;
    }
}
