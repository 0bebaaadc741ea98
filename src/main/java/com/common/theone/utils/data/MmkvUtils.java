/*
 * Wraps one static MMKV store opened in multi-process mode under the package name plus
 * "commonSDKData". init must run before anything else: until then mmkv is null and every method
 * either does nothing or returns a fixed default (false, 0, "", null). getInstance hands out a
 * lazily built singleton with no state of its own, so every caller shares the static store. encode
 * stores the common primitives, String and byte[] natively and turns anything else into Gson JSON,
 * which decodeObject parses back.
 */
package com.common.theone.utils.data;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;

public class MmkvUtils {
    private static MMKV mmkv;

    /**
     * The singleton has no fields of its own; all data lives in the static mmkv.
     */
    private static MmkvUtils mInstance;

    /**
     * 初始化 缓存数据
     *
     * @param context
     */
    public static void init(Context context) {
        // MMKV.initialize runs on each call, but the store is opened only the first time, so later
        // calls keep the first store.
        MMKV.initialize(context);
        if (mmkv == null) {
            // MULTI_PROCESS_MODE lets several processes of the app read and write the same store.
            mmkv = MMKV.mmkvWithID(context.getPackageName() + "commonSDKData", MMKV.MULTI_PROCESS_MODE);
        }
    }

    private MmkvUtils() {
    }

    /**
     * 缓存数据管理工具类 默认值 int float 默认0，Boolean 默认false，String 默认空字符串，Object 默认null
     *
     * @return
     */
    public static MmkvUtils getInstance() {
        if (mInstance == null) {
            synchronized (MmkvUtils.class) {
                if (mInstance == null) {
                    mInstance = new MmkvUtils();
                }
            }
        }
        return mInstance;
    }

    //缓存 数据管理方法操作

    public void clearAll() {
        if (mmkv == null) return;
        mmkv.clearAll();
    }

    public Boolean decodeBoolean(String key) {
        // The same false is returned for an uninitialised store and for a missing key, so the two
        // cases cannot be told apart.
        if (mmkv == null) return false;
        return mmkv.decodeBool(key, false);
    }

    public byte[] decodeBytes(String key) {
        if (mmkv == null) return null;
        return mmkv.decodeBytes(key);
    }

    public Double decodeDouble(String key) {
        if (mmkv == null) return 0.0D;
        return mmkv.decodeDouble(key, 0.0D);
    }

    public Float decodeFloat(String key) {
        if (mmkv == null) return 0.0f;
        return mmkv.decodeFloat(key, 0.0f);
    }

    public Integer decodeInt(String key) {
        if (mmkv == null) return 0;
        return mmkv.decodeInt(key, 0);
    }

    public Long decodeLong(String key) {
        if (mmkv == null) return 0L;
        return mmkv.decodeLong(key, 0L);
    }

    /**
     * Reads the JSON string written by encode's Gson branch; a missing or empty value and any Gson
     * parse error all return null.
     */
    public <T> T decodeObject(String key, Class<T> tClass) {
        if (mmkv == null) return null;
        try {
            String value = mmkv.decodeString(key, "");
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            return new Gson().fromJson(value, tClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * This overload takes a full Type so that generic targets such as lists can be parsed.
     */
    public <T> T decodeObject(String key, Type oType) {
        if (mmkv == null) return null;
        try {
            String value = mmkv.decodeString(key, "");
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            return new Gson().fromJson(value, oType);
        } catch (Exception e) {
            return null;
        }
    }

    public Parcelable decodeParcelable(String key) {
        if (mmkv == null) return null;
        return mmkv.decodeParcelable(key, null);
    }

    public String decodeString(String key) {
        if (mmkv == null) return "";
        return mmkv.decodeString(key, "");
    }

    public Set<String> decodeStringSet(String key) {
        if (mmkv == null) return null;
        // A missing key yields an empty set, but an uninitialised store yields null.
        return mmkv.decodeStringSet(key, Collections.<String>emptySet());
    }

    /**
     * The order of the instanceof checks picks the native encoder. Short, Character and any other
     * type, null included, fall through to Gson, and Gson.toJson(null) stores the text "null".
     * Parcelable values and string sets have their own methods.
     */
    public void encode(String key, Object value) {
        if (mmkv == null) return;
        if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (int) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (boolean) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (float) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (long) value);
        }else if (value instanceof Double) {
            mmkv.encode(key, (double) value);
        }else if (value instanceof byte[]) {
            mmkv.encode(key, (byte[]) value);
        }  else {
            try {
                String encodeData = new Gson().toJson(value);
                mmkv.encode(key, encodeData);
            } catch (Exception e) {
                // A value Gson cannot serialise is silently not stored, and any earlier value for
                // the key stays in place.
                return;
            }
        }
    }

    public void encodeParcelable(String key, Parcelable value) {
        if (mmkv == null) return;
        mmkv.encode(key, value);
    }

    public void encodeSet(String key, Set<String> value) {
        if (mmkv == null) return;
        mmkv.encode(key, value);
    }

    public void removeKey(String key) {
        if (mmkv == null) return;
        mmkv.removeValueForKey(key);
    }

}
