/*
 * Collects the layout, colour, text and image options for an authorization page and turns them
 * into a Umeng UMAuthUIConfig. Callers fill the nested Builder, whose fields start with preset
 * defaults, and then call create(). The private constructor copies each Builder field into the
 * matching outer field. getAuthUIConfig() then feeds those stored values into a fresh
 * UMAuthUIConfig.Builder and returns what it builds. The few outer setters change the object after
 * it is built, so they must run before getAuthUIConfig() for their values to appear in the result.
 * The fields authKey and showCustomAcc are never passed to UMAuthUIConfig; callers read them only
 * through their getters.
 */
package com.easy.login.umeng;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.umeng.umverify.view.UMAuthUIConfig;

/**
 * Instances come only from Builder.create(), because the constructor is private. Most fields are
 * fixed once the object is built. The six setters near the end change the object in place, so a
 * UMAuthUIConfig built before one of those calls keeps the older values.
 */
public class UmengConfig {
    /**
     * None of these fields has a meaningful initializer. The constructor overwrites each one from
     * the Builder, so any change to a default belongs in Builder and not here.
     */
    private int statusBarColor;
    private int bottomNavBarColor;
    private boolean isLightColor;
    private boolean isStatusBarHidden;
    /**
     * Forwarded unchanged to UMAuthUIConfig.Builder.setStatusBarUIFlag. The Builder starts it at
     * -1 unless a caller sets it.
     */
    private int statusBarUIFlag;
    private int navColor;
    private String navText;
    private int navTextColor;
    private String navReturnImgPath;
    private int navReturnImgWidth;
    private int navReturnImgHeight;
    private boolean navReturnHidden;
    private boolean navHidden;
    private ImageView.ScaleType navReturnScaleType;
    private String logoImgPath;
    private boolean logoHidden;
    private ImageView.ScaleType logoScaleType;
    private int numberColor;
    private int numberSize;
    private boolean switchAccHidden;
    private int switchAccTextColor;
    private String logBtnText;
    private int logBtnTextSize;
    private int logBtnTextColor;
    /**
     * The null initializers on the protocol name and URL fields have no lasting effect. The
     * constructor always assigns these fields from the Builder, whose own defaults are also null.
     */
    private String protocolOneName = null;
    private String protocolOneURL = null;
    /**
     * Builder.setAppPrivacyColor writes protocolOneColor, protocolTwoColor and protocolThreeColor
     * together, giving all three the same value.
     */
    private int protocolOneColor;
    private int protocolTwoColor;
    private String protocolTwoName = null;
    private String protocolTwoURL = null;
    /**
     * Holds the first argument of Builder.setAppPrivacyColor. getAuthUIConfig passes it again as
     * the first argument of the matching UMAuthUIConfig call, paired with protocolOneColor.
     */
    private int protocolColor;
    private int protocolGravity;
    private int protocolLayoutGravity;
    private int sloganTextColor;
    private String sloganText;
    private String logBtnBackgroundPath;
    private String loadingImgPath;
    private boolean isHiddenLoading;
    private String loadingBackgroundPath;
    private Drawable loadingBackgroundDrawable;
    /**
     * Vertical offsets come in pairs: a plain Y field and a _B field. Each one is forwarded
     * through its own UMAuthUIConfig setter. For most pairs the Builder default is -1 on both
     * sides.
     */
    private int sloganOffsetY;
    private int logoOffsetY;
    private int logoOffsetY_B;
    private int numFieldOffsetY;
    private int numFieldOffsetY_B;
    private int numberFieldOffsetX;
    private int switchOffsetY;
    private int switchOffsetY_B;
    private int logBtnOffsetY;
    private int logBtnOffsetX;
    private int logBtnOffsetY_B;
    /**
     * The Builder defaults the width to -1 and the height to 51. Both are forwarded without any
     * check.
     */
    private int logBtnWidth;
    private int logBtnHeight;
    private int logBtnMarginLeftAndRight;
    private int logBtnLayoutGravity;
    private int numberLayoutGravity;
    private int privacyOffsetY;
    private int privacyOffsetX;
    private int privacyOffsetY_B;
    private int sloganOffsetY_B;
    private int checkBoxWidth;
    private int checkBoxHeight;
    private boolean checkboxHidden;
    private int navTextSize;
    private int logoWidth;
    private int logoHeight;
    private int switchAccTextSize;
    private String switchAccText;
    private int sloganTextSize;
    private boolean sloganHidden;
    private String uncheckedImgPath;
    private String checkedImgPath;
    private boolean privacyState;
    private int privacyTextSize;
    private int privacyMargin;
    private String privacyBefore;
    private String privacyEnd;
    private String vendorPrivacyPrefix;
    private String vendorPrivacySuffix;
    /**
     * dialogWidth and dialogHeight drive isDialog(). Only a layout with both values positive
     * counts as a dialog; the other dialog fields are stored and forwarded either way.
     */
    private int dialogWidth;
    private int dialogHeight;
    private boolean dialogBottom;
    private int dialogOffsetX;
    private int dialogOffsetY;
    private String pageBackgroundPath;
    private int webViewStatusBarColor;
    private int webNavColor;
    private int webNavTextColor;
    private int webNavTextSize;
    private String webNavReturnImgPath;
    /**
     * Each declaration holds two fields that travel as a pair. Builder.setAuthPageActIn stores its
     * second argument in activityOut. getAuthUIConfig passes authPageActIn and activityOut back as
     * that same pair.
     */
    private String authPageActIn, activityOut;
    /**
     * The naming is the reverse of the line above. Builder.setAuthPageActOut stores its second
     * argument in activityIn, and the two are forwarded together to setAuthPageActOut.
     */
    private String authPageActOut, activityIn;
    private int screenOrientation;
    private boolean logBtnToastHidden;
    /**
     * A float that starts at -1 in the Builder. It can still be replaced after the object is
     * built, through setDialogAlpha.
     */
    private float dialogAlpha;
    private boolean webSupportedJavascript;
    private String protocolThreeName;
    private String protocolThreeURL;
    private int protocolThreeColor;
    /**
     * Forwarded next to privacyConectTexts. The Builder default is 0.
     */
    private int privacyOperatorIndex;
    /**
     * Refers to the same array object that the caller passed to Builder.setPrivacyConectTexts.
     * Changing that array's elements later therefore also changes what getPrivacyConectTexts
     * returns and what getAuthUIConfig passes on. It is null if never set.
     */
    private String[] privacyConectTexts;

    /**
     * The Drawable options sit beside String path options for the same elements: return icon,
     * logo, both checkbox images, button background, page background, web return icon and loading
     * image. getAuthUIConfig forwards both the Drawable and the path, each through its own setter.
     */
    private Drawable navReturnImgDrawable;
    private Drawable logoImgDrawable;
    private Drawable uncheckedImgDrawable;
    private Drawable checkedImgDrawable;
    private Drawable logBtnBackgroundDrawable;
    private Drawable pageBackgroundDrawable;
    private Drawable webNavReturnImgDrawable;

    /**
     * packageName and protocolAction have no Builder default. They stay null unless set, and are
     * forwarded as they are.
     */
    private String packageName;
    private String protocolAction;
    private Drawable loadingImgDrawable;
    /**
     * Not part of the UMAuthUIConfig chain. It can be replaced after the object is built through
     * setAuthKey.
     */
    private String authKey;
    /**
     * Exposed only through isShowCustomAcc. The Builder default is false.
     */
    private boolean showCustomAcc;

    /**
     * Copies each Builder field by plain assignment. Primitive values become a snapshot, but the
     * Drawable fields and the array remain the same objects the Builder holds. Two configs created
     * from one Builder therefore share those instances.
     */
    private UmengConfig(Builder builder) {
        statusBarColor = builder.statusBarColor;
        // The outer field is named bottomNavBarColor, while the Builder's field is bottomNavColor.
        // Keep both sides in step when renaming either one.
        bottomNavBarColor = builder.bottomNavColor;
        isLightColor = builder.isLightColor;
        isStatusBarHidden = builder.isStatusBarHidden;
        statusBarUIFlag = builder.statusBarUIFlag;
        navColor = builder.navColor;
        navText = builder.navText;
        navTextColor = builder.navTextColor;
        navReturnImgPath = builder.navReturnImgPath;
        navReturnImgWidth = builder.navReturnImgWidth;
        navReturnImgHeight = builder.navReturnImgHeight;
        navReturnHidden = builder.navReturnHidden;
        navReturnScaleType = builder.navReturnScaleType;
        logoImgPath = builder.logoImgPath;
        logoHidden = builder.logoHidden;
        logoScaleType = builder.logoScaleType;
        numberColor = builder.numberColor;
        switchAccHidden = builder.switchAccHidden;
        switchAccTextColor = builder.switchAccTextColor;
        logBtnText = builder.logBtnText;
        logBtnTextColor = builder.logBtnTextColor;
        protocolOneName = builder.protocolOneName;
        protocolOneURL = builder.protocolOneURL;
        protocolOneColor = builder.protocolOneColor;
        protocolTwoColor = builder.protocolTwoColor;
        protocolTwoName = builder.protocolTwoName;
        protocolTwoURL = builder.protocolTwoURL;
        protocolColor = builder.protocolColor;
        sloganTextColor = builder.sloganTextColor;
        numberSize = builder.numberSize;
        logBtnBackgroundPath = builder.logBtnBackgroundPath;
        loadingImgPath = builder.loadingImgPath;
        isHiddenLoading = builder.isHiddenLoading;
        loadingBackgroundPath = builder.loadingBackgroundPath;
        loadingBackgroundDrawable = builder.loadingBackgroundDrawable;
        sloganOffsetY = builder.sloganOffsetY;
        logoOffsetY = builder.logoOffsetY;
        logoOffsetY_B = builder.logoOffsetY_B;
        numFieldOffsetY = builder.numFieldOffsetY;
        numFieldOffsetY_B = builder.numFieldOffsetY_B;
        numberFieldOffsetX = builder.numberFieldOffsetX;
        switchOffsetY = builder.switchOffsetY;
        switchOffsetY_B = builder.switchOffsetY_B;
        logBtnTextSize = builder.logBtnTextSize;
        logBtnOffsetY = builder.logBtnOffsetY;
        logBtnOffsetY_B = builder.logBtnOffsetY_B;
        logBtnWidth = builder.logBtnWidth;
        logBtnHeight = builder.logBtnHeight;
        logBtnOffsetX = builder.logBtnOffsetX;
        logBtnMarginLeftAndRight = builder.logBtnMarginLeftAndRight;
        privacyOffsetY = builder.privacyOffsetY;
        privacyOffsetY_B = builder.privacyOffsetY_B;
        sloganOffsetY_B = builder.sloganOffsetY_B;
        checkboxHidden = builder.checkboxHidden;
        sloganText = builder.sloganText;
        navTextSize = builder.navTextSize;
        logoWidth = builder.logoWidth;
        logoHeight = builder.logoHeight;
        switchAccTextSize = builder.switchAccTextSize;
        switchAccText = builder.switchAccText;
        sloganTextSize = builder.sloganTextSize;
        sloganHidden = builder.sloganHidden;
        uncheckedImgPath = builder.uncheckedImgPath;
        checkedImgPath = builder.checkedImgPath;
        checkBoxHeight = builder.checkBoxHeight;
        checkBoxWidth = builder.checkBoxWidth;
        privacyState = builder.privacyState;
        protocolGravity = builder.protocolGravity;
        privacyTextSize = builder.privacyTextSize;
        privacyMargin = builder.privacyMargin;
        privacyBefore = builder.privacyBefore;
        vendorPrivacyPrefix = builder.vendorPrivacyPrefix;
        vendorPrivacySuffix = builder.vendorPrivacySuffix;
        privacyEnd = builder.privacyEnd;
        dialogWidth = builder.dialogWidth;
        dialogHeight = builder.dialogHeight;
        dialogBottom = builder.dialogBottom;
        dialogOffsetX = builder.dialogOffsetX;
        dialogOffsetY = builder.dialogOffsetY;
        pageBackgroundPath = builder.pageBackgroundPath;
        navHidden = builder.navHidden;
        webViewStatusBarColor = builder.webViewStatusBarColor;
        webNavColor = builder.webNavColor;
        webNavTextColor = builder.webNavTextColor;
        webNavTextSize = builder.webNavTextSize;
        webNavReturnImgPath = builder.webNavReturnImgPath;
        // authPageActIn and activityOut arrive as the pair stored by Builder.setAuthPageActIn.
        // authPageActOut and activityIn arrive as the pair stored by Builder.setAuthPageActOut.
        authPageActIn = builder.authPageActIn;
        activityOut = builder.activityOut;
        authPageActOut = builder.authPageActOut;
        activityIn = builder.activityIn;
        screenOrientation = builder.screenOrientation;
        protocolLayoutGravity = builder.protocolLayoutGravity;
        numberLayoutGravity = builder.numberLayoutGravity;
        logBtnLayoutGravity = builder.logBtnLayoutGravity;
        privacyOffsetX = builder.privacyOffsetX;
        logBtnToastHidden = builder.logBtnToastHidden;
        dialogAlpha = builder.dialogAlpha;
        protocolThreeName = builder.protocolThreeName;
        protocolThreeURL = builder.protocolThreeURL;
        protocolThreeColor = builder.protocolThreeColor;
        webSupportedJavascript = builder.webSupportedJavascript;
        privacyOperatorIndex = builder.privacyOperatorIndex;
        // Only the reference is copied, not the array, so the Builder and this object see the same
        // elements.
        privacyConectTexts = builder.privacyConectTexts;
        navReturnImgDrawable = builder.navReturnImgDrawable;
        logoImgDrawable = builder.logoImgDrawable;
        uncheckedImgDrawable = builder.uncheckedImgDrawable;
        checkedImgDrawable = builder.checkedImgDrawable;
        logBtnBackgroundDrawable = builder.logBtnBackgroundDrawable;
        pageBackgroundDrawable = builder.pageBackgroundDrawable;
        webNavReturnImgDrawable = builder.webNavReturnImgDrawable;
        packageName = builder.packageName;
        protocolAction = builder.protocolAction;
        loadingImgDrawable = builder.loadingImgDrawable;
        // The Builder's key is only a starting value; setAuthKey can replace it after the object
        // is built.
        authKey = builder.authKey;
        showCustomAcc = builder.showCustomAcc;
    }

    /**
     * Returns the second argument that was given to Builder.setAuthPageActOut, not anything given
     * to setAuthPageActIn.
     */
    public String getActivityIn() {
        return activityIn;
    }

    /**
     * Returns the second argument that was given to Builder.setAuthPageActIn.
     */
    public String getActivityOut() {
        return activityOut;
    }

    /**
     * Returns the current key, which setAuthKey may have replaced after create().
     */
    public String getAuthKey() {
        return authKey;
    }

    /**
     * Paired with getActivityOut; both come from one Builder.setAuthPageActIn call.
     */
    public String getAuthPageActIn() {
        return authPageActIn;
    }

    /**
     * Paired with getActivityIn; both come from one Builder.setAuthPageActOut call.
     */
    public String getAuthPageActOut() {
        return authPageActOut;
    }

    /**
     * Builds a new UMAuthUIConfig on every call from the current field values. Changes made
     * through this object's setters therefore show up only in configs built afterwards. Seven text
     * sizes are each passed twice, once to the plain setter and once to its Dp setter, with the
     * same stored value: number, button, navigation, switch text, slogan, privacy and web
     * navigation. The two-argument calls keep pairs together: each agreement name with its URL,
     * protocolColor with protocolOneColor, and each page-animation pair.
     */
    public UMAuthUIConfig getAuthUIConfig() {
        // No value is checked or defaulted here. A null string or a -1 size stored by the Builder
        // reaches UMAuthUIConfig unchanged.
        return new UMAuthUIConfig.Builder()
                .setNavReturnImgDrawable(navReturnImgDrawable)
                .setLogoImgDrawable(logoImgDrawable)
                .setUncheckedImgDrawable(uncheckedImgDrawable)
                .setCheckedImgDrawable(checkedImgDrawable)
                .setLogBtnBackgroundDrawable(logBtnBackgroundDrawable)
                .setPageBackgroundDrawable(pageBackgroundDrawable)
                .setWebNavReturnImgDrawable(webNavReturnImgDrawable)
                .setLoadingImgDrawable(loadingImgDrawable)
                .setProtocolAction(protocolAction)
                .setPackageName(packageName)
                .setHiddenLoading(isHiddenLoading)
                .setLoadingBackgroundPath(loadingBackgroundPath)
                .setLoadingBackgroundDrawable(loadingBackgroundDrawable)
                .setDialogAlpha(dialogAlpha)
                .setNavColor(navColor)
                .setNavText(navText)
                .setNavTextColor(navTextColor)
                .setPrivacyConectTexts(privacyConectTexts)
                .setPrivacyOperatorIndex(privacyOperatorIndex)
                .setNavReturnScaleType(navReturnScaleType)
                .setLogoImgPath(logoImgPath)
                .setLogoHidden(logoHidden)
                .setNumberColor(numberColor)
                .setNumberSize(numberSize)
                .setNumberSizeDp(numberSize)
                .setSwitchAccHidden(switchAccHidden)
                .setSwitchAccTextColor(switchAccTextColor)
                .setLogBtnText(logBtnText)
                .setLogBtnTextColor(logBtnTextColor)
                .setLogBtnTextSize(logBtnTextSize)
                .setLogBtnTextSizeDp(logBtnTextSize)
                .setAppPrivacyOne(protocolOneName, protocolOneURL)
                .setAppPrivacyTwo(protocolTwoName, protocolTwoURL)
                .setAppPrivacyThree(protocolThreeName, protocolThreeURL)
                .setAppPrivacyColor(protocolColor, protocolOneColor)
                .setSloganTextColor(sloganTextColor)
                .setLogBtnBackgroundPath(logBtnBackgroundPath)
                .setNavReturnImgPath(navReturnImgPath)
                .setSloganOffsetY(sloganOffsetY)
                .setLogoOffsetY(logoOffsetY)
                .setLogoOffsetY_B(logoOffsetY_B)
                .setNumFieldOffsetY(numFieldOffsetY)
                .setNumFieldOffsetY_B(numFieldOffsetY_B)
                .setSwitchOffsetY(switchOffsetY)
                .setSwitchOffsetY_B(switchOffsetY_B)
                .setLogBtnOffsetY(logBtnOffsetY)
                .setLogBtnOffsetY_B(logBtnOffsetY_B)
                .setPrivacyOffsetY(privacyOffsetY)
                .setPrivacyOffsetY_B(privacyOffsetY_B)
                .setSloganOffsetY_B(sloganOffsetY_B)
                .setSloganText(sloganText)
                .setCheckboxHidden(checkboxHidden)
                .setNavTextSize(navTextSize)
                .setNavTextSizeDp(navTextSize)
                .setLogoWidth(logoWidth)
                .setLogoHeight(logoHeight)
                .setSwitchAccTextSize(switchAccTextSize)
                .setSwitchAccTextSizeDp(switchAccTextSize)
                .setSwitchAccText(switchAccText)
                .setSloganTextSize(sloganTextSize)
                .setSloganTextSizeDp(sloganTextSize)
                .setSloganHidden(sloganHidden)
                .setUncheckedImgPath(uncheckedImgPath)
                .setCheckedImgPath(checkedImgPath)
                .setPrivacyState(privacyState)
                .setProtocolGravity(protocolGravity)
                .setStatusBarColor(statusBarColor)
                .setBottomNavColor(bottomNavBarColor)
                .setLightColor(isLightColor)
                .setLogBtnWidth(logBtnWidth)
                .setLogBtnHeight(logBtnHeight)
                .setLogBtnMarginLeftAndRight(logBtnMarginLeftAndRight)
                .setCheckBoxWidth(checkBoxWidth)
                .setCheckBoxHeight(checkBoxHeight)
                .setNumberFieldOffsetX(numberFieldOffsetX)
                .setPrivacyTextSize(privacyTextSize)
                .setPrivacyTextSizeDp(privacyTextSize)
                .setNavReturnImgWidth(navReturnImgWidth)
                .setNavReturnImgHeight(navReturnImgHeight)
                .setPrivacyMargin(privacyMargin)
                .setPrivacyBefore(privacyBefore)
                .setPrivacyEnd(privacyEnd)
                .setLoadingImgPath(loadingImgPath)
                .setDialogWidth(dialogWidth)
                .setDialogHeight(dialogHeight)
                .setDialogOffsetX(dialogOffsetX)
                .setDialogOffsetY(dialogOffsetY)
                .setDialogBottom(dialogBottom)
                .setPageBackgroundPath(pageBackgroundPath)
                .setNavReturnHidden(navReturnHidden)
                .setNavHidden(navHidden)
                .setLogoScaleType(logoScaleType)
                .setStatusBarHidden(isStatusBarHidden)
                .setStatusBarUIFlag(statusBarUIFlag)
                .setWebViewStatusBarColor(webViewStatusBarColor)
                .setWebNavColor(webNavColor)
                .setWebNavTextColor(webNavTextColor)
                .setWebNavTextSize(webNavTextSize)
                .setWebNavTextSizeDp(webNavTextSize)
                .setWebNavReturnImgPath(webNavReturnImgPath)
                .setAuthPageActIn(authPageActIn, activityOut)
                .setAuthPageActOut(authPageActOut, activityIn)
                .setVendorPrivacyPrefix(vendorPrivacyPrefix)
                .setVendorPrivacySuffix(vendorPrivacySuffix)
                .setScreenOrientation(screenOrientation)
                .setLogBtnOffsetX(logBtnOffsetX)
                .setLogBtnLayoutGravity(logBtnLayoutGravity)
                .setNumberLayoutGravity(numberLayoutGravity)
                .setProtocolLayoutGravity(protocolLayoutGravity)
                .setPrivacyOffsetX(privacyOffsetX)
                .setLogBtnToastHidden(logBtnToastHidden)
                .setWebSupportedJavascript(webSupportedJavascript)
                .create();
    }

    public int getBottomNavBarColor() {
        return bottomNavBarColor;
    }

    public int getCheckBoxHeight() {
        return checkBoxHeight;
    }

    public int getCheckBoxWidth() {
        return checkBoxWidth;
    }

    public Drawable getCheckedImgDrawable() {
        return checkedImgDrawable;
    }

    public String getCheckedImgPath() {
        return checkedImgPath;
    }

    /**
     * Returns -1 unless the Builder or the later setDialogAlpha call stored another value.
     */
    public float getDialogAlpha() {
        return dialogAlpha;
    }

    /**
     * Returns the raw height. To find out whether the dialog layout applies, use isDialog(), which
     * also checks the width.
     */
    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogOffsetX() {
        return dialogOffsetX;
    }

    public int getDialogOffsetY() {
        return dialogOffsetY;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    /**
     * The loading background's Drawable and path are stored independently, so both can be set at
     * once.
     */
    public Drawable getLoadingBackgroundDrawable() {
        return loadingBackgroundDrawable;
    }

    public String getLoadingBackgroundPath() {
        return loadingBackgroundPath;
    }

    public Drawable getLoadingImgDrawable() {
        return loadingImgDrawable;
    }

    /**
     * Defaults to a fixed image name unless the Builder replaced it.
     */
    public String getLoadingImgPath() {
        return loadingImgPath;
    }

    public Drawable getLogBtnBackgroundDrawable() {
        return logBtnBackgroundDrawable;
    }

    public String getLogBtnBackgroundPath() {
        return logBtnBackgroundPath;
    }

    public int getLogBtnHeight() {
        return logBtnHeight;
    }

    public int getLogBtnLayoutGravity() {
        return logBtnLayoutGravity;
    }

    public int getLogBtnMarginLeftAndRight() {
        return logBtnMarginLeftAndRight;
    }

    public int getLogBtnOffsetX() {
        return logBtnOffsetX;
    }

    public int getLogBtnOffsetY() {
        return logBtnOffsetY;
    }

    public int getLogBtnOffsetY_B() {
        return logBtnOffsetY_B;
    }

    /**
     * The Builder default is a fixed Chinese label. This returns null only if a caller explicitly
     * set null.
     */
    public String getLogBtnText() {
        return logBtnText;
    }

    public int getLogBtnTextColor() {
        return logBtnTextColor;
    }

    /**
     * Holds whichever value setLogBtnTextSize or setLogBtnTextSizeDp stored last, because both
     * Builder setters write this one field.
     */
    public int getLogBtnTextSize() {
        return logBtnTextSize;
    }

    public int getLogBtnWidth() {
        return logBtnWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public Drawable getLogoImgDrawable() {
        return logoImgDrawable;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public int getLogoOffsetY() {
        return logoOffsetY;
    }

    public int getLogoOffsetY_B() {
        return logoOffsetY_B;
    }

    public ImageView.ScaleType getLogoScaleType() {
        return logoScaleType;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getNavColor() {
        return navColor;
    }

    public Drawable getNavReturnImgDrawable() {
        return navReturnImgDrawable;
    }

    public int getNavReturnImgHeight() {
        return navReturnImgHeight;
    }

    public String getNavReturnImgPath() {
        return navReturnImgPath;
    }

    public int getNavReturnImgWidth() {
        return navReturnImgWidth;
    }

    public ImageView.ScaleType getNavReturnScaleType() {
        return navReturnScaleType;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public int getNumFieldOffsetY() {
        return numFieldOffsetY;
    }

    public int getNumFieldOffsetY_B() {
        return numFieldOffsetY_B;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberFieldOffsetX() {
        return numberFieldOffsetX;
    }

    public int getNumberLayoutGravity() {
        return numberLayoutGravity;
    }

    /**
     * Reflects the last setNumberSize call whatever its value. It reflects setNumberSizeDp only
     * when that value was positive. The default is 18.
     */
    public int getNumberSize() {
        return numberSize;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getPageBackgroundDrawable() {
        return pageBackgroundDrawable;
    }

    public String getPageBackgroundPath() {
        return pageBackgroundPath;
    }

    public String getPrivacyBefore() {
        return privacyBefore;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that edits its elements alters this
     * config. It is null unless the Builder set one.
     */
    public String[] getPrivacyConectTexts() {
        return privacyConectTexts;
    }

    public String getPrivacyEnd() {
        return privacyEnd;
    }

    public int getPrivacyMargin() {
        return privacyMargin;
    }

    public int getPrivacyOffsetX() {
        return privacyOffsetX;
    }

    public int getPrivacyOffsetY() {
        return privacyOffsetY;
    }

    public int getPrivacyOffsetY_B() {
        return privacyOffsetY_B;
    }

    /**
     * Returns 0 unless the Builder set another index.
     */
    public int getPrivacyOperatorIndex() {
        return privacyOperatorIndex;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public String getProtocolAction() {
        return protocolAction;
    }

    /**
     * Returns the first argument of the last Builder.setAppPrivacyColor call, or the
     * UMAuthUIConfig default if that call was never made.
     */
    public int getProtocolColor() {
        return protocolColor;
    }

    public int getProtocolGravity() {
        return protocolGravity;
    }

    public int getProtocolLayoutGravity() {
        return protocolLayoutGravity;
    }

    /**
     * Any Builder.setAppPrivacyColor call overwrites this value together with the second and third
     * colours.
     */
    public int getProtocolOneColor() {
        return protocolOneColor;
    }

    /**
     * Returns null unless Builder.setAppPrivacyOne was called. The matching URL getter below comes
     * from that same call.
     */
    public String getProtocolOneName() {
        return protocolOneName;
    }

    public String getProtocolOneURL() {
        return protocolOneURL;
    }

    /**
     * Set either by Builder.setAppPrivacyColor or, after the object is built, by
     * setProtocolThreeColor.
     */
    public int getProtocolThreeColor() {
        return protocolThreeColor;
    }

    public String getProtocolThreeName() {
        return protocolThreeName;
    }

    public String getProtocolThreeURL() {
        return protocolThreeURL;
    }

    public int getProtocolTwoColor() {
        return protocolTwoColor;
    }

    public String getProtocolTwoName() {
        return protocolTwoName;
    }

    public String getProtocolTwoURL() {
        return protocolTwoURL;
    }

    /**
     * Returns -1 unless the Builder set another value. The value is forwarded without any check.
     */
    public int getScreenOrientation() {
        return screenOrientation;
    }

    public int getSloganOffsetY() {
        return sloganOffsetY;
    }

    public int getSloganOffsetY_B() {
        return sloganOffsetY_B;
    }

    public String getSloganText() {
        return sloganText;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getSloganTextSize() {
        return sloganTextSize;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Returns -1 unless the Builder stored another flag.
     */
    public int getStatusBarUIFlag() {
        return statusBarUIFlag;
    }

    public String getSwitchAccText() {
        return switchAccText;
    }

    public int getSwitchAccTextColor() {
        return switchAccTextColor;
    }

    public int getSwitchAccTextSize() {
        return switchAccTextSize;
    }

    public int getSwitchOffsetY() {
        return switchOffsetY;
    }

    public int getSwitchOffsetY_B() {
        return switchOffsetY_B;
    }

    public Drawable getUncheckedImgDrawable() {
        return uncheckedImgDrawable;
    }

    public String getUncheckedImgPath() {
        return uncheckedImgPath;
    }

    /**
     * Defaults to an empty string rather than null, and the same holds for the suffix,
     * privacyBefore and privacyEnd.
     */
    public String getVendorPrivacyPrefix() {
        return vendorPrivacyPrefix;
    }

    public String getVendorPrivacySuffix() {
        return vendorPrivacySuffix;
    }

    public int getWebNavColor() {
        return webNavColor;
    }

    public Drawable getWebNavReturnImgDrawable() {
        return webNavReturnImgDrawable;
    }

    public String getWebNavReturnImgPath() {
        return webNavReturnImgPath;
    }

    public int getWebNavTextColor() {
        return webNavTextColor;
    }

    public int getWebNavTextSize() {
        return webNavTextSize;
    }

    public int getWebViewStatusBarColor() {
        return webViewStatusBarColor;
    }

    public boolean isCheckboxHidden() {
        return checkboxHidden;
    }

    /**
     * True only when both dialog dimensions are above zero; zero counts as not set. With the
     * Builder defaults of -1 and -1 it is false. Width 300 with height 0 is also false. Width 300
     * with height 500 is true.
     */
    public boolean isDialog() {
        return dialogWidth > 0 && dialogHeight > 0;
    }

    public boolean isDialogBottom() {
        return dialogBottom;
    }

    public boolean isHiddenLoading() {
        return isHiddenLoading;
    }

    public boolean isLightColor() {
        return isLightColor;
    }

    public boolean isLogBtnToastHidden() {
        return logBtnToastHidden;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public boolean isNavHidden() {
        return navHidden;
    }

    public boolean isNavReturnHidden() {
        return navReturnHidden;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    public boolean isShowCustomAcc() {
        return showCustomAcc;
    }

    public boolean isSloganHidden() {
        return sloganHidden;
    }

    public boolean isStatusBarHidden() {
        return isStatusBarHidden;
    }

    public boolean isSwitchAccHidden() {
        return switchAccHidden;
    }

    public boolean isWebSupportedJavascript() {
        return webSupportedJavascript;
    }

    /**
     * Replaces the key after the object is built. Since the key never enters the UMAuthUIConfig
     * chain, only later getAuthKey calls see the change.
     */
    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    /**
     * Changes this object in place. A UMAuthUIConfig already returned by getAuthUIConfig keeps the
     * older alpha.
     */
    public void setDialogAlpha(float dialogAlpha) {
        this.dialogAlpha = dialogAlpha;
    }

    /**
     * Sets only the third agreement colour, unlike Builder.setAppPrivacyColor, which sets all
     * three at once.
     */
    public void setProtocolThreeColor(int protocolThreeColor) {
        this.protocolThreeColor = protocolThreeColor;
    }

    /**
     * After the object is built, the third agreement's name and URL can be changed separately. The
     * Builder only accepts them as a pair.
     */
    public void setProtocolThreeName(String protocolThreeName) {
        this.protocolThreeName = protocolThreeName;
    }

    public void setProtocolThreeURL(String protocolThreeURL) {
        this.protocolThreeURL = protocolThreeURL;
    }

    /**
     * Replaces the slogan after the object is built. Only configs built afterwards carry the new
     * text.
     */
    public void setSloganText(String sloganText) {
        this.sloganText = sloganText;
    }

    /**
     * A mutable, chainable collector. Each setter stores its argument and returns this. The only
     * setter that checks its input is setNumberSizeDp. create() does not reset any field, so one
     * Builder can produce several configs, each starting from the values it holds at that moment.
     */
    public static class Builder {
        /**
         * Colour defaults come from UMAuthUIConfig constants, so they follow whatever values that
         * class defines.
         */
        private int statusBarColor = UMAuthUIConfig.DEFAULT_STATUS_BAR_COLOR;
        private int bottomNavColor = UMAuthUIConfig.DEFAULT_BOTTOM_NAV_COLOR;
        /**
         * isLightColor starts true, while hiding the status bar starts false.
         */
        private boolean isLightColor = true;
        private boolean isStatusBarHidden = false;
        private int statusBarUIFlag = -1;
        private int navColor = UMAuthUIConfig.DEFAULT_NAV_COLOR;
        /**
         * The default navigation title is a fixed Chinese string; call setNavText to use other
         * text.
         */
        private String navText = "免密登录";
        private int navTextColor = UMAuthUIConfig.DEFAULT_NAV_TEXT_COLOR;
        /**
         * String image defaults are plain names without extensions, forwarded to UMAuthUIConfig as
         * they are.
         */
        private String navReturnImgPath = "authsdk_return_bg";
        /**
         * The return icon defaults to a size of 30 by 30.
         */
        private int navReturnImgWidth = 30;
        private int navReturnImgHeight = 30;
        private boolean navReturnHidden = false;
        private ImageView.ScaleType navReturnScaleType = ImageView.ScaleType.CENTER;
        /**
         * The navigation bar starts hidden, and so does the switch-account text below. Callers
         * must turn them on explicitly.
         */
        private boolean navHidden = true;
        private String logoImgPath = "phone";
        private boolean logoHidden = false;
        private int numberColor = UMAuthUIConfig.DEFAULT_NUMBER_COLOR;
        /**
         * The default number size is 18. setNumberSize can lower it to zero or below;
         * setNumberSizeDp cannot.
         */
        private int numberSize = 18;
        private boolean switchAccHidden = true;
        private int switchAccTextColor = UMAuthUIConfig.DEFAULT_SWITCH_ACC_TEXT_COLOR;
        private String logBtnText = "一键登录";
        private int logBtnTextSize = 16;
        private int logBtnTextColor = UMAuthUIConfig.DEFAULT_LOGIN_BTN_TEXT_COLOR;
        /**
         * Agreement names and URLs start null and stay null until setAppPrivacyOne, Two or Three
         * store values.
         */
        private String protocolOneName = null;
        private String protocolOneURL = null;
        private int protocolOneColor = UMAuthUIConfig.DEFAULT_PROTOCOL_ONE_COLOR;
        private String protocolTwoName = null;
        private String protocolTwoURL = null;
        private int protocolTwoColor = UMAuthUIConfig.DEFAULT_PROTOCOL_TWO_COLOR;
        private int protocolColor = UMAuthUIConfig.DEFAULT_PROTOCOL_COLOR;
        /**
         * The protocol, number and button layout gravities default to the raw integer 1. The
         * separate protocolGravity field below uses Gravity.CENTER instead.
         */
        private int protocolLayoutGravity = 1;
        private int sloganTextColor = UMAuthUIConfig.DEFAULT_SLOGAN_TEXT_COLOR;
        private String sloganText = null;
        private String logBtnBackgroundPath = "authsdk_dialog_login_btn_bg";
        private String loadingImgPath = "authsdk_waiting_icon";
        /**
         * These two have no initializer, so they start as null and false.
         */
        private String loadingBackgroundPath;
        private boolean isHiddenLoading;
        /**
         * Most vertical offsets default to -1. The exceptions are switchOffsetY, which starts at
         * 350, and privacyOffsetY_B, which starts at 28.
         */
        private int sloganOffsetY = -1;
        private int logoOffsetY = -1;
        private int logoOffsetY_B = -1;
        private ImageView.ScaleType logoScaleType = ImageView.ScaleType.FIT_XY;
        private int numFieldOffsetY = -1;
        private int numFieldOffsetY_B = -1;
        private int numberFieldOffsetX = 0;
        private int numberLayoutGravity = 1;
        private int switchOffsetY = 350;
        private int switchOffsetY_B = -1;
        private int logBtnOffsetY = -1;
        private int logBtnOffsetY_B = -1;
        /**
         * The button width defaults to -1, the height to 51 and the side margin to 35.
         */
        private int logBtnWidth = -1;
        private int logBtnHeight = 51;
        private int logBtnOffsetX = 0;
        private int logBtnMarginLeftAndRight = 35;
        private int logBtnLayoutGravity = 1;
        private int privacyOffsetY = -1;
        private int privacyOffsetY_B = 28;
        /**
         * Has no initializer, so it starts at 0, like the other horizontal offsets that are set to
         * 0 explicitly.
         */
        private int privacyOffsetX;
        private int sloganOffsetY_B = -1;
        private int checkBoxWidth = 18;
        private int checkBoxHeight = 18;
        private boolean checkboxHidden = false;
        private int navTextSize = 18;
        private int logoWidth = 90;
        private int logoHeight = 90;
        private int switchAccTextSize = 14;
        private String switchAccText = "切换到其他方式";
        private int sloganTextSize = 16;
        private boolean sloganHidden = false;
        private String uncheckedImgPath = "authsdk_checkbox_uncheck_bg";
        private String checkedImgPath = "authsdk_checkbox_checked_bg";
        private boolean privacyState = false;
        private int protocolGravity = Gravity.CENTER;
        private int privacyTextSize = 12;
        private int privacyMargin = 28;
        /**
         * These four text pieces default to empty strings rather than null.
         */
        private String privacyBefore = "";
        private String privacyEnd = "";
        private String vendorPrivacyPrefix = "";
        private String vendorPrivacySuffix = "";
        /**
         * Both start at -1, so isDialog() on a built config stays false until positive values are
         * set for both.
         */
        private int dialogWidth = -1;
        private int dialogHeight = -1;
        private boolean dialogBottom = false;
        private int dialogOffsetX = 0;
        private int dialogOffsetY = 0;
        private String pageBackgroundPath = null;
        private int webViewStatusBarColor = UMAuthUIConfig.DEFAULT_WEB_STATUS_BAR_COLOR;
        private int webNavColor = UMAuthUIConfig.DEFAULT_WEB_NAV_COLOR;
        private int webNavTextColor = UMAuthUIConfig.DEFAULT_WEB_NAV_TEXT_COLOR;
        private int webNavTextSize = 18;
        private String webNavReturnImgPath = null;
        /**
         * These three have no defaults and stay null unless set.
         */
        private String packageName;
        private String protocolAction;
        private Drawable loadingImgDrawable;
        /**
         * The animation names start null. Each animation setter stores two of them at once.
         */
        private String authPageActIn = null, activityOut = null;
        private String authPageActOut = null, activityIn = null;
        private int screenOrientation = -1;
        private boolean logBtnToastHidden = false;
        /**
         * A float default of -1, copied as is into the built object.
         */
        private float dialogAlpha = -1;
        private String protocolThreeName = null;
        private String protocolThreeURL = null;
        private int protocolThreeColor = UMAuthUIConfig.DEFAULT_PROTOCOL_THREE_COLOR;
        /**
         * Starts true, like isLightColor, navHidden and switchAccHidden. The other booleans here
         * start false.
         */
        private boolean webSupportedJavascript = true;
        private int privacyOperatorIndex = 0;

        /**
         * The Drawables have no defaults and stay null unless set. Each is stored as the same
         * object the caller passed in.
         */
        private Drawable navReturnImgDrawable;
        private Drawable logoImgDrawable;
        private Drawable uncheckedImgDrawable;
        private Drawable checkedImgDrawable;
        private Drawable logBtnBackgroundDrawable;
        private Drawable pageBackgroundDrawable;
        private Drawable loadingBackgroundDrawable;
        private Drawable webNavReturnImgDrawable;
        private String[] privacyConectTexts;
        /**
         * Has no default and is null unless setAuthKey is called.
         */
        private String authKey;

        private boolean showCustomAcc = false;

        /**
         * Each call makes a new UmengConfig from the Builder's current state. Later Builder
         * changes do not affect it, except through the Drawable or array objects the two share.
         */
        public UmengConfig create() {
            return new UmengConfig(this);
        }

        /**
         * Stores nameColor in protocolColor and copies valColor into all three agreement colours.
         * For example, setAppPrivacyColor(A, B) leaves protocolOneColor, protocolTwoColor and
         * protocolThreeColor all equal to B. A second call replaces all four values.
         */
        public Builder setAppPrivacyColor(int nameColor, int valColor) {
            this.protocolColor = nameColor;
            this.protocolOneColor = valColor;
            this.protocolTwoColor = valColor;
            this.protocolThreeColor = valColor;
            return this;
        }

        /**
         * Replaces the name and the URL together. Passing null for both returns them to their
         * default state.
         */
        public Builder setAppPrivacyOne(String protocolOneName, String protocolOneURL) {
            this.protocolOneName = protocolOneName;
            this.protocolOneURL = protocolOneURL;
            return this;
        }

        public Builder setAppPrivacyThree(String protocolThreeName, String protocolThreeURL) {
            this.protocolThreeName = protocolThreeName;
            this.protocolThreeURL = protocolThreeURL;
            return this;
        }

        public Builder setAppPrivacyTwo(String protocolTwoName, String protocolTwoURL) {
            this.protocolTwoName = protocolTwoName;
            this.protocolTwoURL = protocolTwoURL;
            return this;
        }

        public Builder setAuthKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        /**
         * Stores in into authPageActIn and out into activityOut. getAuthUIConfig hands this same
         * pair back to UMAuthUIConfig's setAuthPageActIn.
         */
        public Builder setAuthPageActIn(String in, String out) {
            this.authPageActIn = in;
            this.activityOut = out;
            return this;
        }

        /**
         * Stores in into authPageActOut and out into activityIn, the reverse naming of
         * setAuthPageActIn. The pair is handed back together to UMAuthUIConfig's
         * setAuthPageActOut.
         */
        public Builder setAuthPageActOut(String in, String out) {
            this.authPageActOut = in;
            this.activityIn = out;
            return this;
        }

        /**
         * The value ends up in the outer field bottomNavBarColor.
         */
        public Builder setBottomNavColor(int bottomNavColor) {
            this.bottomNavColor = bottomNavColor;
            return this;
        }

        public Builder setCheckBoxHeight(int checkBoxHeight) {
            this.checkBoxHeight = checkBoxHeight;
            return this;
        }

        public Builder setCheckBoxWidth(int checkBoxWidth) {
            this.checkBoxWidth = checkBoxWidth;
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            this.checkboxHidden = checkboxHidden;
            return this;
        }

        public Builder setCheckedImgDrawable(Drawable checkedImgDrawable) {
            this.checkedImgDrawable = checkedImgDrawable;
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            this.checkedImgPath = checkedImgPath;
            return this;
        }

        /**
         * The value is stored as given, with no range check.
         */
        public Builder setDialogAlpha(float dialogAlpha) {
            this.dialogAlpha = dialogAlpha;
            return this;
        }

        public Builder setDialogBottom(boolean dialogBottom) {
            this.dialogBottom = dialogBottom;
            return this;
        }

        /**
         * isDialog() becomes true only when this value and the width are both positive.
         */
        public Builder setDialogHeight(int dialogHeight) {
            this.dialogHeight = dialogHeight;
            return this;
        }

        public Builder setDialogOffsetX(int dialogOffsetX) {
            this.dialogOffsetX = dialogOffsetX;
            return this;
        }

        public Builder setDialogOffsetY(int dialogOffsetY) {
            this.dialogOffsetY = dialogOffsetY;
            return this;
        }

        public Builder setDialogWidth(int dialogWidth) {
            this.dialogWidth = dialogWidth;
            return this;
        }

        /**
         * Writes the field that has no initializer, whose default is false.
         */
        public Builder setHiddenLoading(boolean hiddenLoading) {
            isHiddenLoading = hiddenLoading;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            this.isLightColor = lightColor;
            return this;
        }

        public Builder setLoadingBackgroundDrawable(Drawable loadingBackgroundDrawable) {
            this.loadingBackgroundDrawable = loadingBackgroundDrawable;
            return this;
        }

        public Builder setLoadingBackgroundPath(String loadingBackgroundPath) {
            this.loadingBackgroundPath = loadingBackgroundPath;
            return this;
        }

        public Builder setLoadingImgDrawable(Drawable loadingImgDrawable) {
            this.loadingImgDrawable = loadingImgDrawable;
            return this;
        }

        public Builder setLoadingImgPath(String loadingImgPath) {
            this.loadingImgPath = loadingImgPath;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable logBtnBackgroundDrawable) {
            this.logBtnBackgroundDrawable = logBtnBackgroundDrawable;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            this.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            this.logBtnHeight = logBtnHeight;
            return this;
        }

        public Builder setLogBtnLayoutGravity(int logBtnLayoutGravity) {
            this.logBtnLayoutGravity = logBtnLayoutGravity;
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int logBtnMarginLeftAndRight) {
            this.logBtnMarginLeftAndRight = logBtnMarginLeftAndRight;
            return this;
        }

        public Builder setLogBtnOffsetX(int logBtnOffsetX) {
            this.logBtnOffsetX = logBtnOffsetX;
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            this.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        public Builder setLogBtnOffsetY_B(int logBtnOffsetY_B) {
            this.logBtnOffsetY_B = logBtnOffsetY_B;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            this.logBtnTextColor = logBtnTextColor;
            return this;
        }

        /**
         * Writes the same field as setLogBtnTextSizeDp, without any conversion, so whichever of
         * the two runs last wins.
         */
        public Builder setLogBtnTextSize(int logBtnTextSize) {
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        /**
         * Identical to setLogBtnTextSize. getAuthUIConfig later passes the single stored value to
         * both of UMAuthUIConfig's button text-size setters.
         */
        public Builder setLogBtnTextSizeDp(int logBtnTextSize) {
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean logBtnToastHidden) {
            this.logBtnToastHidden = logBtnToastHidden;
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            this.logBtnWidth = logBtnWidth;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            this.logoHidden = logoHidden;
            return this;
        }

        public Builder setLogoImgDrawable(Drawable logoImgDrawable) {
            this.logoImgDrawable = logoImgDrawable;
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            this.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogoOffsetY(int logoOffsetY) {
            this.logoOffsetY = logoOffsetY;
            return this;
        }

        public Builder setLogoOffsetY_B(int logoOffsetY_B) {
            this.logoOffsetY_B = logoOffsetY_B;
            return this;
        }

        public Builder setLogoScaleType(ImageView.ScaleType logoScaleType) {
            this.logoScaleType = logoScaleType;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        public Builder setNavColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        /**
         * The default is true, so the navigation bar stays hidden unless this is called with
         * false.
         */
        public Builder setNavHidden(boolean navHidden) {
            this.navHidden = navHidden;
            return this;
        }

        public Builder setNavReturnHidden(boolean navReturnHidden) {
            this.navReturnHidden = navReturnHidden;
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable navReturnImgDrawable) {
            this.navReturnImgDrawable = navReturnImgDrawable;
            return this;
        }

        public Builder setNavReturnImgHeight(int navReturnImgHeight) {
            this.navReturnImgHeight = navReturnImgHeight;
            return this;
        }

        public Builder setNavReturnImgPath(String navReturnImgPath) {
            this.navReturnImgPath = navReturnImgPath;
            return this;
        }

        public Builder setNavReturnImgWidth(int navReturnImgWidth) {
            this.navReturnImgWidth = navReturnImgWidth;
            return this;
        }

        public Builder setNavReturnScaleType(ImageView.ScaleType navReturnScaleType) {
            this.navReturnScaleType = navReturnScaleType;
            return this;
        }

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setNavTextColor(int navTextColor) {
            this.navTextColor = navTextColor;
            return this;
        }

        public Builder setNavTextSize(int navTextSize) {
            this.navTextSize = navTextSize;
            return this;
        }

        /**
         * Writes the same field as setNavTextSize, with no conversion.
         */
        public Builder setNavTextSizeDp(int navTextSize) {
            this.navTextSize = navTextSize;
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            this.numFieldOffsetY = numFieldOffsetY;
            return this;
        }

        public Builder setNumFieldOffsetY_B(int numFieldOffsetY_B) {
            this.numFieldOffsetY_B = numFieldOffsetY_B;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setNumberFieldOffsetX(int numberFieldOffsetX) {
            this.numberFieldOffsetX = numberFieldOffsetX;
            return this;
        }

        public Builder setNumberLayoutGravity(int numberLayoutGravity) {
            this.numberLayoutGravity = numberLayoutGravity;
            return this;
        }

        /**
         * Accepts any value, including zero or a negative number.
         */
        public Builder setNumberSize(int numberSize) {
            this.numberSize = numberSize;
            return this;
        }

        /**
         * Unlike the other Dp setters, this one ignores zero and negative values. With the default
         * size, setNumberSizeDp(0) keeps 18, while setNumberSizeDp(20) stores 20.
         */
        public Builder setNumberSizeDp(int numberSize) {
            if (numberSize > 0) {
                this.numberSize = numberSize;
            }
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setPageBackgroundDrawable(Drawable pageBackgroundDrawable) {
            this.pageBackgroundDrawable = pageBackgroundDrawable;
            return this;
        }

        public Builder setPageBackgroundPath(String pageBackgroundPath) {
            this.pageBackgroundPath = pageBackgroundPath;
            return this;
        }

        public Builder setPrivacyBefore(String privacyBefore) {
            this.privacyBefore = privacyBefore;
            return this;
        }

        /**
         * Keeps the caller's array reference rather than copying the array.
         */
        public Builder setPrivacyConectTexts(String[] privacyConectTexts) {
            this.privacyConectTexts = privacyConectTexts;
            return this;
        }

        public Builder setPrivacyEnd(String privacyEnd) {
            this.privacyEnd = privacyEnd;
            return this;
        }

        public Builder setPrivacyMargin(int privacyMargin) {
            this.privacyMargin = privacyMargin;
            return this;
        }

        public Builder setPrivacyOffsetX(int privacyOffsetX) {
            this.privacyOffsetX = privacyOffsetX;
            return this;
        }

        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            this.privacyOffsetY = privacyOffsetY;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int privacyOffsetY_B) {
            this.privacyOffsetY_B = privacyOffsetY_B;
            return this;
        }

        /**
         * The index is stored without any check against the length of the connector array.
         */
        public Builder setPrivacyOperatorIndex(int privacyOperatorIndex) {
            this.privacyOperatorIndex = privacyOperatorIndex;
            return this;
        }

        /**
         * The default is false unless changed here.
         */
        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            this.privacyTextSize = privacyTextSize;
            return this;
        }

        /**
         * Writes the same field as setPrivacyTextSize.
         */
        public Builder setPrivacyTextSizeDp(int privacyTextSize) {
            this.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setProtocolAction(String protocolAction) {
            this.protocolAction = protocolAction;
            return this;
        }

        public Builder setProtocolGravity(int protocolGravity) {
            this.protocolGravity = protocolGravity;
            return this;
        }

        public Builder setProtocolLayoutGravity(int protocolLayoutGravity) {
            this.protocolLayoutGravity = protocolLayoutGravity;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        /**
         * Affects only isShowCustomAcc() on the built object.
         */
        public Builder setShowCustomAcc(boolean showCustomAcc) {
            this.showCustomAcc = showCustomAcc;
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            this.sloganHidden = sloganHidden;
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            this.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public Builder setSloganOffsetY_B(int sloganOffsetY_B) {
            this.sloganOffsetY_B = sloganOffsetY_B;
            return this;
        }

        public Builder setSloganText(String sloganText) {
            this.sloganText = sloganText;
            return this;
        }

        public Builder setSloganTextColor(int sloganTextColor) {
            this.sloganTextColor = sloganTextColor;
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            this.sloganTextSize = sloganTextSize;
            return this;
        }

        /**
         * Writes the same field as setSloganTextSize.
         */
        public Builder setSloganTextSizeDp(int sloganTextSize) {
            this.sloganTextSize = sloganTextSize;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setStatusBarHidden(boolean statusBarHidden) {
            isStatusBarHidden = statusBarHidden;
            return this;
        }

        public Builder setStatusBarUIFlag(int statusBarUIFlag) {
            this.statusBarUIFlag = statusBarUIFlag;
            return this;
        }

        /**
         * The default is true, so the switch-account text stays hidden unless this is called with
         * false.
         */
        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            this.switchAccHidden = switchAccHidden;
            return this;
        }

        public Builder setSwitchAccText(String switchAccText) {
            this.switchAccText = switchAccText;
            return this;
        }

        public Builder setSwitchAccTextColor(int switchAccTextColor) {
            this.switchAccTextColor = switchAccTextColor;
            return this;
        }

        public Builder setSwitchAccTextSize(int switchAccTextSize) {
            this.switchAccTextSize = switchAccTextSize;
            return this;
        }

        /**
         * Writes the same field as setSwitchAccTextSize.
         */
        public Builder setSwitchAccTextSizeDp(int switchAccTextSize) {
            this.switchAccTextSize = switchAccTextSize;
            return this;
        }

        public Builder setSwitchOffsetY(int switchOffsetY) {
            this.switchOffsetY = switchOffsetY;
            return this;
        }

        public Builder setSwitchOffsetY_B(int switchOffsetY_B) {
            this.switchOffsetY_B = switchOffsetY_B;
            return this;
        }

        public Builder setUncheckedImgDrawable(Drawable uncheckedImgDrawable) {
            this.uncheckedImgDrawable = uncheckedImgDrawable;
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            this.uncheckedImgPath = uncheckedImgPath;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            this.vendorPrivacyPrefix = vendorPrivacyPrefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            this.vendorPrivacySuffix = vendorPrivacySuffix;
            return this;
        }

        public Builder setWebNavColor(int webNavColor) {
            this.webNavColor = webNavColor;
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable webNavReturnImgDrawable) {
            this.webNavReturnImgDrawable = webNavReturnImgDrawable;
            return this;
        }

        public Builder setWebNavReturnImgPath(String webNavReturnImgPath) {
            this.webNavReturnImgPath = webNavReturnImgPath;
            return this;
        }

        public Builder setWebNavTextColor(int webNavTextColor) {
            this.webNavTextColor = webNavTextColor;
            return this;
        }

        public Builder setWebNavTextSize(int webNavTextSize) {
            this.webNavTextSize = webNavTextSize;
            return this;
        }

        /**
         * Writes the same field as setWebNavTextSize.
         */
        public Builder setWebNavTextSizeDp(int webNavTextSize) {
            this.webNavTextSize = webNavTextSize;
            return this;
        }

        /**
         * The default is true. Passing false is forwarded as is by getAuthUIConfig.
         */
        public Builder setWebSupportedJavascript(boolean webSupportedJavascript) {
            this.webSupportedJavascript = webSupportedJavascript;
            return this;
        }

        /**
         * Works like the other colour setters: the value replaces the UMAuthUIConfig default
         * constant and is copied by create().
         */
        public Builder setWebViewStatusBarColor(int webViewStatusBarColor) {
            this.webViewStatusBarColor = webViewStatusBarColor;
            return this;
        }
    }
}
