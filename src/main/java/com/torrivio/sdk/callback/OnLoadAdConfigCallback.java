/*
 * Single no-argument notification; it passes no data and has no failure method.
 */
package com.torrivio.sdk.callback;

/**
 * 广告配置加载完毕回调
 */
public interface OnLoadAdConfigCallback {
    void onLoaded();
}
