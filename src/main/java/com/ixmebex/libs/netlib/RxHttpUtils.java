package com.ixmebex.libs.netlib;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP helpers of the SDK.
 */
public class RxHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * GETs the URL on an IO thread and emits the body for a DownloadObserver to write; an HTTP
     * error status is an IOException.
     */
    public static Observable<ResponseBody> downloadFile(String url) {
        return Observable.fromCallable(() -> {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            return response.body();
        }).subscribeOn(Schedulers.io());
    }
}
