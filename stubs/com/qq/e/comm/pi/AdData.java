// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.comm.pi;

/** What an express ad view shows; the placeholder is a picture ad (pattern 1; 2 would be video). */
public class AdData {
    public int getAdPatternType() {
        return 1;
    }
}
