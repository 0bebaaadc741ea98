/*
 * Lazily builds one Retrofit client on the first get(); the synchronized getter keeps concurrent
 * first calls from creating two. Requests go through OkHttp with 10-second connect and read
 * timeouts, use Gson for the JSON body and reply, and return RxJava2 Observables. Both public
 * methods forward to the generated Service, which POSTs the params as the body to two
 * config-center paths.
 */
package com.torrivio.sdk.net.api;

import com.common.theone.utils.ConfigUtils;
import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.BaseRequestParams;
import com.torrivio.sdk.net.entity.ResultBean;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 广告配置中心接口，服务地址与公共SDK相同（ConfigUtils.getBaseUrl()）
 */
public class AdConfigApi {

    private static AdConfigApi instance;

    private final Service service;

    private AdConfigApi() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    public static synchronized AdConfigApi get() {
        if (instance == null) {
            instance = new AdConfigApi();
        }
        return instance;
    }

    /**
     * The returned Observable is cold: nothing is sent until a caller subscribes, and each
     * subscription sends a new request.
     */
    public Observable<ResultBean<AdServiceConfigBean>> getAdServiceConfig(BaseRequestParams params) {
        return service.getAdServiceConfig(params);
    }

    public Observable<ResultBean<AdRetryConfigBean>> getAdRetryConfig(BaseRequestParams params) {
        return service.getAdRetryConfig(params);
    }

    interface Service {
        @POST("config-center/v3/app/adServiceConfig.do")
        Observable<ResultBean<AdServiceConfigBean>> getAdServiceConfig(@Body BaseRequestParams params);

        @POST("config-center/v3/app/adRetryConfig.do")
        Observable<ResultBean<AdRetryConfigBean>> getAdRetryConfig(@Body BaseRequestParams params);
    }
}
