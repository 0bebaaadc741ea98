/*
 * Declares two OAuth calls against a separate service: exchanging an authorization code for a
 * token, then fetching the profile with that access token and openid. Responses are plain beans
 * rather than ResultBean.
 */
package com.easy.login.net;

import com.easy.login.entity.WXTokenBean;
import com.easy.login.entity.WXUserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WxApiServices {

    @POST("sns/oauth2/access_token")
    Observable<WXTokenBean> getWXAccessToken(@Query("appid") String appId, @Query("secret") String secret, @Query("code") String code,
                                             @Query("grant_type") String grant_type);

    @POST("sns/userinfo")
    Observable<WXUserInfoBean> getWXUserInfo(@Query("access_token") String access_token, @Query("openid") String openId);

}
