/*
 * Shared base for the Baidu ad loaders. init configures the Baidu SDK once per loader instance,
 * using the app name and the app id from the source bean. It then sets each data permission from
 * the privacy push switch combined with the matching custom-controller flag, and registers a
 * listener that keeps the personalised-ad setting in step with that switch. getSecondPrice works
 * out the price passed to the network on a bidding win and reports it as an analytics event;
 * subclasses call it from showAd.
 */
package com.torrivio.sdk.source.baidu;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.common.theone.privacy.PersonalListener;
import com.common.theone.privacy.PrivacyCenter;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Random;

/**
 * 百度
 */
public abstract class BaiduBaseAdLoad<T> extends BaseSourceAdLoad<T> {

    /**
     * Set only after the whole setup succeeds, so an exception during setup leaves it false and
     * the next init call tries again.
     */
    private boolean isInit = false;

    @Override
    public void init(Activity activity) {
        // super.init runs first, even for a null activity and on repeat calls.
        super.init(activity);
        if (activity == null) {
            return;
        }
        if (isInit) return;

        try {
            BDAdConfig config = new BDAdConfig.Builder()
                    .setAppName(activity.getString(com.torrivio.sdk.R.string.app_name))
                    .setAppsid(mSourceBean.getAppId())
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)//apk类型广告的二次确认弹窗类型
                            .setDlDialogAnimStyle(0)//二次确认弹窗的进出动画类型
                            .build())
                    .build(activity.getApplicationContext());
            config.init();

            //按隐私开关与自定义控制设置各项权限
            MobadsPermissionSettings.setPermissionReadDeviceID(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseAndroidId());
            MobadsPermissionSettings.setPermissionLocation(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseLocation());
            MobadsPermissionSettings.setPermissionStorage(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseWriteExternal());
            MobadsPermissionSettings.setPermissionAppList(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().readInstalledPackages());
            MobadsPermissionSettings.setPermissionOAID(PrivacyCenter.getInstance().pushSwitch() && TorriVioSDK.getCustomController().isCanUseOaid());
            MobadsPermissionSettings.setLimitPersonalAds(PrivacyCenter.getInstance().pushSwitch());

            //随隐私开关变化更新个性化广告设置
            PrivacyCenter.getInstance().addPushListener(new BaiduPersonalListener(), "baidu");
            isInit = true;
        } catch (Exception e) {

        }
    }

    private static class BaiduPersonalListener implements PersonalListener {

        @Override
        public void pushState(boolean pushSwitch) {
            // Passes the new switch value through, the same way init sets it at startup.
            MobadsPermissionSettings.setLimitPersonalAds(pushSwitch);
        }
    }

    /**
     * 按出价的90%~94%随机计算竞胜二价，并上报竞胜事件
     */
    public String getSecondPrice() {
        // nextInt(5) yields 0 to 4, so random runs from 90 to 94. With bingPrice 1000 and random
        // 92, percent is 0.92 and losePrice is 920; the int cast drops any fraction.
        int random = new Random().nextInt(5) + 90;
        float percent = (float) random / 100;
        int losePrice = (int) (bingPrice * percent);
        LogUtils.showLogE("BiddingManager", "bindingWin bingPrice:" + bingPrice + "  losePrice:" + losePrice);


        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.put("bingPrice", bingPrice);
        theoneEvent.put("secondPrice", losePrice);
        // Sent every time the method runs, so each call reports one biddingWin event with both
        // prices.
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(),  "biddingWin", theoneEvent);

        // Returned as a decimal string, the form that biddingSuccess takes in the subclasses.
        return "" + losePrice;
    }

}
