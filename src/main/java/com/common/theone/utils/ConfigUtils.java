/*
 * Static getters for the SDK's configuration, most of which delegate to another store. The base
 * URL, product and vest ids and salt come from ACacheUtil paired with a manifest key, and the
 * channel comes straight from the manifest. The user token comes from SdkSpUtils, the device ids
 * from MachineUtil, and the privacy, agreement and browse URLs from PreAdConfigs with "" as the
 * default. The version code and app name come from the package manager, falling back to "0" or ""
 * when that fails.
 */
package com.common.theone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.constants.MetaConstants;
import com.common.theone.constants.SPConstants;
import com.common.theone.constants.UserConstants;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.cache.ACacheUtil;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.Md5Utils;

import java.net.URLEncoder;

/**
 * The SDK's settings: the manifest meta-data (cached by ACacheUtil, the manifest wins), the user
 * token, device ids, and the policy URLs of the pre-config.
 */
public class ConfigUtils {

    private static final String COM_SDK_VERSION = "1.7.1.45";
    private static final int COM_SDK_NUMBER_VERSION = 17145;

    /**
     * Every getter that uses a context goes through here and relies on
     * TheoneSDKApplication.getContext returning a usable context.
     */
    private static Context context() {
        return TheoneSDKApplication.getContext();
    }

    public static String getBaseUrl() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.BASE_URL, MetaConstants.THEONTHE_BASE_URL);
    }

    public static String getProductId() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.PRODUCT_ID, MetaConstants.THEOTHE_PRODUCT_ID);
    }

    public static String getVestId() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.VEST_ID, MetaConstants.THEOTHE_VEST_ID);
    }

    public static String getSecretSalt() {
        return ACacheUtil.getKeyValueOrMetaWithPut(ACacheConstants.APP_SECRET_SALT, MetaConstants.THEOTHE_APP_SECRETSALT);
    }

    public static String getChannel() {
        // Unlike the cached settings, the channel is read from the manifest on every call and is
        // "" when the key is absent.
        return DDMHSystemUtil.getKeyMetaValue(context(), MetaConstants.UMENG_CHANNEL);
    }

    public static String getPhoneType() {
        return UserConstants.PHONE_TYPE;
    }

    public static String getTT() {
        return UserConstants.TT;
    }

    public static String getComSDKVersion() {
        return COM_SDK_VERSION;
    }

    public static int getComSDKNumberVersion() {
        return COM_SDK_NUMBER_VERSION;
    }

    /**
     * The app's versionCode as text ("0" when it can't be read).
     */
    public static String getVersionCode() {
        try {
            // Flag 0 asks for no extra package details; only versionCode is needed.
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getAppName() {
        try {
            // loadLabel returns a CharSequence, which may be resolved from resources;
            // String.valueOf turns it into plain text.
            return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUserToken() {
        return SdkSpUtils.getString(UserConstants.USER_TOKEN, "");
    }

    /**
     * null clears the token.
     */
    public static void updateUserToken(String token) {
        // The token is stored as "" rather than removed, so getUserToken then returns "", the same
        // as for a user who never logged in.
        SdkSpUtils.putString(UserConstants.USER_TOKEN, token == null ? "" : token);
    }

    public static String getExistUdid() {
        return MachineUtil.getUserUdidNormal();
    }

    public static String getMd5Udid() {
        return MachineUtil.getMd5Udid();
    }

    /**
     * MD5 of the OAID read from the device-id SDK; "" when there is none.
     */
    public static String getMd5MiitXo() {
        String oaid = MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID);
        // An OAID made only of zeros and dashes counts as none, so no hash is made of that
        // placeholder.
        return MachineUtil.isNotEmptyAndZero(oaid) ? Md5Utils.string2MD5(oaid) : "";
    }

    public static String getMd5AdId() {
        // false asks for the lower-case hash.
        return MachineUtil.getMd5AdId(context(), false);
    }

    public static String getEncodeUa() {
        try {
            // The http.agent system property holds the platform's default user agent. It is
            // URL-encoded so it can go into a query string, and "" is used when the property is
            // unset.
            return URLEncoder.encode(System.getProperty("http.agent", ""), "utf-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPrivateUrl() {
        return PreAdConfigs.getInstance().getValue(UserConstants.PRIVATE_URL, "");
    }

    public static String getAgreementUrl() {
        return PreAdConfigs.getInstance().getValue(UserConstants.USER_AGREEMENT_URL, "");
    }

    public static String getBrowseUrl() {
        return PreAdConfigs.getInstance().getValue("browse_url", "");
    }

    /**
     * Days since the user's account was made, from the ad config; null when unknown.
     */
    public static Integer getUserCreateDays() {
        return AdConfigs.getInstance().getUserCreateDays();
    }
}
