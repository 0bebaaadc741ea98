/*
 * Retrofit declarations for the SDK's backend endpoints, with relative paths under config-center,
 * app-user-api, privacy-policy, tools-api and tcenter-weather-api that resolve against the
 * Retrofit base URL. Every method except getToken returns an RxJava 1 Observable, which sends
 * nothing until subscribed. getToken returns a Call, so TokenRequestInterceptor can execute it
 * synchronously inside an interceptor. @Query values go into the URL, @Field values into a form
 * body that requires @FormUrlEncoded, @Part values into multipart bodies, and @Body objects go
 * through the configured converter.
 */
package com.common.theone.https;

import com.common.theone.https.entity.CheckParams;
import com.common.theone.https.entity.LogoutBean;
import com.common.theone.https.entity.PhoneBean;
import com.common.theone.https.entity.ReportType;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.entity.TokenBean;
import com.common.theone.interfaces.common.model.AddressInfoModel;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.DicModel;
import com.common.theone.interfaces.common.model.FeedbackList;
import com.common.theone.interfaces.common.model.IdCardInfo;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.model.AppSDKModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The wire name comes from the annotation, not the Java parameter name. For example, feedbackTypes
 * sends deviceId as tt, and needCheckImg and checkText send srp as sceneCode. Endpoints with no
 * arguments, such as adConfig, removeUser or checkToken, carry only what the client's interceptors
 * add to the URL.
 */
public interface ServerAPI {

    /**
     * 校验版本最新版
     * @param productId
     * @return
     */
    @GET("config-center/v3/app/appUpdate.do")
    Observable<ResultBean<VersionUpdateModel>> appUpdate(@Query("appId") String productId);

    /**
     * 校验隐私政策
     * @param productId
     * @param vestId
     * @param channel
     * @param versionNum
     * @param appName
     * @return
     */
    @GET("privacy-policy/check/check-policy.do")
    Observable<ResultBean> checkPolicy(@Query("productId") String productId, @Query("vestId") String vestId, @Query("channel") String channel, @Query("versionNum") String versionNum, @Query("appName") String appName);


    /**
     * Declares no parameters and no body, so the request identifies the user only through whatever
     * the client's interceptors attach.
     */
    @POST("app-user-api/appuserservice/user/getUP.do")
    Observable<ResultBean<PhoneBean>> getUP();

    /**
     * 激活
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("config-center/v3/app/active.do")
    Observable<ResultBean> doActive(@Field("token") String token);


    /**
     * The whole list is serialised as the request body by the Retrofit instance's converter, so
     * the body format depends on how that instance is built.
     */
    @POST("config-center/v3/app/client/clientSdkVersions.do")
    Observable<ResultBean> clientSdkVersions(@Body List<AppSDKModel> sdkString);


    /**
     * Sent as a form body with exactly two fields, userId and sdkVersion. Both are passed as
     * given.
     */
    @FormUrlEncoded
    @POST("app-user-api/v3/app-common/safety/check.do")
    Observable<ResultBean> checkDevice(@Field("userId") String userId, @Field("sdkVersion") String sdkVersion);

    /**
     * 根据渠道包id、产品id、版本获取应用策略
     * productId		    产品id
     * channel				渠道包id
     * vestId				马甲包
     * version			    版本号
     * osType				苹果 - ios或者 安卓 - android
     */
    @GET("config-center/v3/app/preAdConfig.do")
    Observable<ResultBean<BasePreConfigModel>> preAdConfig(@Query("productId") String productId, @Query("vestId") String vestId,
                                                           @Query("version") String version, @Query("osType") String osType,
                                                           @Query("channel") String channel, @Query("sdkIntVersion") String sdkIntVersion);

    /**
     * 获取应用策略
     */
    @POST("config-center/v3/app/adConfig.do")
    Observable<ResultBean<BaseConfigModel>> adConfig();


    /**
     * 注销
     *
     * @return
     */
    @POST("app-user-api/app-login/removeUser.do")
    Observable<ResultBean<LogoutBean>> removeUser();


    /**
     * 获取token
     *
     * @return
     */
    @POST("config-center/v3/app/getToken.do")
    Call<ResultBean<TokenBean>> getToken();


    /**
     * 意见反馈页面切换提交反馈请求接口
     *
     * @return
     */

    @Multipart
    @POST("config-center/v3/app/suggestion.do")
    Observable<ResultBean> suggestion(@Query("content") String content, @Query("phoneType") String phoneType,
                                      @Query("iphoneManufacturer") String iphoneManufacturer,
                                      @Query("phoneVersion") String phoneVersion,
                                      @Query("appVersion") String appVersion,
                                      @Query("deviceId") String deviceId,
                                      @Query("feedbackType") String feedbackType,
                                      @Query("phone") String phone,
                                      @Part List<MultipartBody.Part> photos);

    /**
     * 页面切换获取自定义反馈类别列表
     *
     * @param interfaceVersion	    数据获取方法版本
     * @param deviceId	            设备id
     * @param osType	                    手机类型
     * @param iphoneManufacturer	    手机厂商
     * @param phoneVersion	            手机系统版本
     * @return
     */
    @POST("config-center/v3/app/feedbackTypes.do")
    Observable<ResultBean<FeedbackList>> feedbackTypes(@Query("interfaceVersion") String interfaceVersion,
                                                       @Query("tt") String deviceId,
                                                       @Query("osType")  String osType,
                                                       @Query("iphoneManufacturer") String iphoneManufacturer,
                                                       @Query("phoneVersion") String phoneVersion);
    /**
     * 根据手机号码获取归属地
     *
     * @return
     */
    @POST("tools-api/v5/mobile/safe/getAddressInfo.do")
    Observable<ResultBean<AddressInfoModel>> getAddressInfo(@Query("mobileNum") String mobileNum);

    /**
     * 获取字典ID
     * @param dicKey
     * @return
     */
    @POST("config-center/v3/app/getDicValues.do")
    Observable<ResultBean<List<DicModel>>> getDicModel(@Query("dicKey") String dicKey);

    /**
     * 获取或刷新配置文件
     * @return
     */
    @POST("config-center/v3/app/getOrRefreshConfigs.do")
    Observable<ResultBean<BaseConfigModel>> getOrRefreshConfigs();


    /**
     * Uses the v6 path while most config-center calls here use v3. The result is a list of
     * ReportType entries.
     */
    @GET("config-center/v6/app/getReportType.do")
    Observable<ResultBean<List<ReportType>>> getReportType();


    /**
     * Takes no arguments, so the server can only tell callers apart by the parameters the
     * interceptors add.
     */
    @POST("config-center/v3/app/recommend.do")
    Observable<ResultBean<RecommendDataModel>> recommend();

    @Multipart
    @POST("config-center/v6/app/contentReport.do")
    Observable<ResultBean> contentReport(@Query("type") String type, @Query("moduleCode") String moduleCode,
                                         @Query("resId") String resId,
                                         @Query("resType") int resType,
                                         @Query("resUrl") String resUrl,
                                         @Query("resContent") String resContent,
                                         @Query("reportContent") String reportContent,
                                         @Query("userPhone") String userPhone,
                                         @Query("customParameters") String customParameters,
                                         @Part List<MultipartBody.Part> photos);

    /**
     * crashJson is sent as one form field, so the caller must pass JSON that is already
     * serialised. This interface does no encoding beyond form-escaping.
     */
    @FormUrlEncoded
    @POST("config-center/v3/app/client/crashAnalysis.do")
    Observable<ResultBean> crashAnalysis(@Field("crashJson") String crashJson);


    /**
     * 获取黑名单列表
     * @param blackMd5
     * @return
     */
    @GET("app-user-api/accessible/switch/getBlackList.do")
    Observable<ResultBean<List<String>>> getBlackList(@Query("blackMd5") String blackMd5);

    /**
     * 校验token
     * @return
     */
    @POST("app-user-api/idcard/checkToken.do")
    Observable<ResultBean<ValidateBean>> checkToken();

    /**
     * 校验身份证信息
     * @param checkContent
     * @return
     */
    @POST("app-user-api/idcard/checkIdCard.do")
    Observable<ResultBean<ValidateBean>> checkIdCard(@Query("checkContent") String checkContent);

    /**
     * 获取身份证信息
     * @return
     */
    @GET("app-user-api/idcard/getIdCardMark.do")
    Observable<ResultBean<IdCardInfo>> getIdCardMark();

    /**
     * Sends a single sceneCode form field. The CheckParams result tells the caller how image
     * checking applies to that scene.
     */
    @FormUrlEncoded
    @POST("tcenter-weather-api/check-res-v3/needCheckImg.do")
    Observable<ResultBean<CheckParams>> needCheckImg(@Field("sceneCode") String srp);

    /**
     * Takes a raw RequestBody, so the caller chooses the content type and encoding of the uploaded
     * file. The result is a Boolean verdict.
     */
    @POST("tcenter-weather-api/check-res-v3/img.do")
    Observable<ResultBean<Boolean>> checkFile(@Body RequestBody body);

    /**
     * Form body with the text and its scene code. It returns a Boolean verdict like checkFile.
     */
    @FormUrlEncoded
    @POST("tcenter-weather-api/check-res-v3/txt.do")
    Observable<ResultBean<Boolean>> checkText(@Field("txt") String txt,@Field("sceneCode") String srp);


    /**
     * 运营日志: what was done (operatorType), on what (operatorTarget), and the details (remark).
     */
    @FormUrlEncoded
    @POST("config-center/v3/app/client/operatorLog.do")
    Observable<ResultBean> dealOperatorLog(@Field("operatorType") String operatorType, @Field("operatorTarget") String operatorTarget, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("app-user-api/safe/marketing-safe.do")
    Observable<ResultBean<Boolean>> marketingSafe(
            @Field("imeiMd5") String imeiMd5,
            @Field("androidIdMd5") String androidIdMd5,
            @Field("oaidMd5") String oaidMd5,
            @Field("idfaMd5") String idfaMd5,
            @Field("macMd5") String macMd5,
            @Field("deviceToken") String deviceToken,
            @Field("mobileMd5") String mobileMd5

    );

}
