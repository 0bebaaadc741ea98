package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK's three ServerAPI clients on the base URL of ConfigUtils. The main and ad clients sign
 * each request (PlatformRequestInterceptor) and add the device params (ConfigParamInterceptor);
 * the pre client, used before consent and before a token exists, sends its params as given.
 * None carries TokenRequestInterceptor: getToken runs on the main client from inside it.
 */
public class RequestAdClient {

    private static ServerAPI serverAPI;
    private static ServerAPI preServerAPI;
    private static ServerAPI adServerAPI;

    public static synchronized ServerAPI getServerAPI() {
        if (serverAPI == null) {
            serverAPI = create(new PlatformRequestInterceptor(), new ConfigParamInterceptor());
        }
        return serverAPI;
    }

    public static synchronized ServerAPI getPreServerAPI() {
        if (preServerAPI == null) {
            preServerAPI = create();
        }
        return preServerAPI;
    }

    public static synchronized ServerAPI getAdServerAPI() {
        if (adServerAPI == null) {
            adServerAPI = create(new PlatformRequestInterceptor(), new ConfigParamInterceptor());
        }
        return adServerAPI;
    }

    private static ServerAPI create(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new LoggingInterceptor());
        String baseUrl = ConfigUtils.getBaseUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ServerAPI.class);
    }
}
