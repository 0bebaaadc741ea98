// Stand-in for an ad service (GDT / Tencent ad SDK): a plain placeholder that lets the ad loaders run.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /** The stand-in has nothing to start; init always succeeds. */
    public static void init(Context context, String appId) {
    }
}
