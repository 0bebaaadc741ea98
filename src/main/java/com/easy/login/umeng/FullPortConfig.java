/*
 * Full-screen portrait auth page style. configAuthPage installs a listener on the shared helper
 * that reacts to event codes from the built-in page. It then clears any earlier custom
 * registrations, optionally adds a switch-account label that hands control to the login callback,
 * and finally applies the stored UI config. The listener and the label capture this object and its
 * activity, and the base class's release detaches them.
 */
package com.easy.login.umeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class FullPortConfig extends BaseUIConfig {

    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, UmengConfig umengConfig, UMVerifyHelper mAuthHelper, UmLoginCallBack loginCallBack)   {
        super(activity, umengConfig, mAuthHelper, loginCallBack);
    }

    @Override
    public void configAuthPage() {
        // Each event carries a code and a JSON string; a malformed string or a missing key throws
        // JSONException, which is caught, so the event is ignored.
        mAuthHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonObj);
                    switch (code) {
                        case "700000":
                            //授权页返回按钮，关闭授权页
                            Log.e(TAG,"点击了授权页默认返回按钮");
                            // The back action closes the login page and also finishes the hosting
                            // activity, unlike the switch label, which only closes the page.
                            mAuthHelper.quitLoginPage();
                            mActivity.finish();
                            break;
                        case "700001":
                            //点击切换其他登录方式
                            Log.e(TAG,"点击了授权页默认切换其他登录方式");
                            break;
                        case "700002":
                            jsonObject.getBoolean("isChecked");
                            break;
                        case "700003": {
                            boolean isChecked = jsonObject.getBoolean("isChecked");
                            Log.e(TAG, "checkbox状态变为" + isChecked);
                            break;
                        }
                        case "700004": { //协议点击
                            // getString throws if either key is missing, which skips the log.
                            String name = jsonObject.getString("name");
                            String url = jsonObject.getString("url");
                            Log.e(TAG, "点击协议，name: " + name + ", url: " + url);
                            break;
                        }
                        default:
                            break;
                    }
                } catch (JSONException exception) {

                }
            }
        });
        // Clearing both kinds of registration first keeps a repeated call from leaving behind
        // views from an earlier one.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        if (umengConfig.isShowCustomAcc()){
            // The label is registered under the key switch_msg, placed at the configured dp offset
            // from the UI config.
            mAuthHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
            .setView(initSwitchView(umAuthUIConfig.getSwitchOffsetY()))
            .setRootViewId(0)
           .setCustomInterface(new UMCustomInterface() {
               @Override
               public void onClick(Context context) {
                   // The callback is optional; the page is closed whether or not one was given.
                   if(umLoginCallBack!=null){
                       umLoginCallBack.changeLogin();
                   }
                   /**
                    * 可调用其他账号登录逻辑。
                    * 处理完成后，关闭授权页。
                    */
                   mAuthHelper.quitLoginPage();
               }
           }).build());
        }
        // Applied last, once the listener and the custom view are in place.
        mAuthHelper.setAuthUIConfig(umAuthUIConfig);
    }

}
