/*
 * Starts the TTAdSdk once per process and shares that start among all callers. init records the
 * app id and calls doInit, which builds a TTAdConfig with buildConfig, asks the SDK to start, and
 * reports the outcome to the caller and to every callback queued while the start was pending.
 * sInit, sStarting and sWaiting are the shared state, and getAdManager works only after a
 * successful start. Personalised-ad settings follow PrivacyCenter's push switch: they are sent to
 * the SDK when a start is requested and on each later switch change, and the custom controller in
 * the config reads the same switch on every query.
 */
package com.torrivio.sdk.source.pangle;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.common.theone.privacy.PersonalListener;
import com.common.theone.privacy.PrivacyCenter;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.utils.AppInfoUtils;
import com.torrivio.sdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PangleSdkInit {
    /**
     * True only after TTAdSdk.start has reported success; later doInit calls then answer success
     * at once without touching the SDK.
     */
    private static boolean sInit;
    /**
     * True between a start request and its outcome; while it is set, extra doInit calls queue
     * their callback in sWaiting instead of starting again.
     */
    private static boolean sStarting;
    /**
     * Holds callbacks from callers who arrived during a pending start; notifyWaiting empties it on
     * the final outcome. A 40004 retry does not flush it, so queued callers hear only the retry's
     * result.
     */
    private static final List<CsjInitCallback> sWaiting = new ArrayList<>();
    /**
     * buildConfig reads this when the config is built, so init must set it before calling doInit.
     */
    private static String appId = "1";

    private static void notifyWaiting(boolean ok) {
        // Copies and clears the list before calling out, so a callback that calls doInit again and
        // queues itself lands in the cleared list rather than the one being iterated.
        List<CsjInitCallback> list = new ArrayList<>(sWaiting);
        sWaiting.clear();
        for (CsjInitCallback c : list) {
            if (ok) {
                c.success();
            } else {
                c.onFail();
            }
        }
    }

    public static TTAdManager getAdManager() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Sends personal_ads_type to the running SDK as a one-element JSON array string; for example,
     * pushSwitch=false yields [{"name":"personal_ads_type","value":"1"}]. JSON or SDK exceptions
     * are printed and not rethrown.
     */
    private static void updatePersonalAds(boolean pushSwitch){
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            // key 名称固定，不能修改
            jsonObject.put("name", "personal_ads_type");
            // 0=开启个性化推荐，1=关闭个性化推荐
            jsonObject.put("value", pushSwitch ? "0" : "1");
            jsonArray.put(jsonObject);
            TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(jsonArray.toString()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * retry is true only on the first attempt from init; it turns mediation on in the built config
     * and permits the single fallback attempt in fail.
     */
    private static void doInit(Context context, CsjInitCallback callback, boolean retry) {
        if (!sInit) {
            if (sStarting) {
                if (callback != null) {
                    sWaiting.add(callback);
                }
                return;
            }
            sStarting = true;
            //init the TTAdManager
            TTAdSdk.init(context, buildConfig(context,retry));
            //start to init
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    LogUtils.showLogD("TorriVioSDK", "csj doInit----> sInit success: ");
                    sInit = true;
                    sStarting = false;
                    if (callback != null) {
                        callback.success();
                    }
                    notifyWaiting(true);
                }

                @Override
                public void fail(int code, String msg) {
                    sInit = false;
                    // Cleared before a possible retry, so the recursive doInit below starts a new
                    // attempt instead of queueing its own callback.
                    sStarting = false;
                    LogUtils.showLogD("TorriVioSDK", "csj doInit----> sInit fail: " + code + "msg:" + msg);
                    // Code 40004 on the first attempt gets exactly one retry with retry=false.
                    // That retry also rebuilds the config with useMediation(false). Any other
                    // code, or a second failure, goes to callback.onFail.
                    if (code == 40004 && retry) {
                        doInit(context,callback, false);
                    } else {
                        if (callback != null) {
                            callback.onFail();
                        }
                        notifyWaiting(false);
                    }
                }
            });

            // Runs right after start is requested, not after it succeeds, and on every fresh
            // attempt, so a retry repeats both the update and the listener registration.
            updatePersonalAds(PrivacyCenter.getInstance().pushSwitch());
            PrivacyCenter.getInstance().addPushListener(new PushStateListener(),"csj");

        } else {
            // Already started, so the callback is answered synchronously on the caller's thread.
            if (callback != null) {
                callback.success();
            }
        }
    }

    public static void init(Context context, String appId, CsjInitCallback callback) {
        PangleSdkInit.appId=appId;
        doInit(context, callback,true);
    }



    /**
     * The retry flag decides useMediation, so the fallback attempt builds a config without
     * mediation; every other setting is read again from TorriVioSDK and AppInfoUtils at build
     * time.
     */
    private static TTAdConfig buildConfig(Context context, boolean retry) {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppInfoUtils.getAppName(context))
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(LogUtils.isShowDebugLog) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .useMediation(retry)//开启聚合功能
                .supportMultiProcess(true)//是否支持多进程
        ;

        // Direct download gets the listed network types only when TorriVioSDK allows it; otherwise
        // the call passes no types.
        if (TorriVioSDK.getAllowDirectDownloadAd()) {
            builder .directDownloadNetworkType(4, 5, 3);
        } else {
            builder .directDownloadNetworkType();
        }


        if (TorriVioSDK.getConfigUserInfoForSegment() != null) {//穿山甲媒介分层用户信息
            builder .setMediationConfig(new MediationConfig.Builder()
                    .setMediationConfigUserInfoForSegment(TorriVioSDK.getConfigUserInfoForSegment())
                    .build());
        }

        // Installed only when the host supplied a controller. Each permission answer is computed
        // when the SDK asks: false while the push switch is off, otherwise the host controller's
        // answer, so toggling the switch changes later answers without rebuilding the config.
        if (TorriVioSDK.getCustomController() != null) {
            builder .customController(new TTCustomController() {
                @Override
                public boolean isCanUseWifiState() {
                    if (PrivacyCenter.getInstance().pushSwitch()) {
                        return TorriVioSDK.getCustomController().isCanUseWifiState();
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean alist() {
                    if (PrivacyCenter.getInstance().pushSwitch()) {
                        return TorriVioSDK.getCustomController().readInstalledPackages();
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean isCanUsePhoneState() {
                    if (PrivacyCenter.getInstance().pushSwitch()) {
                        return TorriVioSDK.getCustomController().isCanUsePhoneState();
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean isCanUseLocation() {
                    if (PrivacyCenter.getInstance().pushSwitch()) {
                        return TorriVioSDK.getCustomController().isCanUseLocation();
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    if (PrivacyCenter.getInstance().pushSwitch()) {
                        return TorriVioSDK.getCustomController().isCanUseWriteExternal();
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean isCanUseAndroidId() {
                    if (PrivacyCenter.getInstance().pushSwitch()) {
                        return TorriVioSDK.getCustomController().isCanUseAndroidId();
                    } else {
                        return false;
                    }
                }

                @Override
                public MediationPrivacyConfig getMediationPrivacyConfig() {
                    return new MediationPrivacyConfig() {
                        @Override
                        public boolean isLimitPersonalAds() {
                            //此处设置是否关闭个性化广告推荐
                            return PrivacyCenter.getInstance().pushSwitch() ? false : true;
                        }

                        @Override
                        public boolean isProgrammaticRecommend() {
                            //在集成某联盟时，程序化广告开关
                            return PrivacyCenter.getInstance().pushSwitch();
                        }
                    };
                }


            });
        }
        return builder.build();
    }


    /**
     * doInit registers this under the "csj" tag; each push-switch change is resent to the SDK
     * through updatePersonalAds.
     */
    private static class PushStateListener implements PersonalListener {
        @Override
        public void pushState(boolean pushSwitch) {
            Log.d("PersonalListener", "CsjPersonalListener: " + pushSwitch);
            updatePersonalAds(pushSwitch);
        }
    }


}
