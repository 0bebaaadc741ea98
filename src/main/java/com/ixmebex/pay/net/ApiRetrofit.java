/*
 * Builds one Retrofit client for three pay-center calls and exposes each as an RxJava Observable.
 * Nothing is sent until a caller subscribes, and Payment chooses the threads. The base URL is read
 * once, on the first getInstance, so this client does not see later changes to the configured URL.
 */
package com.ixmebex.pay.net;

import com.common.theone.https.PlatformRequestInterceptor;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.utils.ConfigUtils;
import com.ixmebex.pay.entity.GoodsBean;
import com.ixmebex.pay.entity.PayStatusBean;
import com.ixmebex.pay.entity.WxOrderBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The pay center API on the SDK server (ConfigUtils.getBaseUrl()), with the SDK's common signed
 * parameters (the user token among them).
 */
public class ApiRetrofit {

    /**
     * The paths have no leading slash, so they resolve below the base URL's path; withSlash makes
     * sure that path ends in a slash.
     */
    interface PayApi {
        @FormUrlEncoded
        @POST("paycenter-api/goods/findAllGoods.do")
        Observable<ResultBean<List<GoodsBean>>> findAllGoods(@Field("appId") String appId);

        /**
         * These are form fields; Payment passes payType "2" for WeChat.
         */
        @FormUrlEncoded
        @POST("paycenter-api/pay/wxOrder.do")
        Observable<ResultBean<WxOrderBean>> wxOrder(@Field("goodsId") String goodsId, @Field("payType") String payType);

        /**
         * This call answers with a bare PayStatusBean, not a ResultBean, so its data is the status
         * number itself.
         */
        @GET("paycenter-api/pay/payStatus.do")
        Observable<PayStatusBean> payStatus(@Query("outTradeNo") String outTradeNo);
    }

    private static ApiRetrofit instance;
    private final PayApi payApi;

    private ApiRetrofit() {
        payApi = new Retrofit.Builder()
                .baseUrl(withSlash(ConfigUtils.getBaseUrl()))
                .client(new OkHttpClient.Builder().addInterceptor(new PlatformRequestInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(PayApi.class);
    }

    /**
     * Synchronized so that two threads calling it first at the same time share one client.
     */
    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public Observable<ResultBean<List<GoodsBean>>> findAllGoods(String appId) {
        return payApi.findAllGoods(appId);
    }

    public Observable<ResultBean<WxOrderBean>> wxOrder(String goodsId, String payType) {
        return payApi.wxOrder(goodsId, payType);
    }

    public Observable<PayStatusBean> getUserPayStatus(String outTradeNo) {
        return payApi.payStatus(outTradeNo);
    }

    /** Retrofit needs a base URL that ends in "/"; the setting may lack it. */
    private static String withSlash(String url) {
        // For example, "x/api" becomes "x/api/", and a URL that already ends in "/" is kept.
        return url.endsWith("/") ? url : url + "/";
    }
}
