/*
 * Answers switch lookups by code, and the user's account age, from the cached app config. Every
 * lookup goes through getConfigModel, which AdInfoVos also calls, and re-reads the cache, so a
 * rewrite by initSdk or ConfigFactory shows on the next call. A missing cache, a code other than 0
 * or an unknown key falls back to the caller's default or null.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.data.MmkvUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Reads the switches of the app config cached under "adConfig" (ACache, else MMKV), as
 * PreAdConfigs does for the pre-config. Only a cached result with code 0 counts.
 */
public class AdConfigs {

    private AdConfigs() {
    }

    public static AdConfigs getInstance() {
        // A fresh instance each call; nothing is kept between lookups.
        return new AdConfigs();
    }

    /**
     * The cached config, or null when there is none with code 0.
     */
    static BaseConfigModel getConfigModel() {
        // Any read, decode or cast failure is logged and treated as no config.
        try {
            ResultBean<BaseConfigModel> value = (ResultBean<BaseConfigModel>) ACache.get(TheoneSDKApplication.getContext())
                    .getAsObject(ACacheConstants.AD_CONFIG_MODEL);
            // MMKV is tried only when ACache has nothing; an ACache reply with a code other than 0
            // is not replaced by the MMKV copy.
            if (value == null) {
                Type type = new TypeToken<ResultBean<BaseConfigModel>>() {
                }.getType();
                value = MmkvUtils.getInstance().decodeObject(ACacheConstants.AD_CONFIG_MODEL, type);
            }
            // A reply with code other than 0 gives null even when it carries data.
            return value != null && value.getCode() == 0 ? value.getData() : null;
        } catch (Exception e) {
            Log.e("AdConfigs", " Exception---> " + e);
            return null;
        }
    }

    private BaseConfigModel.AdConfig find(String key) {
        BaseConfigModel model = getConfigModel();
        if (model == null || model.getAdConfigs() == null) {
            return null;
        }
        for (BaseConfigModel.AdConfig config : model.getAdConfigs()) {
            // Null entries are skipped and the first matching code wins; a null key matches an
            // entry whose code is null.
            if (config != null && TextUtils.equals(config.getCode(), key)) {
                return config;
            }
        }
        return null;
    }

    public boolean isAdConfigsDisplay(String key) {
        // An unknown switch reads as off.
        return isAdConfigsDisplay(key, false);
    }

    public boolean isAdConfigsDisplay(String key, boolean defaultValue) {
        BaseConfigModel.AdConfig config = find(key);
        // The default only covers a missing entry: an entry with display false returns false even
        // when defaultValue is true.
        return config == null ? defaultValue : config.isDisplay();
    }

    public int getAdConfigsType(String key, int defaultValue) {
        BaseConfigModel.AdConfig config = find(key);
        // type is a primitive int, so an entry whose reply omitted type returns 0 here, not
        // defaultValue.
        return config == null ? defaultValue : config.getType();
    }

    public Integer getUserCreateDays() {
        BaseConfigModel model = getConfigModel();
        // Null both when no config is cached and when the reply left userCreateDays out.
        return model == null ? null : model.getUserCreateDays();
    }
}
