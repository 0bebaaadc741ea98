/*
 * Shared base for GDT ad types that runs the one-time GDT SDK setup and builds the price maps that
 * subclasses pass to the SDK's win and loss notifications. Both builders read bingPrice, which
 * subclasses set from the loaded ad's eCPM, so their prices depend on a prior successful load, and
 * each builder also sends its own analytics event.
 */
package com.torrivio.sdk.source.gdt;

import android.app.Activity;

import com.common.theone.privacy.PersonalListener;
import com.common.theone.privacy.PrivacyCenter;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.config.AdInitConfig;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.LogUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class GdtBiddingAd<T> extends BaseSourceAdLoad<T> {

    @Override
    public void init(Activity activity) {
        // The base init runs even for a null activity; only the GDT setup below needs one.
        super.init(activity);
        if (activity == null) {
            return;
        }
        try {
            // AdInitConfig.PLATFORM_GDT_INIT is a static flag shared by every GDT ad type and is
            // set before the SDK calls, so setup runs at most once per process and an exception
            // caught below leaves it set, with no retry.
            if (!AdInitConfig.PLATFORM_GDT_INIT) {
                AdInitConfig.PLATFORM_GDT_INIT = true;
                if (TorriVioSDK.getCustomController() != null) {
                    GlobalSetting.setEnableCollectAppInstallStatus(TorriVioSDK.getCustomController().readInstalledPackages());
                }
                GDTAdSdk.init(activity.getApplication(), mSourceBean.getAppId());
                // A true push switch maps to 0 and false maps to 1, the same mapping
                // PersonalStateListener applies when the switch changes later.
                GlobalSetting.setPersonalizedState(
                        PrivacyCenter.getInstance().pushSwitch() ? 0 : 1);
                PrivacyCenter.getInstance().addPushListener(new PersonalStateListener(), "gdt");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 竞胜时构造 sendWinNotification 的参数（次高价为出价的 90%~94%），并上报 biddingWin 事件
     */
    public Map<String, Object> buildWinMap() {
        float low_f = 90;
        float high_f = 95;
        // nextInt(5) yields 0 to 4, so randomPrice runs from 90 to 94; with bingPrice 1000 and a
        // draw of 2, the second price is 1000 × 0.92 = 920.0.
        float randomPrice = low_f + (new Random().nextInt((int) (high_f - low_f)));
        float secondPrice = bingPrice * (randomPrice/100);
        LogUtils.showLogE("BiddingManager","bindingWin bingPrice:" + bingPrice + "  losePrice:" + secondPrice);
        Map<String, Object> map = new HashMap<>();
        // expectCostPrice is the stored bid unchanged, while highestLossPrice is the derived
        // float.
        map.put("expectCostPrice", bingPrice);
        map.put("highestLossPrice", secondPrice);
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.put("bingPrice", bingPrice);
        theoneEvent.put("secondPrice",secondPrice);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "biddingWin", theoneEvent);
        return map;
    }

    /**
     * 竞败时构造 sendLossNotification 的参数（胜出价为出价的 140%~159%），并上报 biddingFail 事件
     */
    public Map<String, Object> buildLossMap(int reason, String sourceAdId) {
        Map<String, Object> map = new HashMap<>();
        int levelInt = 0;
        // With no recorded price, the winPrice key is left out of the map and the event reports 0.
        if (bingPrice != 0) {
            float high_f = 160;
            float low_f = 140;
            // nextInt(20) yields 0 to 19, so the factor runs from 1.40 to 1.59; bingPrice 1000
            // with a draw of 13 gives (int)(1000 × 1.53) = 1530, and the cast truncates any
            // fraction.
            float randomPrice = low_f + (new Random().nextInt((int) (high_f - low_f)));
            levelInt = (int) (bingPrice * (randomPrice / 100));
            map.put("winPrice", levelInt);
        }
        LogUtils.showLogE("BiddingManager","bindingFail winPrice:" + levelInt + "  reason:" + reason + "  adId:" + sourceAdId);
        // The reason and source ad id are always included, whether or not a price was added.
        map.put("lossReason", reason);
        map.put("adnId", sourceAdId);
        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.putAll(mBaseTheoneEvent);
        theoneEvent.put("winPrice",levelInt);
        theoneEvent.put("loseReason", reason);
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "biddingFail", theoneEvent);
        return map;
    }

    /**
     * Registered under the key gdt during init, it keeps the GDT personalization state in step
     * with the privacy push switch.
     */
    private static class PersonalStateListener implements PersonalListener {
        @Override
        public void pushState(boolean push) {
            GlobalSetting.setPersonalizedState(push ? 0 : 1);
        }
    }
}
