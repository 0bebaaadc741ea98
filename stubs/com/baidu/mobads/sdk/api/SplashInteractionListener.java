// Stand-in for an ad service (Baidu Mobads SDK): a plain placeholder that lets the ad loaders run.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onADLoaded();

    void onAdFailed(String msg);

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();
}
