package com.common.theone.utils.http;

import com.common.theone.https.ApiSecretParamFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signing of the SDK's requests: the query (and form) params plus the common params of
 * ApiSecretParamFactory, cipherTxt and sign are sent in the query.
 */
public class RequestParamUtils {

    /**
     * The URL's query params as a new, writable map (first value of a repeated name).
     */
    public static Map<String, String> getRequestParams(String url) {
        Map<String, String> params = new TreeMap<>();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return params;
        }
        for (String name : httpUrl.queryParameterNames()) {
            if (!params.containsKey(name)) {
                params.put(name, httpUrl.queryParameter(name) == null ? "" : httpUrl.queryParameter(name));
            }
        }
        return params;
    }

    /**
     * Signs the request: form fields take part in the signature and stay in the body; every other
     * signed param is set on the query.
     */
    public static Request addParam(Request request, boolean isUrlEncode) {
        Map<String, String> formFields = new HashMap<>();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                formFields.put(body.name(i), body.value(i));
            }
        }
        Map<String, String> params = ApiSecretParamFactory.getSignRequestParams(formFields, request.url().toString(), isUrlEncode);
        HttpUrl.Builder url = request.url().newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!formFields.containsKey(entry.getKey())) {
                url.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return request.newBuilder().url(url.build()).build();
    }

    /**
     * Hands the reply back as it is.
     */
    public static Response intercept(Response response) {
        return response;
    }
}
