/*
 * Static helpers that read device and app facts from the platform: the global ADB setting, the
 * build brand and release, the package name and the application's manifest meta-data. Each call
 * reads afresh; nothing is cached.
 */
package com.common.theone.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class DDMHSystemUtil {

    /**
     * Whether USB debugging is switched on in the system settings.
     */
    public static boolean enableAdb(Context context) {
        // The default 0 makes a missing setting count as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The application's meta-data value as text (aapt stores numbers as numbers); "" when absent.
     */
    public static String getKeyMetaValue(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all, so that case is
            // checked before get.
            Object value = info.metaData == null ? null : info.metaData.get(metaKey);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
