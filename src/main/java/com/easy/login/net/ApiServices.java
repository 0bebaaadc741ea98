/*
 * Declares the HTTP endpoints of the user account backend: login-state check, logout, account
 * removal, profile read and update, SMS code sending, several login variants, a PhoneData fetch
 * and a payment statistics report. Each method returns an RxJava Observable that performs the call
 * when subscribed and emits the response wrapped in ResultBean, whose payload type differs by
 * endpoint. Every parameter travels as a URL query parameter, even on POST requests, so no request
 * body is sent. Paths have no leading slash, so Retrofit resolves them against the base URL of the
 * instance that creates this interface.
 */
package com.easy.login.net;

import com.easy.login.entity.LoginData;
import com.easy.login.entity.LogoutData;
import com.easy.login.entity.PhoneData;
import com.easy.login.entity.ResultBean;
import com.easy.login.entity.UserInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * ApiServices：接口管理类
 */
public interface ApiServices {
    @GET("app-user-api/app-login/checkUserLogin.do")
    Observable<ResultBean<Boolean>> checkUserLogin();

    @POST("app-user-api/app-login/logout.do")
    Observable<ResultBean<LogoutData>> logout();

    @GET("app-user-api/appuserservice/user/getUserInfo.do")
    Observable<ResultBean<UserInfo>> getUserInfo();

    /**
     * All fields are boxed or String, and Retrofit leaves out any query parameter whose value is
     * null, so a caller can send only some fields by passing null for the rest; the Java parameter
     * birthDay goes out under the name birthday.
     */
    @POST("app-user-api/appuserservice/user/updateUserInfo.do")
    Observable<ResultBean<UserInfo>> updateUserInfo(
            @Query("avatar") String avatar,
            @Query("nickName") String nickName,
            @Query("gender") Integer gender,
            @Query("constellation") Integer constellation,
            @Query("age") Integer age,
            @Query("province") String province,
            @Query("city") String city,
            @Query("country") String country,
            @Query("birthday") String birthDay);

    @POST("app-user-api/app-login/removeUser.do")
    Observable<ResultBean<LogoutData>> removeUser();

    /**
     * codeLength is an Integer, so passing null drops it from the request entirely.
     */
    @POST("app-user-api/v3/user-login/sendPhoneCode.do")
    Observable<ResultBean<Boolean>> sendPhoneCode(@Query("phone") String phone,
                                                  @Query("smsCode") String smsCode,
                                                  @Query("codeLength") Integer codeLength);

    @POST("app-user-api/v3/user-login/loginForPhone.do")
    Observable<ResultBean<LoginData>> loginForPhone(@Query("phone") String phone,
                                                @Query("code") String code);

    /**
     * Unlike both Wechat variants, this one also sends accessToken; gender and nameEncode are
     * primitives, so they are always present, with the boolean sent as true or false.
     */
    @POST("app-user-api/app-login/loginForQQ.do")
    Observable<ResultBean<LoginData>> loginForQQ(@Query("openId") String openId,
                                                 @Query("accessToken") String accessToken,
                                                 @Query("unionId") String unionId,
                                                 @Query("iconurl") String iconurl,
                                                 @Query("name") String name,
                                                 @Query("gender") int gender,
                                                 @Query("nameEncode") boolean nameEncode);

    /**
     * Takes exactly the same parameters as loginForWechat and differs only in the path it posts
     * to.
     */
    @POST("app-user-api/v3/user-login-limit/loginForWechatLimit.do")
    Observable<ResultBean<LoginData>> loginForWechatLimit(@Query("openId") String openId,
                                                          @Query("unionId") String unionId,
                                                          @Query("iconurl") String iconurl,
                                                          @Query("name") String name,
                                                          @Query("gender") int gender,
                                                          @Query("nameEncode") boolean nameEncode);

    @POST("app-user-api/app-login/loginForWechat.do")
    Observable<ResultBean<LoginData>> loginForWechat(@Query("openId") String openId,
                                                     @Query("unionId") String unionId,
                                                     @Query("iconurl") String iconurl,
                                                     @Query("name") String name,
                                                     @Query("gender") int gender,
                                                     @Query("nameEncode") boolean nameEncode);

    @POST("app-user-api/app-login/loginForShanyan.do")
    Observable<ResultBean<LoginData>> loginForShanyan(@Query("accessToken") String accessToken);

    @POST("app-user-api/app-login/loginForUmeng.do")
    Observable<ResultBean<LoginData>> loginForUmeng(@Query("appKey") String appKey,
                                                    @Query("umengToken") String umengToken);

    @POST("app-user-api/appuserservice/user/getUP.do")
    Observable<ResultBean<PhoneData>> getUP();

    /**
     * Uses a raw ResultBean, so the payload comes back untyped and the caller must cast it.
     */
    @POST("paycenter-operator-api/stat/payAction.do")
    Observable<ResultBean> payAction(@Query("status") int status,@Query("type") int type);
}
