package com.common.theone.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.content.Intent;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.constants.UserConstants;
import com.common.theone.factory.DeviceHelper;
import com.common.theone.https.TokenRequestInterceptor;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.privacy.PrivateUpdateDialogActivity;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACacheUtil;
import com.common.theone.utils.data.MmkvUtils;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.log.LogUtils;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Entry of the common SDK, used through static calls. preInitSdk runs in Application.onCreate,
 * before the user's consent: it keeps the context, opens the stores and fetches the pre-config
 * (policy texts and URLs), which sends no device ids. initSdk runs after consent: device ids, the
 * token, then the app config and recommend slots, each cached for the readers (PreAdConfigs,
 * AdConfigs, AdInfoVos, AdConfigRecommends), and the check for an updated privacy policy.
 */
public class TheoneSDKApplication {

    private static final String TAG = "TheoneSDKApplication";
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static String getComSDKVersion() {
        return ConfigUtils.getComSDKVersion();
    }

    /**
     * callback may be null; it is told on the main thread whether the pre-config was fetched.
     */
    public static void preInitSdk(Application application, final InitCallback callback) {
        context = application.getApplicationContext();
        SdkSpUtils.init(context);
        MmkvUtils.init(context);
        background(new Runnable() {
            @Override
            public void run() {
                boolean ok = fetch(ACacheConstants.AD_PRE_CONFIG_MODEL, new Fetch() {
                    @Override
                    public ResultBean<BasePreConfigModel> run() {
                        ResultBean<BasePreConfigModel> result = BaseFactory.getInstance().preAdConfig().toBlocking().first();
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            SdkSpUtils.putLong(UserConstants.APP_PRIVATE_UPDATE_TIME, result.getData().getPrivacyPolicyUpdateTime());
                        }
                        return result;
                    }
                });
                finish(callback, ok);
            }
        });
    }

    /**
     * callback is told once, on the main thread, also on failure: true when the app config was
     * fetched and cached.
     */
    public static void initSdk(Application application, final InitCallback callback) {
        if (context == null) {
            preInitSdk(application, null);
        }
        new DeviceHelper(new InitCallback() {
            @Override
            public void onFinish(boolean ok) {
                LogUtils.d(TAG, "device ids: " + ok);
                background(new Runnable() {
                    @Override
                    public void run() {
                        new TokenRequestInterceptor().processToken();
                        boolean configOk = fetch(ACacheConstants.AD_CONFIG_MODEL, new Fetch() {
                            @Override
                            public ResultBean<BaseConfigModel> run() {
                                return BaseFactory.getInstance().adConfig().toBlocking().first();
                            }
                        });
                        fetch(ACacheConstants.RECOMMEND_MODEL, new Fetch() {
                            @Override
                            public ResultBean<RecommendDataModel> run() {
                                return BaseFactory.getInstance().recommend().toBlocking().first();
                            }
                        });
                        finish(callback, configOk);
                        checkPolicyUpdate();
                    }
                });
            }
        }).getDeviceIds(context);
    }

    /**
     * The first init after consent records the agree time; later, a privacy policy updated after
     * the user agreed brings up the policy-update prompt, and keeps it over every screen the app
     * goes on to until the user answers it.
     */
    private static void checkPolicyUpdate() {
        long agreeTime = SdkSpUtils.getLong(UserConstants.APP_PRIVATE_AGREE_TIME, 0);
        if (agreeTime <= 0) {
            SdkSpUtils.putLong(UserConstants.APP_PRIVATE_AGREE_TIME, System.currentTimeMillis());
        } else if (PolicyPrompt.pending() && PolicyPrompt.watching != context) {
            PolicyPrompt.watching = context;
            ((Application) context).registerActivityLifecycleCallbacks(new PolicyPrompt());
            Intent intent = new Intent(context, PrivateUpdateDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Brings the policy-update prompt back over each screen that comes to the front while the
     * policy is newer than the agree time: agreeing records a newer one, refusing leaves the app.
     * The privacy screens (the prompt, its exit question, the policy pages) stay open over it.
     */
    private static class PolicyPrompt implements Application.ActivityLifecycleCallbacks {
        /** The application whose screens are watched, once. */
        static volatile Context watching;

        static boolean pending() {
            return SdkSpUtils.getLong(UserConstants.APP_PRIVATE_UPDATE_TIME, 0)
                    > SdkSpUtils.getLong(UserConstants.APP_PRIVATE_AGREE_TIME, 0);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (pending() && !activity.getClass().getName().startsWith("com.common.theone.privacy.")) {
                activity.startActivity(new Intent(activity, PrivateUpdateDialogActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Runs the task on an io thread, which goes back to the pool afterwards.
     */
    private static void background(final Runnable task) {
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                try {
                    task.run();
                } finally {
                    worker.unsubscribe();
                }
            }
        });
    }

    private interface Fetch {
        ResultBean<?> run();
    }

    /**
     * Runs the call and caches a reply with code 0 under the key; true when it did.
     */
    private static boolean fetch(String key, Fetch fetch) {
        try {
            ResultBean<?> result = fetch.run();
            if (result != null && result.getCode() == 0) {
                ACacheUtil.put(key, result);
                return true;
            }
            LogUtils.e(TAG, key + " refused: " + (result == null ? null : result.getMsg()));
        } catch (Exception e) {
            LogUtils.e(TAG, key + " failed: " + e);
        }
        return false;
    }

    private static void finish(final InitCallback callback, final boolean ok) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(ok);
            }
        });
    }
}
