/*
 * Stores and reads string and Serializable values in two places, ACache and the shared MMKV store
 * behind MmkvUtils. Each write goes to both stores, while reads try ACache first and fall back to
 * MMKV only when ACache gives an empty result. getKeyValueOrMetaWithPut compares the stored value
 * with the value DDMHSystemUtil.getKeyMetaValue returns, keeps the latter whenever it is non-empty
 * and writes the result back to both stores.
 */
package com.common.theone.utils.cache;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.data.MmkvUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.string.StringUtils;

import java.io.Serializable;

public class ACacheUtil {

    /**
     * 获得缓存的String数据
     *
     * @param key
     * @return
     */
    public static String getKeyValue(String key) {
        // Any exception, including one from ACache.get, turns into null, while the MMKV fallback
        // returns "" when the key is missing, so callers may get null, "" or a value.
        try {
            String value = ACache.get(TheoneSDKApplication.getContext()).getAsString(key);
            if (TextUtils.isEmpty(value)) {
                return MmkvUtils.getInstance().decodeString(key);
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获得缓存的String数据
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getKeyValue(String key, String defaultValue) {
        try {
            String value = getKeyValue(key);
            // TextUtils.isEmpty treats null and "" alike, so both give defaultValue.
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getKeyValueOrMetaWithPut(String key, String metaKey) {
        String cacheValue = getKeyValue(key);
        String metaValue = DDMHSystemUtil.getKeyMetaValue(TheoneSDKApplication.getContext(), metaKey);

        // Example: stored "a" and meta "b" returns and stores "b"; stored "a" and meta empty
        // returns "a" without writing; stored empty writes and returns metaValue even when it is
        // empty too.
        if (StringUtils.isEmpty(cacheValue)) {
            cacheValue = metaValue;
            putKeyValue(key, metaValue);
        } else if (StringUtils.isNotEmpty(metaValue) && !cacheValue.equals(metaValue)) {//缓存值与 meta-data 中的值不一致时以 meta-data 为准
            cacheValue = metaValue;
            putKeyValue(key, metaValue);
        }
        return cacheValue;
    }


    /**
     * 保存 Serializable数据 到 缓存中
     *
     * @param key
     * @param value
     */
    public static void put(String key, Serializable value) {
        // Unlike the getters, this write has no try, so a failure in either store reaches the
        // caller; MmkvUtils.encode stores a String natively and other Serializable types as Gson
        // JSON.
        ACache.get(TheoneSDKApplication.getContext()).put(key, value);
        MmkvUtils.getInstance().encode(key, value);
    }

    /**
     * 保存 String数据 到 缓存中
     *
     * @param key
     * @param value
     */
    public static void putKeyValue(String key, String value) {
        ACache.get(TheoneSDKApplication.getContext()).put(key, value);
        MmkvUtils.getInstance().encode(key, value);
    }

}
