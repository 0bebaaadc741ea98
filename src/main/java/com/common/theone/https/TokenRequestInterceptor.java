/*
 * Interceptor for requests that need a user token. processToken makes sure one exists,
 * synchronously calling getToken if none is stored, and the request fails with an IOException when
 * that doesn't succeed. Otherwise common parameters are added through
 * RequestParamUtils.addParam(request, false), and the response goes through
 * RequestParamUtils.intercept. While tokenless, the request's encoded path is recorded as the
 * app's first URL before the token is fetched.
 */
package com.common.theone.https;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.http.RequestParamUtils;
import com.ixmebex.analytics.log.DebugLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenRequestInterceptor implements Interceptor {

    private final String TAG = TokenRequestInterceptor.class.getSimpleName();
    private Map<String, String> mHeader;

    public TokenRequestInterceptor() {
    }

    public TokenRequestInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        DebugLog.logDebugWithCaller("TheOneSDK", "intercept-----> currentThread: " + Thread.currentThread().getName() + ", this: " + this + " oldRequest: " + request);
        // token为空时记录首次请求的路径
        if (TextUtils.isEmpty(ConfigUtils.getUserToken())) {
            String url = request.url().encodedPath();
            SdkSpUtils.setAppFirstUrl(url);
        }
        // The token must be in place before addParam runs, so the parameters added next can
        // include it.
        if (!processToken()) {
            // When no token can be obtained, the request is not sent and the caller receives an
            // IOException instead.
            throw new IOException("Unable to obtain token for request: " + request.url().encodedPath());
        }

        request = RequestParamUtils.addParam(request, false);
        Response proceed = chain.proceed(request);
        return RequestParamUtils.intercept(proceed);
    }

    /**
     * 获取token信息
     */
    public synchronized boolean processToken() {
        // 本地token存在，直接返回
        if (!TextUtils.isEmpty(ConfigUtils.getUserToken())) {
            // This fast path is what later callers hit once any request through this instance has
            // stored a token.
            return true;
        }

        Log.e(TAG, "processToken ----------------->本地token为空，开始调用getToken接口获取token-");

        ResultBean<TokenBean> body;
        try {
            // synchronized on this instance makes concurrent requests wait, so one thread fetches
            // while the rest find the stored token afterwards. execute() blocks the current OkHttp
            // thread until the call finishes.
            retrofit2.Response<ResultBean<TokenBean>> response = BaseFactory.getInstance().getToken().execute();

            body = response.body();
            // Success means a non-null body with non-null data. The token is stored only when its
            // id is non-empty, but true is returned either way.
            if (body != null && body.getData() != null) {
                String token = body.getData().getId();
                Log.e(TAG, "processToken -------------------------> 调用getToken接口获取token成功");
                if (!TextUtils.isEmpty(token)) {
                    ConfigUtils.updateUserToken(body.getData().getId());
                }
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null body, null data or any exception, such as a network or parse failure.
        // The caller then throws an IOException.
        return false;
    }
}
