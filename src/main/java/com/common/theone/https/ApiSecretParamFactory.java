/*
 * Builds signed request parameters by merging a URL's query parameters, and optionally
 * caller-supplied ones, with common config values. It then RSA-encrypts the concatenated result
 * into cipherTxt and signs that ciphertext with an MD5 over it plus a salt. Every
 * getSignRequestParams overload ends in addComParams. Each encryptRequestUrl overload also
 * percent-encodes cipherTxt and joins the map back into one string with
 * StringUtils.concatSignString.
 */
package com.common.theone.https;

import android.text.TextUtils;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.Md5Utils;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.http.RequestParamUtils;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.string.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ApiSecretParamFactory {

    private static final String TAG = "ApiSecretParamFactory";
    /**
     * Fills the common fields into map in place and returns the same map, overwriting any keys of
     * the same name. The order matters. Every field must be present before getCipherTxt runs,
     * because the ciphertext is built from the map's contents at that moment. cipherTxt and sign
     * are put last, so neither is part of its own input.
     */
    private static Map<String, String> addComParams(Map<String, String> map, boolean isUrlEncode) {

        map.put("productId", ConfigUtils.getProductId());
        map.put("vestId", ConfigUtils.getVestId());
        map.put("channel", ConfigUtils.getChannel());
        map.put("osType", ConfigUtils.getPhoneType());

        // With isUrlEncode true, udid is added and a non-empty takeNotesabcId is percent-encoded
        // as UTF-8. An absent or empty value is left untouched. With isUrlEncode false, udid is
        // not a map entry, and getCipherTxt appends bizCodeAbc to the encrypted source instead.
        if (isUrlEncode) {
            map.put("udid", ConfigUtils.getMd5Udid());
            try {
                if (!TextUtils.isEmpty(map.get("takeNotesabcId"))) {
                    map.put("takeNotesabcId", java.net.URLEncoder.encode(map.get("takeNotesabcId"), "utf-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        map.put("version", ConfigUtils.getVersionCode());
        map.put("sdkIntVersion", ConfigUtils.getComSDKNumberVersion() + "");
        map.put("token", ConfigUtils.getUserToken());
        // timestamp and nonceStr change on every call, so the same input yields a different
        // cipherTxt and sign each time.
        map.put("timestamp", System.currentTimeMillis() + "");
        map.put("nonceStr", StringUtils.getNonceStr());

        // If encryption throws or returns empty, the map is returned without cipherTxt and sign,
        // and no error reaches the caller.
        try {
            String cipherTxt = getCipherTxt(map,isUrlEncode);
            if (!TextUtils.isEmpty(cipherTxt)) {
                LogUtils.e(TAG,"rsaEncryptByPublicKey：" + cipherTxt);
                map.put("cipherTxt", cipherTxt);
                map.put("sign", getSign(cipherTxt));
            }
        } catch (Exception e) {
        }

        return map;
    }

    public static String encryptRequestUrl(String baseUrl) {
        Map<String, String> requestParams = ApiSecretParamFactory.getSignRequestParams(baseUrl);
        try {
            // cipherTxt is percent-encoded here, after signing, so sign covers the raw ciphertext
            // while the concatenated string carries the encoded form.
            requestParams.put("cipherTxt", java.net.URLEncoder.encode(requestParams.get("cipherTxt"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return StringUtils.concatSignString(requestParams);
    }

    /**
     * Works like the one-argument form, but first merges params over the URL's own query
     * parameters and passes isUrlEncode through. The one-argument form always uses false.
     */
    public static String encryptRequestUrl(Map<String, String> params, String baseUrl, boolean isUrlEncode) {

        Map<String, String> requestParams = ApiSecretParamFactory.getSignRequestParams(params, baseUrl, isUrlEncode);
        try {
            requestParams.put("cipherTxt", java.net.URLEncoder.encode(requestParams.get("cipherTxt"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return StringUtils.concatSignString(requestParams);
    }


    /**
     * The plaintext is the map as rendered by concatSignString. When isUrlEncode is false,
     * "bizCodeAbc=<udid>&" is appended, so that value travels only inside the ciphertext.
     */
    private static String getCipherTxt(Map<String, String> map,boolean isUrlEncode) {
        String source = StringUtils.concatSignString(map);
        // 公参加密
        if (!isUrlEncode){
            source += "bizCodeAbc="+MachineUtil.getUserUdidNormal()+"&";
        }
        return RsaEncryptUtils.rsaEncryptByPublicKey(source);
    }


    public static ApiSecretParamFactory getInstance() {
        return new ApiSecretParamFactory();
    }

    private static String getSign(String cipherTxt) {

        // sign is the MD5 of cipherTxt immediately followed by the configured secret salt.
        String temp = Md5Utils.string2MD5(cipherTxt + ConfigUtils.getSecretSalt());
        LogUtils.e(TAG,"getSign：" + temp);
        return temp;
    }


    public static Map<String, String> getSignRequestParams(String url) {
        return getSignRequestParams(url,false);
    }

    public static Map<String, String> getSignRequestParams(String url,boolean isUrlEncode) {
        return addComParams(RequestParamUtils.getRequestParams(url), isUrlEncode);
    }

    public static Map<String, String> getSignRequestParams(Map<String, String> map, String url,boolean isUrlEncode) {
        Map<String, String> urlParams = RequestParamUtils.getRequestParams(url);
        // URL parameters are loaded first and the caller's map is then put over them, so the
        // caller's value wins on a duplicate key. The common fields added afterwards override
        // both.
        urlParams.putAll(map);
        return addComParams(urlParams, isUrlEncode);

    }

    /**
     * Unlike the URL overloads, this fills in and returns the caller's own map.
     */
    public static Map<String, String> getSignRequestParams(Map<String, String> map,boolean isUrlEncode) {
        return addComParams(map,isUrlEncode);

    }
}
