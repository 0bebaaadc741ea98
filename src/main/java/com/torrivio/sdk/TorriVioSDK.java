/*
 * Keeps the SDK's process-wide settings in static fields (debug mode, direct-download permission,
 * a custom controller, the application context and segment info for Pangle) and routes setup calls
 * to other classes. init must run first: it stores the application context that getContext returns
 * and resets ConfigOperation's adapters and config cache. preloadAd and loadAdConfig then delegate
 * to ConfigOperation, while initKs and initCsj start the Kuaishou and Pangle SDKs directly.
 * Nothing here is synchronized, so the fields hold whatever the last call wrote.
 */
package com.torrivio.sdk;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.common.theone.base.TheoneSDKApplication;
import com.torrivio.sdk.callback.GatherCustomController;
import com.torrivio.sdk.callback.OnLoadAdConfigCallback;
import com.torrivio.sdk.data.config.AdInitConfig;
import com.torrivio.sdk.data.config.ConfigOperation;
import com.torrivio.sdk.source.pangle.PangleSdkInit;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class TorriVioSDK {

    private static GatherCustomController customController;
    private static Context mApplicationContext;

    /**
     * Starts as true, so direct downloads stay allowed unless setAllowDirectDownloadAd(false) is
     * called.
     */
    private static boolean isAllowDirectDownloadAd = true;
    private static boolean isDevModel = false;

    private static MediationConfigUserInfoForSegment configUserInfoForSegment;


    /**
     * 开启开发者模式(默认为false)
     *
     * @param devModel true：开启开发者模式，false:不开启
     */
    public static void setIsDevModel(boolean devModel) {
        // Only turning the mode on is logged; the flag is stored in both cases.
        if (devModel) {
            LogUtils.showLogE("TorriVioSDK", "广告SDK已开启调试模式");
        }
        isDevModel = devModel;
    }

    /**
     * 设置是否允许直接下载广告，默认为true
     *
     * @param allow 可选值 true\false
     */
    public static void setAllowDirectDownloadAd(boolean allow) {
        isAllowDirectDownloadAd = allow;
    }

    public static boolean getAllowDirectDownloadAd() {
        return isAllowDirectDownloadAd;
    }

    public static boolean isIsDevModel() {
        return isDevModel;
    }

    public static void setCustomController(GatherCustomController customController) {
        TorriVioSDK.customController = customController;
    }

    public static GatherCustomController getCustomController() {
        return customController;
    }


    public static Context getContext() {
        return mApplicationContext;
    }

    /**
     * 初始化广告SDK
     *
     * @param context 应用的上下文信息
     */
    public static void init(Context context) {
        init(context, false);
    }


    /**
     * 初始化广告SDK
     *
     * @param context 应用的上下文信息
     * @param isDebug true 显示log
     */
    public static void init(Context context, boolean isDebug) {

        // Set before the null check, so even a call with a null context changes whether debug logs
        // are shown.
        LogUtils.isShowDebugLog = isDebug;
        String TAG = "TorriVioSDK";
        if (context == null) {
            LogUtils.showLogE(TAG, "===init context is null===");
            return;
        }

        LogUtils.showLogE(TAG, "聚合广告SDK 穿山甲M版本初始化---> 当前广告SDK版本：5.0.7-beta，请更新公共SDK版本到1.7.1.45版本及以上");
        TheoneSDKApplication.getComSDKVersion();

        // Keeps the application context rather than the passed one, so the static field never
        // holds an Activity given here; after the early return above, getContext still returns its
        // earlier value, null if init never got this far.
        mApplicationContext = context.getApplicationContext();
        //支持的适配器
        ConfigOperation.initSupportAdapter();
        // Runs after the adapter setup, so every init call drops any config cached by an earlier
        // load.
        ConfigOperation.clearConfigCache();
    }


    /**
     * 预加载广告
     */
    public static void preloadAd(Activity context) {
        ConfigOperation.initStartPre(context);
    }


    /**
     * 加载广告配置信息，加载完毕回调onLoaded
     */
    public static void loadAdConfig(OnLoadAdConfigCallback configCallback) {
        // The wrapper checks for null, so loadAdConfig(null) still loads the config and simply
        // reports to no one.
        ConfigOperation.loadConfig(new ConfigOperation.OnLoadConfigListener() {
            @Override
            public void onLoaded() {
                if (configCallback != null) {
                    configCallback.onLoaded();
                }
            }
        });
    }


    /**
     * 初始化快手SDK
     */
    public static void initKs(Context context, String accountId) {
        // A null context fails at getApplicationContext inside the try, so it takes the same
        // reset-and-log path as a failing init.
        try {
            //只初始化一次
            if (!AdInitConfig.PLATFORM_KS_INIT) {
                // The flag is set before KsAdSDK.init runs. If init throws, the flag is reset and
                // the error logged, so a later call can retry.
                AdInitConfig.PLATFORM_KS_INIT = true;
                // 广告sdk初始化
                KsAdSDK.init(context.getApplicationContext(), new SdkConfig
                        .Builder()
                        .appId(accountId)
                        .showNotification(true) // 是否展示下载通知栏
                        .build());
            }
        } catch (Exception e) {
            AdInitConfig.PLATFORM_KS_INIT = false;
            LogUtils.showLogE("TorriVioSDK", "KsAdSDK init failed: " + e);
        }


    }


    /**
     * 初始化穿山甲SDK
     */
    public static void initCsj(Context context, String appId) {
        PangleSdkInit.init(context, appId, null);
    }


    public static MediationConfigUserInfoForSegment getConfigUserInfoForSegment() {
        return configUserInfoForSegment;
    }

    /**
     * 可设置个性化信息传递给穿山甲
     */
    public void setConfigUserInfoForSegment(MediationConfigUserInfoForSegment configUserInfoForSegment) {
        // Though an instance method, it writes the static field, so getConfigUserInfoForSegment
        // returns the value from the latest call on any instance, or null before the first.
        TorriVioSDK.configUserInfoForSegment = configUserInfoForSegment;
    }
}
