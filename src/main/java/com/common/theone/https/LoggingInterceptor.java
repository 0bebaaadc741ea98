package com.common.theone.https;

import com.common.theone.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its reply (status, time, up to 64 KB of the body) without consuming the
 * body.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "TheOneHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        LogUtils.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtils.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms) "
                + response.peekBody(64 * 1024).string());
        return response;
    }
}
