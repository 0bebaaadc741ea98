/*
 * Hosts the web-based privacy center. onCreate builds the page URL from ConfigUtils' base URL,
 * loads it in a ComWebview and exposes the inner JsInterface to the page's script as "BookKeep".
 * The page drives everything else through that bridge: it reads and writes the push switch held by
 * PrivacyCenter, checks runtime permissions, opens the settings or policy pages and starts account
 * removal. Account removal chains logOff into updateToken, which stores a new token, fetches the
 * config again and then calls the logout hook registered on PrivacyCenter. The page's back action
 * closes the activity.
 */
package com.common.theone.privacy;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.common.theone.R;
import com.common.theone.https.entity.LogoutBean;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.webview.ComWebview;
import com.common.theone.webview.OnUserWebviewListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 隐私详情页面
 * </pre>
 */
public class PrivacyCenterActivity extends Activity {

    /**
     * Found in the layout in onCreate; it shows the privacy center page and carries the JavaScript
     * bridge.
     */
    private ComWebview mComAdWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dm_privacy_center);
        initStatusBar();
        mComAdWebview = findViewById(R.id.webview);
        // Of these callbacks only appBackPage acts, finishing this activity; the others are empty,
        // so those page requests do nothing here.
        mComAdWebview.setOnUserWebviewListener(new OnUserWebviewListener() {
            //控制台广播
            @Override
            public void dialog(String action) {

            }

            @Override
            public void jumpWebView(String title, String url, int type) {

            }

            //安卓原生API 隐藏广告控件
            @Override
            public void androidComponentHide(String view) {

            }

            //安卓原生API 显示广告控件
            @Override
            public void androidComponentShow(String view) {

            }

            //返回上一页
            @Override
            public void appBackPage(String message) {
                finish();
            }
        });
        // Added before loadUrl because a WebView exposes an added interface only to pages loaded
        // after the call, so the first page can already call BookKeep.
        mComAdWebview.addJavascriptInterface(new JsInterface(), "BookKeep");
        //加载服务器页面
        String m_url = String.format("%s/TechnicalCenter/privacyCenter/V1/index.html", ConfigUtils.getBaseUrl().replaceAll("/+$", ""));
        // The page path is appended to the base URL after a "/", so a "/" that ends the base URL
        // is dropped first.
        mComAdWebview.loadUrl(m_url);
    }

    /**
     * Lets content draw under a transparent status bar with dark icons. The translucent flag is
     * cleared and the decor view is laid out full screen with a light status bar.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because the status bar color set below only
     * applies with it.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        //状态栏上方文字反色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //状态栏颜色都是透明
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    private class JsInterface {

        @JavascriptInterface
        public void updateToken(String token) {
            // An empty or null token is ignored, so the stored token and the session stay as they
            // are.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            ConfigUtils.updateUserToken(token);
            // Once the new token is stored, the config is fetched again. Logout goes to the
            // registered listener whether that fetch fails or succeeds, and is skipped when no
            // listener is set.
            ConfigFactory.getInstance().getConfig(new FactoryCallBack() {

                @Override
                public void onError() {
                    if (PrivacyCenter.getInstance().getPrivacyCenterListener() != null) {
                        PrivacyCenter.getInstance().getPrivacyCenterListener().logout();
                    }

                }

                @Override
                public void onSuccess() {
                    if (PrivacyCenter.getInstance().getPrivacyCenterListener() != null) {
                        PrivacyCenter.getInstance().getPrivacyCenterListener().logout();
                    }

                }
            });
        }

        @JavascriptInterface
        public void setPushSwitch(boolean isEnable) {
            PrivacyCenter.getInstance().setPushSwitch(isEnable);
        }


        @JavascriptInterface
        public boolean getPushSwitch() {
            Log.d("getPushSwitch", "getPushSwitch: " + PrivacyCenter.getInstance().pushSwitch());
            return PrivacyCenter.getInstance().pushSwitch();
        }

        @JavascriptInterface
        public boolean isOpenPermission(String code) {
            if (TextUtils.isEmpty(code)) {
                return false;
            }
            // The page passes only the constant's suffix, e.g. "CAMERA" becomes
            // "android.permission.CAMERA", which is then checked against this activity. An empty
            // code answers false without a check.
            String permission = "android.permission." + code;
            boolean result = ContextCompat.checkSelfPermission(PrivacyCenterActivity.this, permission) == PackageManager.PERMISSION_GRANTED;
            return result;
        }

        @JavascriptInterface
        public void logOff() {
            // The removal request runs on the io scheduler and its result is handled on the main
            // thread, where the toasts must be shown.
            BaseFactory.getInstance().removeUser().
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new SimpleSubscriber<ResultBean<LogoutBean>>() {
                        @Override
                        public void onError(Throwable t) {
                            Toast.makeText(PrivacyCenterActivity.this, "用户注销异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ResultBean<LogoutBean> userBeanResultBean) {
                            // Only code 0 counts as success: the default token from the server
                            // goes through updateToken, which stores it and triggers logout. Any
                            // other code, or an error, only shows a toast.
                            if (userBeanResultBean.getCode() == 0) {
                                updateToken(userBeanResultBean.getData().getDefaultToken());
                            } else {
                                Toast.makeText(PrivacyCenterActivity.this, "用户注销异常", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        @JavascriptInterface
        public void goToSetPermission(String code) {
            PermissionPageManagement.goToSetting(PrivacyCenterActivity.this);
        }

        @JavascriptInterface
        public void goToOpenPermission(String code) {
            WebViewActivity.startActivity(PrivacyCenterActivity.this, "隐私政策", ConfigUtils.getPrivateUrl());
        }
    }
}
