/*
 * Shared base for auth page styles: it holds the activity, its application context, the verify
 * helper, the UI config read from UmengConfig and the login callback. It gives subclasses helpers
 * to build a switch-account label and to compute the screen size in dp for an orientation. The
 * static init factory picks the subclass from a UI type. release undoes the listener and custom
 * view registrations that a subclass's configAuthPage makes on the shared helper, so it belongs
 * after configAuthPage when the page is torn down.
 */
package com.easy.login.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

public abstract class BaseUIConfig implements AuthPageConfig{
    public Context mContext;
    public Activity mActivity;
    public UmengConfig umengConfig;
    public UMAuthUIConfig umAuthUIConfig;
    public UMVerifyHelper mAuthHelper;
    public UmLoginCallBack umLoginCallBack;
    /**
     * Screen size in dp; set by updateScreenSize and zero until it runs.
     */
    public int mScreenWidthDp;
    public int mScreenHeightDp;

    /**
     * activity must be non-null; its application context is used to create views and convert
     * units, while the activity itself provides window rotation and is what gets finished.
     */
    public BaseUIConfig(Activity activity, UmengConfig umengConfig, UMVerifyHelper verifyHelper, UmLoginCallBack loginCallBack){
        mActivity=activity;
        mContext=activity.getApplicationContext();
        umAuthUIConfig = umengConfig.getAuthUIConfig();
        this.umengConfig=umengConfig;
        this.mAuthHelper=verifyHelper;
        this.umLoginCallBack=loginCallBack;
    }

    /**
     * 初始化UI。使用工厂模式
     */
    public static AuthPageConfig init(Constant.UI_TYPE ui_type, Activity activity, UmengConfig umengConfig, UMVerifyHelper mAuthHelper, UmLoginCallBack loginCallBack) {
        // Only FULL_PORT is mapped; any other type yields null, which callers must check before
        // calling configAuthPage.
        switch (ui_type) {
            case FULL_PORT:
                return new FullPortConfig(activity,umengConfig,mAuthHelper,loginCallBack);
            default:
                return null;
        }

    }

    /**
     * 初始化切换账号view
     */
    protected View initSwitchView(int offsetY) {
        // Builds a label 50 dp tall and as wide as its content, centered horizontally, with
        // offsetY dp of top margin, so offsetY is in dp and not px; the text comes from the auth
        // UI config and the size, in sp, from umengConfig.
        TextView switchView = new TextView(mContext);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                AppUtils.dp2px(mContext, 50));
        lp2.setMargins(0, AppUtils.dp2px(mContext, offsetY), 0, 0);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText(umAuthUIConfig.getSwitchAccText());
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, umengConfig.getSwitchAccTextSize());
        switchView.setLayoutParams(lp2);
        return switchView;
    }

    @Override
    public void release() {
        // The listeners installed by a subclass capture this object and its activity, so clearing
        // them and the registered custom views drops those references from the helper.
        mAuthHelper.setAuthListener(null);
        mAuthHelper.setUIClickListener(null);
        mAuthHelper.removeAuthRegisterViewConfig();
        mAuthHelper.removeAuthRegisterXmlConfig();
    }

    @Override
    public void onResume() {
    }


    /**
     * For example, value 14 with unit 0x40000000 gives 0x4000000E, while a value of 0x40000001
     * loses its top bits and becomes 1.
     */
    public int makeTextSizeSpec(int value, int unit) {
        // value in the low 30 bits, unit in the top 2 bits
        return (value & 0x3fffffff) | (unit & 0xc0000000);
    }

    /**
     * 根据方向更新宽高
     */
    protected void updateScreenSize(int orientation) {
        // Example: a 1080 x 2340 px screen at density 3 gives sw 360 and sh 780 dp.
        int sh = AppUtils.px2dp(mContext, AppUtils.getPhoneHeightPixels(mContext));
        int sw = AppUtils.px2dp(mContext, AppUtils.getPhoneWidthPixels(mContext));
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND is resolved to the orientation the activity itself requested before the checks
        // below.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = mActivity.getRequestedOrientation();
        }
        // An explicit landscape request forces the swapping branch and an explicit portrait
        // request forces ROTATION_180, which shares the non-swapping branch; any other orientation
        // keeps the display's actual rotation. With landscape requested, the example above yields
        // a width of 780 and a height of 360.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
            rotation = Surface.ROTATION_90;
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            rotation = Surface.ROTATION_180;
        }

        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mScreenWidthDp = sw;
                mScreenHeightDp = sh;
                break;

            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                mScreenWidthDp = sh;
                mScreenHeightDp = sw;
                break;
        }
    }

}
