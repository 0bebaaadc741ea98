package com.common.theone.utils.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.encrypt.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device ids, each kept twice: in SdkSpUtils and in a file under files/theone_ids, so that an id
 * survives cleared preferences.
 */
public class MachineUtil {

    private static File idFile(String key) {
        File dir = new File(TheoneSDKApplication.getContext().getFilesDir(), "theone_ids");
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * Whether an id is stored under the key.
     */
    public static boolean getSpAndSpId(String key) {
        return !TextUtils.isEmpty(getUniqueFromSpAndFile(key));
    }

    public static void saveIdToSpAndFile(String key, String value) {
        if (value == null) {
            value = "";
        }
        SdkSpUtils.putString(key, value);
        try (FileOutputStream out = new FileOutputStream(idFile(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The preference value, else the file's (written back to the preferences), else "".
     */
    public static String getUniqueFromSpAndFile(String key) {
        String value = SdkSpUtils.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        File file = idFile(key);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = in.read(bytes);
            value = n > 0 ? new String(bytes, 0, n, StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            value = "";
        }
        if (!TextUtils.isEmpty(value)) {
            SdkSpUtils.putString(key, value);
        }
        return value;
    }

    /**
     * MD5 of the Android id (the advertising id of the device); upper case when asked.
     */
    public static String getMd5AdId(Context context, boolean upperCase) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            return "";
        }
        String md5 = Md5Utils.string2MD5(androidId);
        return upperCase ? md5.toUpperCase() : md5;
    }

    /**
     * The device's udid: the stored MIIT_UDID, else the Android id, else a random id; the first
     * one found is stored under MIIT_UDID so that it stays the same.
     */
    public static String getUserUdidNormal() {
        String udid = getUniqueFromSpAndFile(SPConstants.MIIT_UDID);
        if (TextUtils.isEmpty(udid)) {
            Context context = TheoneSDKApplication.getContext();
            udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(udid)) {
                udid = UUID.randomUUID().toString();
            }
            saveIdToSpAndFile(SPConstants.MIIT_UDID, udid);
        }
        return udid;
    }

    public static String getMd5Udid() {
        return Md5Utils.string2MD5(getUserUdidNormal());
    }

    /**
     * False for null, "" and ids made only of zeros and dashes (a device that hides its OAID).
     */
    public static boolean isNotEmptyAndZero(String id) {
        return !TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty();
    }
}
