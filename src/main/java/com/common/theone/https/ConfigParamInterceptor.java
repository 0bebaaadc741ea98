/*
 * OkHttp interceptor that rewrites each request's URL with device-identifier query parameters and
 * a JSON ext value, keeping the method and body. While no user token exists, it may first copy the
 * stored MIIT_OAID value into MIIT_UDID storage. In that tokenless state it also attaches the
 * recorded first app path as appUrls and then clears the stored path.
 */
package com.common.theone.https;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.data.SdkSpUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.device.MachineUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @说明:   程序环境参数
 */
public class ConfigParamInterceptor implements Interceptor {

    private final String TAG = ConfigParamInterceptor.class.getSimpleName();

    private Map<String, String> mHeader;

    public ConfigParamInterceptor() {
    }

    public ConfigParamInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 添加新的参数后发出请求
        return chain.proceed(addParam(chain.request()));
    }

    private Request addParam(Request oldRequest) {
        // The copy runs only when there is no token, Md5MiitXo is non-empty, and Md5MiitXo differs
        // from Md5Udid.
        if (TextUtils.isEmpty(ConfigUtils.getUserToken())) {
            //获取唯一标识
            if (!TextUtils.isEmpty(ConfigUtils.getMd5MiitXo()) && !TextUtils.equals(ConfigUtils.getMd5MiitXo(), ConfigUtils.getMd5Udid())) {
                MachineUtil.saveIdToSpAndFile(SPConstants.MIIT_UDID, MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID));
            }
        }

        // setQueryParameter replaces any existing values of the same name rather than appending,
        // so each key appears once. xi and tt are forced to empty strings even if the request
        // already carried values for them.
        HttpUrl.Builder authorizedUrlBuilder = oldRequest.url()
                .newBuilder()
                .setQueryParameter("xo", ConfigUtils.getMd5MiitXo()) //设备唯一标识
                .setQueryParameter("xoo", MachineUtil.getUniqueFromSpAndFile(SPConstants.MIIT_OAID)) //miit得到的唯一标识
                .setQueryParameter("xa", MachineUtil.getMd5AdId(TheoneSDKApplication.getContext(), false)) //广告标识
                .setQueryParameter("xi", "")
                .setQueryParameter("tt", "")
                .setQueryParameter("xuid", ConfigUtils.getEncodeUa())
                .setQueryParameter("ext", getExtParams());
        String appFirstUrl = SdkSpUtils.getAppFirstUrl();
        Log.d("getAppFirstUrl", "addParam: "+ appFirstUrl);
        // appUrls is sent only while tokenless and when a first path has been recorded by one of
        // the other interceptors. Clearing it right after means later requests don't repeat it
        // unless a new path is recorded.
        if (TextUtils.isEmpty(ConfigUtils.getUserToken()) && !TextUtils.isEmpty(appFirstUrl)) {
            authorizedUrlBuilder.setQueryParameter("appUrls", appFirstUrl);
            SdkSpUtils.setAppFirstUrl("");
        }

        // Passing the old method and body explicitly keeps the original verb and payload, so only
        // the URL changes.
        return oldRequest.newBuilder()
                .method(oldRequest.method(), oldRequest.body())
                .url(authorizedUrlBuilder.build()).build();
    }

    /**
     * Serialises {"debugExt": adb-enabled flag} with Gson. On any exception it returns "", so ext
     * is sent empty rather than failing the request.
     */
    private String getExtParams() {
        try {
            Map<String, Object> extParams = new HashMap<>();
            extParams.put("debugExt", DDMHSystemUtil.enableAdb(TheoneSDKApplication.getContext())); //adb调试
            return new Gson().toJson(extParams);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
