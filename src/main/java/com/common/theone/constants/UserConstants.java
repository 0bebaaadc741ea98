/*
 * Groups keys for privacy-dialog, agreement, filing, token and user-profile values, plus three
 * mutable static values. Most fields are final string keys. DEVICE_ID, PHONE_TYPE and TT are plain
 * statics whose contents can change at runtime.
 */
package com.common.theone.constants;

public class UserConstants {
    public static final String HIDE_PRIVATE_DIALOG = "hidePrivateDialog";
    public static final String INDEX_PRIVATE_TXT = "index_private_txt";
    public static final String PRIVATE_URL = "private_url";
    public static final String USER_AGREEMENT_URL = "user_agreement_url";
    public static final String APP_PRIVATE_AGREE_TIME = "app_private_agree_time";
    public static final String APP_PRIVATE_UPDATE_TIME = "app_private_update_time";

    public static final String APP_LAST_ACTIVE_TIME = "APP_LAST_ACTIVE_TIME";
    public static final String APP_SDK_PHNUM = "app_sdk_phnum";
    public static final String APP_SDK_FILINGNUM = "app_sdk_filingnum";
    public static final String APP_FIRST_URLS = "appFirstUrls";

    public static final String USER_TOKEN = "USER_TOKEN";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String ANDROID_ID = "android_id";
    public static final String PREFS_DEVICE_ID = "device_id";
    /**
     * DEVICE_ID, PHONE_TYPE and TT are not final, so any code can overwrite them. DEVICE_ID and TT
     * start empty and PHONE_TYPE starts as "android". DEVICE_ID is separate from the
     * PREFS_DEVICE_ID key "device_id".
     */
    public static String DEVICE_ID = "";
    public static String PHONE_TYPE = "android";
    public static String TT = "";
    public static final String USER_ID = "userId";
    public static final String USER_PIC = "userPic";
    public static final String USER_NAME = "userName";
}
