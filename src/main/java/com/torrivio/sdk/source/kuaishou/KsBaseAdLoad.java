/*
 * Shared base for the Kuaishou ad loaders. It initialises the ad SDK, makes each device-data
 * permission the SDK asks about depend on the privacy center's switch, turns the slot id into a
 * long, fails a request early when no load manager exists, and works out the price reported for a
 * won bid. Subclasses call init from requestAd, then parsePosId and failWithoutLoadManager before
 * loading, and computeSecondPrice from showAd when the slot is bidding. Whether initialisation has
 * run is kept in the static AdInitConfig.PLATFORM_KS_INIT flag, so only the first init call that
 * finds it false configures the SDK.
 */
package com.torrivio.sdk.source.kuaishou;

import android.app.Activity;
import android.util.Log;

import com.common.theone.privacy.PersonalListener;
import com.common.theone.privacy.PrivacyCenter;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.config.AdInitConfig;
import com.torrivio.sdk.source.BaseSourceAdLoad;
import com.torrivio.sdk.utils.AppInfoUtils;
import com.torrivio.sdk.utils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

import java.util.Random;

/**
 * 快手广告加载类基类。
 */

public abstract class KsBaseAdLoad<T> extends BaseSourceAdLoad<T> {

  /**
   * Builds the controller the ad SDK asks before it uses device data. Each answer is false while
   * the privacy center's switch is off. When the switch is on, the answer comes from the matching
   * setting of TorriVioSDK's custom controller. The switch is read inside every method, so a later
   * change affects later answers without rebuilding the controller.
   */
  private KsCustomController createCustomController() {
    return new KsCustomController() {
      @Override public boolean canReadLocation() {
        if (PrivacyCenter.getInstance().pushSwitch()) {
          return TorriVioSDK.getCustomController().isCanUseLocation();
        }
        return false;
      }

      @Override public boolean canUseMacAddress() {
        if (PrivacyCenter.getInstance().pushSwitch()) {
          return TorriVioSDK.getCustomController().canUseMacAddress();
        }
        return false;
      }

      @Override public boolean canUseNetworkState() {
        if (PrivacyCenter.getInstance().pushSwitch()) {
          return TorriVioSDK.getCustomController().isCanUseWifiState();
        }
        return false;
      }

      @Override public boolean canUseOaid() {
        if (PrivacyCenter.getInstance().pushSwitch()) {
          return TorriVioSDK.getCustomController().isCanUseOaid();
        }
        return false;
      }

      @Override public boolean canUsePhoneState() {
        if (PrivacyCenter.getInstance().pushSwitch()) {
          return TorriVioSDK.getCustomController().isCanUsePhoneState();
        }
        return false;
      }

      @Override public boolean canUseStoragePermission() {
        if (PrivacyCenter.getInstance().pushSwitch()) {
          return TorriVioSDK.getCustomController().isCanUseWriteExternal();
        }
        return false;
      }

      @Override public boolean canReadInstalledPackages() {
        if (PrivacyCenter.getInstance().pushSwitch()) {
          return TorriVioSDK.getCustomController().readInstalledPackages();
        }
        return false;
      }
    };
  }

  /**
   * Returns 0 when posid does not parse as a long, and logs an error. For example, "123" gives
   * 123, while "abc" or null gives 0. Callers still build their scene with that 0.
   */
  protected long parsePosId(String posid) {
    long newPosid = 0L;
    try {
      newPosid = Long.parseLong(posid);
    } catch (Exception e) {
      LogUtils.showLogE("TorriVioSDK", "快手广告位格式错误, posId:" + posid);
    }
    return newPosid;
  }

  /**
   * Without a load manager the request fails at once: the listener is told so and true is
   * returned.
   */
  protected boolean failWithoutLoadManager() {
    if (KsAdSDK.getLoadManager() != null) {
      return false;
    }
    if (mBaseOnAdRequestListener != null) {
      mBaseOnAdRequestListener.onAdLoadFail(-1, "load manager unavailable");
    }
    return true;
  }

  @Override public void init(Activity activity) {
    super.init(activity);

    LogUtils.LogE("TorriVioSDK", "快手初始化标志===> AdInitConfig.PLATFORM_KS_INIT: " + AdInitConfig.PLATFORM_KS_INIT);
    // 初始化
    try {
      // The flag is set before the config is built. Any later call therefore skips this block,
      // even if initialisation below throws, because the catch swallows the exception.
      if (!AdInitConfig.PLATFORM_KS_INIT) {
        AdInitConfig.PLATFORM_KS_INIT = true;
        SdkConfig.Builder builder = new SdkConfig.Builder().appId(mSourceBean.getAppId())
            .appName(AppInfoUtils.getAppName(activity))
            .showNotification(true).debug(false);

        // A controller is attached only when TorriVioSDK has a custom controller. Otherwise none
        // is passed to the builder.
        if (TorriVioSDK.getCustomController() != null) {
          builder.customController(createCustomController());
        }

        KsAdSDK.init(activity.getApplication(), builder.build());
        // Personalised recommendation starts out matching the privacy switch. The listener
        // registered next under the key "ks" keeps the SDK in step when the switch changes.
        KsAdSDK.setPersonalRecommend(PrivacyCenter.getInstance().pushSwitch());

        PrivacyCenter.getInstance().addPushListener(new KsPersonalListener(), "ks");
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Forwards every change of the privacy switch to the ad SDK's personalised-recommendation
   * setting.
   */
  private static class KsPersonalListener implements PersonalListener {

    @Override public void pushState(boolean pushEnable) {
      Log.d("PersonalListener", "ksPersonalListener: " + pushEnable);
      KsAdSDK.setPersonalRecommend(pushEnable);
    }
  }

  /**
   * 计算二次价格, 为实际出价的94%~98%的随机数
   */
  protected int computeSecondPrice() {
    // nextInt(5) yields 0 to 4, so the factor runs from 0.94 to 0.98 in steps of 0.01. For
    // example, bingPrice 1000 with a draw of 2 gives 0.96, or 960. The final cast truncates, so
    // 1001 × 0.95 = 950.95 becomes 950.
    Random ranFloat = new Random();
    float secondP = ranFloat.nextInt(5) + 94;
    secondP = secondP / 100;

    TheoneEvent theoneEvent = new TheoneEvent();
    theoneEvent.putAll(mBaseTheoneEvent);

    float secondPrice = bingPrice * secondP;

    theoneEvent.put("bingPrice", bingPrice);
    theoneEvent.put("secondPrice", secondPrice);
    // A "biddingWin" event holding both prices is posted on every call, so each bidding showAd
    // reports one.
    TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "biddingWin", theoneEvent);
    return (int) (secondPrice);
  }
}
