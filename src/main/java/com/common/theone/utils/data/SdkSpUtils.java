/*
 * Static access to one private SharedPreferences file, opened once by init, with typed getters and
 * setters plus named shortcuts for fixed keys such as accessToken, userId, userName and userPic.
 * Only getBoolean and putBoolean check for a missing file, so every other method needs init to
 * have run first. Writes use commit, which saves on the calling thread and returns whether the
 * save worked. setAppFirstUrl builds a comma-separated list of URLs under one key.
 */
package com.common.theone.utils.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Preference管理类
 * 
 */
public class SdkSpUtils {
	private static final String SHARED_PREFERENCES_NAME = "ddmhimgwish";
	private static SharedPreferences mPreferences;

	/**
	 * Throwing here stops instances even from reflection, so the class is used only through its
	 * static methods.
	 */
	private SdkSpUtils() {
		/* cannot be instantiated */
		throw new AssertionError();
	}

	public static void init(Context context) {
		if (mPreferences == null) {
			mPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
	}

	public static String getAccessToken() {
		return getString("accessToken", "");
	}


	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public static boolean getBoolean(String key, boolean b) {
		if (mPreferences == null) {
			// When init has not run, this returns false even if the caller's default b is true.
			return false;
		}
		return mPreferences.getBoolean(key, b);
	}

	public static float getFloat(String key) {
		// The number getters without a default use -1 to mean the key is absent.
		return getFloat(key, -1);
	}

	public static float getFloat(String key, float f) {
		return mPreferences.getFloat(key, f);
	}

	public static int getInt(String key) {
		return getInt(key, -1);
	}

	public static int getInt(String key, int i) {
		return mPreferences.getInt(key, i);
	}

	public static long getLong(String key) {
		return getLong(key, -1);
	}

	public static long getLong(String key, long l) {
		return mPreferences.getLong(key, l);
	}

	public static String getString(String key) {
		// Unlike the named shortcuts, which default to "", this returns null for a missing key.
		return getString(key, null);
	}

	public static String getString(String key, String str) {
		return mPreferences.getString(key, str);
	}

	public static String getUserId() {
		return getString("userId", "");
	}

	public static String getUserName() {
		return getString("userName", "");
	}


	public static String getUserPic() {
		return getString("userPic", "");
	}

	public static boolean putBoolean(final String key, final boolean b) {
		if (mPreferences == null) {
			return false;
		}
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(key, b);
		return editor.commit();
	}

	public static boolean putFloat(final String key, final float f) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putFloat(key, f);
		return editor.commit();
	}

	public static boolean putInt(final String key, final int i) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(key, i);
		return editor.commit();
	}

	public static boolean putLong(final String key, final long l) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putLong(key, l);
		return editor.commit();
	}

	public static boolean putString(final String key, final String s) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, s);
		return editor.commit();
	}

	public static void setAccessToken(final String s) {
		putString("accessToken", s);
	}

	/**
	 * An empty argument clears the list. A URL that contains "/app/adConfig.do" is ignored, and
	 * any other URL is appended: stored "a" plus "b" becomes "a,b". Duplicates are not checked, so
	 * the same URL can be appended twice.
	 */
	public static void setAppFirstUrl(final String s) {
		if (TextUtils.isEmpty(s)) {
			putString("appFirstUrls", "");
		} else {
			if (s.contains("/app/adConfig.do")) {
				return;
			}
			String preUrl = getAppFirstUrl();
			String url;
			if (!TextUtils.isEmpty(preUrl)) {
				url = preUrl + "," + s;
			} else {
				url = s;
			}
			putString("appFirstUrls", url);
		}
	}

	public static String getAppFirstUrl() {
		return getString("appFirstUrls", "");
	}

	public static void setUserId(final String s) {
		putString("userId", s);
	}

	public static void setUserName(final String s) {
		putString("userName", s);
	}

	public static void setUserPic(final String s) {
		putString("userPic", s);
	}


}
