// Stand-in for Umeng U-Verify's UMAuthUIConfig: the look of the one-key login page, as UmengConfig builds it. The
// stand-in helper never shows that page (one-key login is unavailable here), so the values are only kept.
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {
    public static final int DEFAULT_STATUS_BAR_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_BOTTOM_NAV_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_NAV_COLOR = 0xFF2F7BF6;
    public static final int DEFAULT_NAV_TEXT_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_NUMBER_COLOR = 0xFF222222;
    public static final int DEFAULT_SWITCH_ACC_TEXT_COLOR = 0xFF2F7BF6;
    public static final int DEFAULT_LOGIN_BTN_TEXT_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_PROTOCOL_COLOR = 0xFF999999;
    public static final int DEFAULT_PROTOCOL_ONE_COLOR = 0xFF2F7BF6;
    public static final int DEFAULT_PROTOCOL_TWO_COLOR = 0xFF2F7BF6;
    public static final int DEFAULT_PROTOCOL_THREE_COLOR = 0xFF2F7BF6;
    public static final int DEFAULT_SLOGAN_TEXT_COLOR = 0xFF999999;
    public static final int DEFAULT_WEB_STATUS_BAR_COLOR = 0xFFFFFFFF;
    public static final int DEFAULT_WEB_NAV_COLOR = 0xFF2F7BF6;
    public static final int DEFAULT_WEB_NAV_TEXT_COLOR = 0xFFFFFFFF;

    private final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public String getSwitchAccText() {
        return (String) values.get("switchAccText");
    }

    public int getSwitchOffsetY() {
        Object v = values.get("switchOffsetY");
        return v == null ? 0 : (Integer) v;
    }

    /** Each setter keeps its value under its name without "set" (two-value setters as an Object[]). */
    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        /**
         * The map is copied, so setters called on this Builder afterwards do not change a config
         * already created.
         */
        public UMAuthUIConfig create() {
            return new UMAuthUIConfig(new HashMap<>(values));
        }

        public Builder setNavReturnImgDrawable(Drawable v) { return put("navReturnImgDrawable", v); }
        public Builder setLogoImgDrawable(Drawable v) { return put("logoImgDrawable", v); }
        public Builder setUncheckedImgDrawable(Drawable v) { return put("uncheckedImgDrawable", v); }
        public Builder setCheckedImgDrawable(Drawable v) { return put("checkedImgDrawable", v); }
        public Builder setLogBtnBackgroundDrawable(Drawable v) { return put("logBtnBackgroundDrawable", v); }
        public Builder setPageBackgroundDrawable(Drawable v) { return put("pageBackgroundDrawable", v); }
        public Builder setWebNavReturnImgDrawable(Drawable v) { return put("webNavReturnImgDrawable", v); }
        public Builder setLoadingImgDrawable(Drawable v) { return put("loadingImgDrawable", v); }
        public Builder setProtocolAction(String v) { return put("protocolAction", v); }
        public Builder setPackageName(String v) { return put("packageName", v); }
        public Builder setHiddenLoading(boolean v) { return put("hiddenLoading", v); }
        public Builder setLoadingBackgroundPath(String v) { return put("loadingBackgroundPath", v); }
        public Builder setLoadingBackgroundDrawable(Drawable v) { return put("loadingBackgroundDrawable", v); }
        public Builder setDialogAlpha(float v) { return put("dialogAlpha", v); }
        public Builder setNavColor(int v) { return put("navColor", v); }
        public Builder setNavText(String v) { return put("navText", v); }
        public Builder setNavTextColor(int v) { return put("navTextColor", v); }
        public Builder setPrivacyConectTexts(String[] v) { return put("privacyConectTexts", v); }
        public Builder setPrivacyOperatorIndex(int v) { return put("privacyOperatorIndex", v); }
        public Builder setNavReturnScaleType(ImageView.ScaleType v) { return put("navReturnScaleType", v); }
        public Builder setLogoImgPath(String v) { return put("logoImgPath", v); }
        public Builder setLogoHidden(boolean v) { return put("logoHidden", v); }
        public Builder setNumberColor(int v) { return put("numberColor", v); }
        public Builder setNumberSize(int v) { return put("numberSize", v); }
        public Builder setNumberSizeDp(int v) { return put("numberSizeDp", v); }
        public Builder setSwitchAccHidden(boolean v) { return put("switchAccHidden", v); }
        public Builder setSwitchAccTextColor(int v) { return put("switchAccTextColor", v); }
        public Builder setLogBtnText(String v) { return put("logBtnText", v); }
        public Builder setLogBtnTextColor(int v) { return put("logBtnTextColor", v); }
        public Builder setLogBtnTextSize(int v) { return put("logBtnTextSize", v); }
        public Builder setLogBtnTextSizeDp(int v) { return put("logBtnTextSizeDp", v); }
        public Builder setAppPrivacyOne(String name, String url) { return put("appPrivacyOne", new Object[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("appPrivacyTwo", new Object[]{name, url}); }
        public Builder setAppPrivacyThree(String name, String url) { return put("appPrivacyThree", new Object[]{name, url}); }
        public Builder setAppPrivacyColor(int base, int color) { return put("appPrivacyColor", new Object[]{base, color}); }
        public Builder setSloganTextColor(int v) { return put("sloganTextColor", v); }
        public Builder setLogBtnBackgroundPath(String v) { return put("logBtnBackgroundPath", v); }
        public Builder setNavReturnImgPath(String v) { return put("navReturnImgPath", v); }
        public Builder setSloganOffsetY(int v) { return put("sloganOffsetY", v); }
        public Builder setLogoOffsetY(int v) { return put("logoOffsetY", v); }
        public Builder setLogoOffsetY_B(int v) { return put("logoOffsetY_B", v); }
        public Builder setNumFieldOffsetY(int v) { return put("numFieldOffsetY", v); }
        public Builder setNumFieldOffsetY_B(int v) { return put("numFieldOffsetY_B", v); }
        public Builder setSwitchOffsetY(int v) { return put("switchOffsetY", v); }
        public Builder setSwitchOffsetY_B(int v) { return put("switchOffsetY_B", v); }
        public Builder setLogBtnOffsetY(int v) { return put("logBtnOffsetY", v); }
        public Builder setLogBtnOffsetY_B(int v) { return put("logBtnOffsetY_B", v); }
        public Builder setPrivacyOffsetY(int v) { return put("privacyOffsetY", v); }
        public Builder setPrivacyOffsetY_B(int v) { return put("privacyOffsetY_B", v); }
        public Builder setSloganOffsetY_B(int v) { return put("sloganOffsetY_B", v); }
        public Builder setSloganText(String v) { return put("sloganText", v); }
        public Builder setCheckboxHidden(boolean v) { return put("checkboxHidden", v); }
        public Builder setNavTextSize(int v) { return put("navTextSize", v); }
        public Builder setNavTextSizeDp(int v) { return put("navTextSizeDp", v); }
        public Builder setLogoWidth(int v) { return put("logoWidth", v); }
        public Builder setLogoHeight(int v) { return put("logoHeight", v); }
        public Builder setSwitchAccTextSize(int v) { return put("switchAccTextSize", v); }
        public Builder setSwitchAccTextSizeDp(int v) { return put("switchAccTextSizeDp", v); }
        public Builder setSwitchAccText(String v) { return put("switchAccText", v); }
        public Builder setSloganTextSize(int v) { return put("sloganTextSize", v); }
        public Builder setSloganTextSizeDp(int v) { return put("sloganTextSizeDp", v); }
        public Builder setSloganHidden(boolean v) { return put("sloganHidden", v); }
        public Builder setUncheckedImgPath(String v) { return put("uncheckedImgPath", v); }
        public Builder setCheckedImgPath(String v) { return put("checkedImgPath", v); }
        public Builder setPrivacyState(boolean v) { return put("privacyState", v); }
        public Builder setProtocolGravity(int v) { return put("protocolGravity", v); }
        public Builder setStatusBarColor(int v) { return put("statusBarColor", v); }
        public Builder setBottomNavColor(int v) { return put("bottomNavColor", v); }
        public Builder setLightColor(boolean v) { return put("lightColor", v); }
        public Builder setLogBtnWidth(int v) { return put("logBtnWidth", v); }
        public Builder setLogBtnHeight(int v) { return put("logBtnHeight", v); }
        public Builder setLogBtnMarginLeftAndRight(int v) { return put("logBtnMarginLeftAndRight", v); }
        public Builder setCheckBoxWidth(int v) { return put("checkBoxWidth", v); }
        public Builder setCheckBoxHeight(int v) { return put("checkBoxHeight", v); }
        public Builder setNumberFieldOffsetX(int v) { return put("numberFieldOffsetX", v); }
        public Builder setPrivacyTextSize(int v) { return put("privacyTextSize", v); }
        public Builder setPrivacyTextSizeDp(int v) { return put("privacyTextSizeDp", v); }
        public Builder setNavReturnImgWidth(int v) { return put("navReturnImgWidth", v); }
        public Builder setNavReturnImgHeight(int v) { return put("navReturnImgHeight", v); }
        public Builder setPrivacyMargin(int v) { return put("privacyMargin", v); }
        public Builder setPrivacyBefore(String v) { return put("privacyBefore", v); }
        public Builder setPrivacyEnd(String v) { return put("privacyEnd", v); }
        public Builder setLoadingImgPath(String v) { return put("loadingImgPath", v); }
        public Builder setDialogWidth(int v) { return put("dialogWidth", v); }
        public Builder setDialogHeight(int v) { return put("dialogHeight", v); }
        public Builder setDialogOffsetX(int v) { return put("dialogOffsetX", v); }
        public Builder setDialogOffsetY(int v) { return put("dialogOffsetY", v); }
        public Builder setDialogBottom(boolean v) { return put("dialogBottom", v); }
        public Builder setPageBackgroundPath(String v) { return put("pageBackgroundPath", v); }
        public Builder setNavReturnHidden(boolean v) { return put("navReturnHidden", v); }
        public Builder setNavHidden(boolean v) { return put("navHidden", v); }
        public Builder setLogoScaleType(ImageView.ScaleType v) { return put("logoScaleType", v); }
        public Builder setStatusBarHidden(boolean v) { return put("statusBarHidden", v); }
        public Builder setStatusBarUIFlag(int v) { return put("statusBarUIFlag", v); }
        public Builder setWebViewStatusBarColor(int v) { return put("webViewStatusBarColor", v); }
        public Builder setWebNavColor(int v) { return put("webNavColor", v); }
        public Builder setWebNavTextColor(int v) { return put("webNavTextColor", v); }
        public Builder setWebNavTextSize(int v) { return put("webNavTextSize", v); }
        public Builder setWebNavTextSizeDp(int v) { return put("webNavTextSizeDp", v); }
        public Builder setWebNavReturnImgPath(String v) { return put("webNavReturnImgPath", v); }
        public Builder setAuthPageActIn(String in, String out) { return put("authPageActIn", new Object[]{in, out}); }
        public Builder setAuthPageActOut(String in, String out) { return put("authPageActOut", new Object[]{in, out}); }
        public Builder setVendorPrivacyPrefix(String v) { return put("vendorPrivacyPrefix", v); }
        public Builder setVendorPrivacySuffix(String v) { return put("vendorPrivacySuffix", v); }
        public Builder setScreenOrientation(int v) { return put("screenOrientation", v); }
        public Builder setLogBtnOffsetX(int v) { return put("logBtnOffsetX", v); }
        public Builder setLogBtnLayoutGravity(int v) { return put("logBtnLayoutGravity", v); }
        public Builder setNumberLayoutGravity(int v) { return put("numberLayoutGravity", v); }
        public Builder setProtocolLayoutGravity(int v) { return put("protocolLayoutGravity", v); }
        public Builder setPrivacyOffsetX(int v) { return put("privacyOffsetX", v); }
        public Builder setLogBtnToastHidden(boolean v) { return put("logBtnToastHidden", v); }
        public Builder setWebSupportedJavascript(boolean v) { return put("webSupportedJavascript", v); }
    }
}
