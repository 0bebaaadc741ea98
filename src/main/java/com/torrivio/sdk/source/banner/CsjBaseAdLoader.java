/*
 * Base for CSJ loaders: init runs the parent init and then initializes the Pangle SDK with the
 * source's app id. On success it creates the TTAdNative that subclasses load with, then calls
 * initSuccess. A failure callback or a thrown exception only logs or returns, so initSuccess is
 * not called in either case.
 */
package com.torrivio.sdk.source.banner;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.source.pangle.CsjInitCallback;
import com.torrivio.sdk.source.pangle.PangleSdkInit;
import com.torrivio.sdk.utils.LogUtils;

public abstract class CsjBaseAdLoader<T> extends BaseSourceAdLoad<T> {

    /**
     * Stays null until SDK init succeeds, so subclasses can use it only from initSuccess onward.
     */
    protected TTAdNative adNative;

    @Override
    public void init(final Activity activity) {
        super.init(activity);
        // The parent init still runs when the activity is null.
        if (activity == null) {
            return;
        }
        try {
            PangleSdkInit.init(activity.getApplication(), mSourceBean.getAppId(), new CsjInitCallback() {
                @Override
                public void success() {
                    // Created before initSuccess, so a load started there can use it.
                    adNative = PangleSdkInit.getAdManager().createAdNative(activity);
                    initSuccess(activity);
                }

                @Override
                public void onFail() {
                }
            });
        } catch (Exception e) {
            LogUtils.showLogD("TorriVioSDK", "csj init----> Exception: " + e.getMessage());
            e.getMessage();
        }
    }

    // 广告请求之前初始化成功的回调
    public abstract void initSuccess(Activity activity);
}
