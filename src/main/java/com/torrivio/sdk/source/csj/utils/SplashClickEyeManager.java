/*
 * Single process-wide holder of one boolean flag, false until setSupportSplashClickEye changes it;
 * it keeps no other state.
 */
package com.torrivio.sdk.source.csj.utils;

/**
 * 开屏点睛（开屏缩小到角落继续展示）是否支持的开关
 */
public class SplashClickEyeManager {

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private boolean supportSplashClickEye;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void setSupportSplashClickEye(boolean support) {
        this.supportSplashClickEye = support;
    }
}
