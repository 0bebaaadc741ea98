// Stand-in for an ad service (Kuaishou ad SDK): a plain placeholder that lets the ad loaders run.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** The stand-in has nothing to start; init always succeeds. */
    public static void init(Context context, SdkConfig config) {
    }

    /** Personalised ads on or off; the placeholder ads are never personalised, so it changes nothing. */
    public static void setPersonalRecommend(boolean on) {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
