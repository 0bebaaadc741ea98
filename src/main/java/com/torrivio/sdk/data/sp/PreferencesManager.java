/*
 * One process-wide instance wraps a single private preferences file. The config is stored as a raw
 * string under one fixed key. Each show record is Gson-encoded under "source_show_info_" plus the
 * caller's key, and is decoded with the same Gson. Writes use apply(), so they return at once and
 * reach disk in the background.
 */
package com.torrivio.sdk.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.data.entity.SourceShowInfo;

/**
 * 广告SDK的本地存储：整份广告配置（JSON）与每个广告源的展示记录。SDK 未 init 时读到空值、写入被忽略。
 */
public class PreferencesManager {

    private static final String SP_NAME = "torrivio_ad_sdk";
    private static final String KEY_AD_SERVICE_CONFIG = "ad_service_config";
    private static final String KEY_SHOW_INFO_PREFIX = "source_show_info_";

    private static final PreferencesManager INSTANCE = new PreferencesManager();

    private final Gson gson = new Gson();

    public static PreferencesManager get() {
        return INSTANCE;
    }

    /**
     * Resolved on every call rather than cached, so calls start working as soon as the SDK context
     * becomes available.
     */
    private SharedPreferences getSp() {
        Context context = TorriVioSDK.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getAdServiceConfig() {
        SharedPreferences sp = getSp();
        return sp == null ? null : sp.getString(KEY_AD_SERVICE_CONFIG, null);
    }

    public void setAdServiceConfig(String json) {
        SharedPreferences sp = getSp();
        if (sp != null) {
            sp.edit().putString(KEY_AD_SERVICE_CONFIG, json).apply();
        }
    }

    public SourceShowInfo getSourceShowInfo(String key) {
        SharedPreferences sp = getSp();
        if (sp == null) {
            return null;
        }
        // For key "p1-42" this reads "source_show_info_p1-42".
        String json = sp.getString(KEY_SHOW_INFO_PREFIX + key, null);
        // A missing key and an empty stored string both give null, not a fresh record.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson throws JsonSyntaxException on malformed JSON, and it is not caught here.
        return gson.fromJson(json, SourceShowInfo.class);
    }

    public void setSourceShowInfo(String key, SourceShowInfo info) {
        SharedPreferences sp = getSp();
        if (sp != null) {
            sp.edit().putString(KEY_SHOW_INFO_PREFIX + key, gson.toJson(info)).apply();
        }
    }
}
