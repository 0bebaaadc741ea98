// Stand-in for MMKV (com.tencent:mmkv), whose AAR needs a native library that cannot load here: the members
// the project calls, handing every value on to a SharedPreferences file of the same name, so values persist.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** Looked up on each use, so an instance kept in a static field follows the current application. */
    private SharedPreferences sp() {
        return appContext.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    /** Returns the folder the stores live in. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", SINGLE_PROCESS_MODE);
    }

    /**
     * The mode is ignored here: each store is one SharedPreferences file opened in MODE_PRIVATE.
     * MMKV's MULTI_PROCESS_MODE, by contrast, lets several processes share a store.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(mmapID);
    }

    // SharedPreferences-style members
    public MMKV putString(String key, String value) { sp().edit().putString(key, value).apply(); return this; }
    public MMKV putBoolean(String key, boolean value) { sp().edit().putBoolean(key, value).apply(); return this; }
    public MMKV putLong(String key, long value) { sp().edit().putLong(key, value).apply(); return this; }
    public String getString(String key, String defValue) { return sp().getString(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return sp().getBoolean(key, defValue); }
    public long getLong(String key, long defValue) { return sp().getLong(key, defValue); }

    // encode: double is kept as its bits in a long, bytes and parcelables as Base64 text
    public boolean encode(String key, boolean value) { return sp().edit().putBoolean(key, value).commit(); }
    public boolean encode(String key, int value) { return sp().edit().putInt(key, value).commit(); }
    public boolean encode(String key, long value) { return sp().edit().putLong(key, value).commit(); }
    public boolean encode(String key, float value) { return sp().edit().putFloat(key, value).commit(); }
    public boolean encode(String key, double value) { return encode(key, Double.doubleToRawLongBits(value)); }
    public boolean encode(String key, String value) { return sp().edit().putString(key, value).commit(); }
    public boolean encode(String key, Set<String> value) { return sp().edit().putStringSet(key, value).commit(); }

    public boolean encode(String key, byte[] value) {
        return encode(key, value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return encode(key, (String) null);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key) { return decodeBool(key, false); }
    public boolean decodeBool(String key, boolean defaultValue) { return sp().getBoolean(key, defaultValue); }
    public int decodeInt(String key, int defaultValue) { return sp().getInt(key, defaultValue); }
    public long decodeLong(String key, long defaultValue) { return sp().getLong(key, defaultValue); }
    public float decodeFloat(String key, float defaultValue) { return sp().getFloat(key, defaultValue); }
    public String decodeString(String key, String defaultValue) { return sp().getString(key, defaultValue); }
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) { return sp().getStringSet(key, defaultValue); }

    /**
     * Each value keeps its SharedPreferences type, so reading a key with a decoder of another type
     * throws ClassCastException, whereas MMKV records no type. decodeDouble reads the long that
     * encode(double) wrote, and decodeLong on that key returns the raw bits.
     */
    public double decodeDouble(String key, double defaultValue) {
        return sp().contains(key) ? Double.longBitsToDouble(sp().getLong(key, 0L)) : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        String text = sp().getString(key, null);
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    /** The parcel keeps the class name, so tClass is not needed to read it back. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return (T) parcel.readParcelable(appContext.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) { sp().edit().remove(key).apply(); }

    public void clearAll() { sp().edit().clear().apply(); }
}
