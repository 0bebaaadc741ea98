// Stand-in for Umeng U-Verify (com.umeng.umverify), the carriers' one-key phone login, a sign-in service that is
// not on this machine: it keeps the page settings it is given and answers every token request with the failure
// ResultCode.CODE_ERROR_UNAVAILABLE: one-key login is unavailable. No page is shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;

    private UMTokenResultListener authListener;
    private UMAuthUIControlClickListener uiClickListener;
    private UMAuthUIConfig authUIConfig;
    private String authSDKInfo;
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.authListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        authListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    /** The stand-in takes no XML page parts, so there is none to remove. */
    public void removeAuthRegisterXmlConfig() {
    }

    /** Answers on the main thread, through the auth listener, that one-key login is unavailable: no token. */
    public void getLoginToken(Context context, int timeout) {
        reportUnavailable();
    }

    /** No login page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }

    private void reportUnavailable() {
        final UMTokenResultListener listener = authListener;
        if (listener == null) return;
        String ret;
        try {
            ret = new JSONObject().put("code", ResultCode.CODE_ERROR_UNAVAILABLE)
                    .put("msg", ResultCode.MSG_ERROR_UNAVAILABLE).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(ret));
    }
}
