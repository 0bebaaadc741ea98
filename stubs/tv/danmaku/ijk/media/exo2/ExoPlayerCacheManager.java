// Stand-in for GSYVideoPlayer's exo2 cache: only the name App hands to CacheFactory.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
