/*
 * Holds a lazily created singleton whose init must run before any WeChat call, since init builds
 * and registers the IWXAPI from the Builder's app id and keeps the application context. WeChat
 * sign-in spans two calls: loginByWx stores the callback, and setAuthor later reads it back to
 * chain the token, profile and server requests. Server calls go through Retrofit services that are
 * built on first use. Every reply passes through ResultObserver, which separates code 0 from
 * failures before the caller's callback sees it.
 */
package com.easy.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.common.theone.https.PlatformRequestInterceptor;
import com.common.theone.utils.ConfigUtils;
import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.entity.ResultBean;
import com.easy.login.entity.UserInfo;
import com.easy.login.entity.WXTokenBean;
import com.easy.login.entity.WXUserInfoBean;
import com.easy.login.listeners.LoginCallback;
import com.easy.login.listeners.LogoutCallback;
import com.easy.login.listeners.UserCallback;
import com.easy.login.net.ApiServices;
import com.easy.login.net.WxApiServices;
import com.easy.login.umeng.AuthPageConfig;
import com.easy.login.umeng.BaseUIConfig;
import com.easy.login.umeng.Constant;
import com.easy.login.umeng.UmLoginCallBack;
import com.easy.login.umeng.UmengConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The login SDK: WeChat sign-in (the WeChat app answers through WXLoginActivity, whose code is
 * exchanged for WeChat's token and profile and then for the server's login), the carriers'
 * one-key login (U-Verify's token, then the server's login), logout and the user info. Callbacks run on the main thread; a request that fails gives the code "-1".
 */
public class LoginTool {
    private static final String TAG = "LoginTool";
    /** U-Verify's result code of a login token. */
    private static final String UM_TOKEN_SUCCESS = "600000";
    /**
     * Milliseconds passed to U-Verify's getLoginToken as its timeout.
     */
    private static final int UM_TOKEN_TIMEOUT = 5000;
    /**
     * Created by the first getInstance call; the fields below stay null until init runs.
     */
    private static LoginTool instance;

    /**
     * The application context, so the singleton does not keep an activity. It is also where the
     * WeChat base URL meta-data is read from.
     */
    private Context context;
    private String wxAppId;
    private String wxAppSecret;
    private IWXAPI wxApi;
    /**
     * Callback of the pending WeChat login. Each loginByWx replaces it, so only the latest
     * request's callback is used.
     */
    private LoginCallback loginCallback;
    private ApiServices apiServices;
    private WxApiServices wxApiServices;

    public static LoginTool getInstance() {
        if (instance == null) {
            instance = new LoginTool();
        }
        return instance;
    }

    /**
     * Collects the WeChat app id and secret for init; each setter returns the builder for
     * chaining.
     */
    public static class Builder {
        private String wxAppId;
        private String wxAppSecret;

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }
    }

    public void init(Context context, Builder builder) {
        this.context = context.getApplicationContext();
        this.wxAppId = builder.wxAppId;
        this.wxAppSecret = builder.wxAppSecret;
        // true asks the WeChat SDK to check the app's signature. registerApp then registers this
        // app id with WeChat so that WeChat can answer its requests.
        wxApi = WXAPIFactory.createWXAPI(this.context, wxAppId, true);
        wxApi.registerApp(wxAppId);
    }

    /**
     * The operator log is written only when the operator module is part of the build.
     */
    public static boolean isSupportLog() {
        // Class.forName checks for the class by name, so this module needs no compile-time
        // dependency on the operator module.
        try {
            Class.forName("com.common.operator.utils.OperatorLogUtil");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * Asks WeChat for an authorisation code; the answer arrives in WXLoginActivity, which hands
     * the code to setAuthor.
     */
    public void loginByWx(LoginCallback callback) {
        // Stored before the request is sent, because the answer comes back through another
        // component that calls setAuthor.
        this.loginCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo lets the resulting token read the profile (nickname, avatar, unionid)
        // that the server login uses.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // sent is false when the request could not be handed to WeChat; here it is only logged.
        boolean sent = wxApi.sendReq(req);
        Log.d(TAG, "loginByWx sendReq: " + sent);
    }

    /**
     * Code → WeChat access token → WeChat profile → the server's WeChat login.
     */
    public void setAuthor(String code) {
        // Captured now, so that a later loginByWx replacing the field does not redirect this
        // chain's result.
        final LoginCallback callback = loginCallback;
        wx().getWXAccessToken(wxAppId, wxAppSecret, code, "authorization_code")
                .flatMap(token -> {
                    // An empty access token is the sign of failure. Throwing WxException ends the
                    // chain in ResultObserver.onError, carrying WeChat's code and message.
                    if (TextUtils.isEmpty(token.getAccess_token())) {
                        throw new WxException(token.getErrcode(), token.getErrmsg());
                    }
                    return wx().getWXUserInfo(token.getAccess_token(), token.getOpenid());
                })
                .flatMap(user -> {
                    // The same check for the profile: no openid means WeChat returned an error.
                    if (TextUtils.isEmpty(user.getOpenid())) {
                        throw new WxException(user.getErrcode(), user.getErrmsg());
                    }
                    return api().loginForWechat(user.getOpenid(), user.getUnionid(), user.getHeadimgurl(),
                            user.getNickname(), user.getSex(), false);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<LoginData>() {
                    @Override
                    void onResult(LoginData data) {
                        if (callback != null) callback.onSuccess(data);
                    }

                    @Override
                    void onFail(String code, String msg) {
                        if (callback != null) callback.onFail(code, msg);
                    }
                });
    }

    /**
     * One-key login: shows U-Verify's login page in the look of umengConfig (its authKey is the
     * U-Verify secret); the token it gives is sent with the Umeng app key (meta-data
     * UMENG_APPKEY) to the server's Umeng login. A failure reports U-Verify's message and code.
     */
    public void loginByUmeng(final Activity activity, final UmengConfig umengConfig, final UmLoginCallBack callBack) {
        // The order matters: the secret is set, then the page and the listener are configured, all
        // before getLoginToken, which opens the page and answers through the listener.
        final UMVerifyHelper helper = UMVerifyHelper.getInstance(activity, null);
        helper.setAuthSDKInfo(umengConfig.getAuthKey());
        final AuthPageConfig page = BaseUIConfig.init(Constant.UI_TYPE.FULL_PORT, activity, umengConfig, helper, callBack);
        helper.setAuthListener(new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                JSONObject json = parse(ret);
                // Other codes that reach onTokenSuccess are skipped, and the page stays open.
                if (!UM_TOKEN_SUCCESS.equals(json.optString("code"))) {
                    return;
                }
                // The page is released and closed before the server call, so the user is not left
                // on it during the request.
                page.release();
                helper.quitLoginPage();
                // The server login takes the Umeng app key from the manifest together with
                // U-Verify's token.
                request(api().loginForUmeng(metaData(activity, "UMENG_APPKEY"), json.optString("token")),
                        new ResultObserver<LoginData>() {
                            @Override
                            void onResult(LoginData data) {
                                callBack.onSuccess(data);
                            }

                            @Override
                            void onFail(String code, String msg) {
                                // UmLoginCallBack.onError takes the message first and then the
                                // code, the reverse of ResultObserver.onFail.
                                callBack.onError(msg, code);
                            }
                        });
            }

            @Override
            public void onTokenFailed(String ret) {
                JSONObject json = parse(ret);
                page.release();
                helper.quitLoginPage();
                // A failure inside U-Verify also closes the page. A reply that is not JSON gives
                // an empty message and code.
                callBack.onError(json.optString("msg"), json.optString("code"));
            }
        });
        // The custom look is configured before getLoginToken so that it is in place when the page
        // opens.
        page.configAuthPage();
        helper.getLoginToken(activity, UM_TOKEN_TIMEOUT);
    }

    /**
     * Never throws: a null or malformed reply gives an empty object, whose optString values are
     * "".
     */
    private static JSONObject parse(String ret) {
        try {
            return new JSONObject(ret);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public void logout(final LogoutCallback callback) {
        // The callback is optional; when it is null the result is dropped.
        request(api().logout(), new ResultObserver<LogoutData>() {
            @Override
            void onResult(LogoutData data) {
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            void onFail(String code, String msg) {
                if (callback != null) callback.onFail(code, msg);
            }
        });
    }

    public void getUserInfo(final UserCallback callback) {
        request(api().getUserInfo(), new ResultObserver<UserInfo>() {
            @Override
            void onResult(UserInfo data) {
                // Code 0 without data is turned into a "-1" failure, so callback.onSuccess never
                // receives a null user.
                if (data == null) {
                    onFail("-1", "no user info");
                } else if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            void onFail(String code, String msg) {
                if (callback != null) callback.onFail(code, msg);
            }
        });
    }

    /**
     * Requests run on the IO scheduler, and the observer is switched to the main thread before any
     * callback.
     */
    private <T> void request(Observable<ResultBean<T>> observable, ResultObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Built once and reused, so the base URL is read only on first use. Only this client carries
     * the PlatformRequestInterceptor.
     */
    private ApiServices api() {
        if (apiServices == null) {
            apiServices = new Retrofit.Builder()
                    .baseUrl(withSlash(ConfigUtils.getBaseUrl()))
                    .client(new OkHttpClient.Builder().addInterceptor(new PlatformRequestInterceptor()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiServices.class);
        }
        return apiServices;
    }

    /** WeChat's OAuth host comes from the manifest meta-data WX_API_BASE_URL. */
    private WxApiServices wx() {
        if (wxApiServices == null) {
            String baseUrl = metaData(context, "WX_API_BASE_URL");
            // Built like api() but with OkHttp's default client and no interceptor.
            wxApiServices = new Retrofit.Builder()
                    .baseUrl(withSlash(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(WxApiServices.class);
        }
        return wxApiServices;
    }

    /**
     * Reads a string meta-data value; Bundle.getString gives null for a missing key.
     */
    private static String metaData(Context context, String key) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat refused a code or a token. */
    private static class WxException extends RuntimeException {
        /**
         * WeChat's numeric error code, which reaches the callback as text.
         */
        final int errcode;

        WxException(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    /** Code 0 gives the data; any other code, or a failed request, gives the code and message. */
    private abstract static class ResultObserver<T> implements Observer<ResultBean<T>> {
        abstract void onResult(T data);

        abstract void onFail(String code, String msg);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResultBean<T> result) {
            // Only code 0 counts as success. For example, a reply with code 5 reaches onFail as
            // "5" with its message.
            if (result.getCode() == 0) {
                onResult(result.getData());
            } else {
                // String.valueOf turns a null message into "null" instead of failing.
                onFail(result.getCode() + "", String.valueOf(result.getMsg()));
            }
        }

        @Override
        public void onError(Throwable e) {
            // WeChat refusals keep WeChat's own code; every other error, such as a network or
            // parse failure, becomes "-1".
            if (e instanceof WxException) {
                onFail(((WxException) e).errcode + "", String.valueOf(e.getMessage()));
            } else {
                onFail("-1", String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /** Retrofit needs a base URL that ends in "/"; the setting may lack it. */
    private static String withSlash(String url) {
        // For example, "host/api" becomes "host/api/", while a URL that already ends in "/" is
        // returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }
}
