// Stand-in for RxCache's GsonDiskConverter: the converter BaseFactory hands to RxCache.Builder; the cache is never
// used, so it converts nothing.
package com.zchu.rxcache.diskconverter;

public class GsonDiskConverter {
}
