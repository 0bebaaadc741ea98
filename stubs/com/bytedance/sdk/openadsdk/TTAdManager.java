// Stand-in for an ad service (Pangle/CSJ ad SDK): a plain placeholder that lets the ad loaders run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
