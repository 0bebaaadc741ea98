/*
 * Interceptor that adds common parameters through RequestParamUtils.addParam(request, true) to
 * every request whose URL contains no entry of TheoneConfigure's unsigned list. It passes every
 * response, signed or not, through RequestParamUtils.intercept. A signed request made while no
 * token exists records its encoded path as the app's first URL.
 */
package com.common.theone.https;

import android.text.TextUtils;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.http.RequestParamUtils;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.log.DebugLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @说明:   程序环境参数
 */
public class PlatformRequestInterceptor implements Interceptor {

    private final String TAG = PlatformRequestInterceptor.class.getSimpleName();

    private Map<String, String> mHeader;

    public PlatformRequestInterceptor() {
    }

    public PlatformRequestInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    /**
     * The check is a plain substring match, so an entry exempts any URL containing it anywhere.
     * With an empty list, every request is signed.
     */
    private boolean isSignUrl(Request request) {
        String url = request.url().toString();
        List<String> list = TheoneConfigure.getUnSignUrlList();
        for (String unSignUrl : list) {
            if (url.contains(unSignUrl)) {
                DebugLog.logError("TheOneSDK", "isSignUrl------> 不需要加公参，url：" + url);
                return false;
            }
        }

        return true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (isSignUrl(request)) {
            if (TextUtils.isEmpty(ConfigUtils.getUserToken())) {
                // The path is stored only for signed requests made while tokenless, and each such
                // request overwrites the previous one.
                SdkSpUtils.setAppFirstUrl(request.url().encodedPath());
            }
            request = RequestParamUtils.addParam(request,true);
        }
        // The response hook runs for exempt requests as well.
        Response proceed = chain.proceed(request);
        return RequestParamUtils.intercept(proceed);
    }
}
