/*
 * Base class for the Pangle loaders: init runs the base init and then starts the Pangle SDK with
 * the app id. On success it creates adNative for the activity and calls the subclass's
 * initSuccess, so every request waits for the SDK to be ready.
 */
package com.torrivio.sdk.source.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;

public abstract class PangleAdLoad<T> extends BaseSourceAdLoad<T> {

    /**
     * Null until the SDK reports success; initSuccess relies on it being set.
     */
    protected TTAdNative adNative;

    @Override
    public void init(Activity activity) {
        super.init(activity);
        if (activity == null) {
            return;
        }
        try {
            // Exceptions thrown during setup are only logged. onFail does nothing, so after a
            // failed start no request or listener callback follows.
            PangleSdkInit.init(activity.getApplication(), mSourceBean.getAppId(), new CsjInitCallback() {
                @Override
                public void success() {
                    adNative = PangleSdkInit.getAdManager().createAdNative(activity);
                    initSuccess(activity);
                }

                @Override
                public void onFail() {

                }
            });
        } catch (Exception e) {
            LogUtils.showLogD(TorriVioSDK.class.getSimpleName(), "csj init----> " + "Exception: " + e.getMessage());
            e.getMessage();
        }
    }

    /**
     * Subclasses send their ad request here, after adNative has been created.
     */
    public abstract void initSuccess(Activity activity);
}
