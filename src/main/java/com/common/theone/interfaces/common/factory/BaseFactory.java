/*
 * Builds the SDK's network requests: each method forwards its arguments to the ad, main or pre
 * server API from RequestAdClient and returns the resulting Observable, or a Call for getToken,
 * which the caller then subscribes to, executes or enqueues. Several methods add app and device
 * fields from ConfigUtils, DDMHSystemUtil or MachineUtil so callers pass only business data,
 * getAddressInfo encrypts its input first, and contentReport and suggestion turn files into
 * multipart parts. getInstance returns a new object on each call, and construction sets up a disk
 * cache.
 */
package com.common.theone.interfaces.common.factory;

import android.content.Context;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.RequestAdClient;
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
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.DDMHSystemUtil;
import com.common.theone.utils.device.MachineUtil;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.common.theone.utils.http.UploadImageUtils;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.diskconverter.GsonDiskConverter;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import rx.Observable;

public class BaseFactory {

    public static final String TAG = "comSDKTheone-->" + BaseFactory.class.getSimpleName();
    private String token = "YOUR_TOKEN";
    /**
     * This initializer and the cache below both call TheoneSDKApplication.getContext(), and the
     * cache also calls getFilesDir() on it, so the application context must exist before
     * getInstance is called.
     */
    private Context context = TheoneSDKApplication.getContext();
    /**
     * Each instance builds its own cache under filesDir/data-cache with app version 4, Gson disk
     * conversion and a 536870912-byte limit, which is 512 × 1024 × 1024 bytes, or 512 MiB.
     */
    private RxCache rxCache = new RxCache.Builder().appVersion(4)
            .diskDir(new File(TheoneSDKApplication.getContext().getFilesDir().getPath() + File.separator + "data-cache"))
            .setDebug(false).diskConverter(new GsonDiskConverter())
            .diskMax(536870912L).build();

    private BaseFactory() {}

    public static BaseFactory getInstance() {
        return new BaseFactory();
    }

    public Observable<ResultBean<BaseConfigModel>> adConfig() {
        // Goes to the ad server API, while getOrRefreshConfigs fetches the same BaseConfigModel
        // result type from the main server.
        return RequestAdClient.getAdServerAPI().adConfig();
    }

    /**
     * 检查更新
     */
    public Observable<ResultBean<VersionUpdateModel>> appUpdate() {
        // The package name is read at call time and is the only value sent.
        String packageName = DDMHSystemUtil.getPackageName(TheoneSDKApplication.getContext());
        return RequestAdClient.getServerAPI().appUpdate(packageName);
    }

    public Observable<ResultBean> checkDevice(String imei) {
        // The SDK version from ConfigUtils is added, so callers pass only the IMEI.
        return RequestAdClient.getServerAPI().checkDevice(imei, ConfigUtils.getComSDKVersion());
    }

    public Observable<ResultBean<Boolean>> checkFile(RequestBody file) {
        return RequestAdClient.getServerAPI().checkFile(file);
    }

    public Observable<ResultBean<ValidateBean>> checkIdCard(String idCard) {
        return RequestAdClient.getServerAPI().checkIdCard(idCard);
    }

    /**
     * 校验隐私政策是否是最新的
     */
    public Observable<ResultBean> checkPolicy() {
        // Arguments go in order as product id, vest id, channel, version code and app name, and
        // they go to the pre server, not the main one.
        return RequestAdClient.getPreServerAPI().checkPolicy(ConfigUtils.getProductId(), ConfigUtils.getVestId(),
                ConfigUtils.getChannel(), ConfigUtils.getVersionCode(), ConfigUtils.getAppName());
    }

    public Observable<ResultBean<Boolean>> checkText(String text, String sceneCode) {
        return RequestAdClient.getServerAPI().checkText(text, sceneCode);
    }

    public Observable<ResultBean<ValidateBean>> checkToken() {
        return RequestAdClient.getServerAPI().checkToken();
    }

    public Observable<ResultBean> contentReport(String moduleCode, String resId, String resUrl,
                                                int resType, String resPath, String resContent,
                                                File picture, String typeId, String reportContent,
                                                String userPhone, List<File> imgs) {
        // imgs become the base parts, and this list is added to below, so the list returned must
        // be modifiable.
        List<MultipartBody.Part> files = UploadImageUtils.filesToMultipartBodyParts(imgs);
        if (picture != null) {
            // The picture is sent under the form name resFile and is always labelled image/png,
            // whatever its real format.
            RequestBody videoRequestBody = RequestBody.create(MediaType.parse("image/png"), picture);
            MultipartBody.Part videoBody = MultipartBody.Part.createFormData(
                    "resFile", picture.getName(), videoRequestBody);
            files.add(videoBody);
        }
        // resUrl comes before resType here, unlike the ReportParams constructor; the picture
        // travels only as a part inside files.
        return RequestAdClient.getServerAPI().contentReport(moduleCode, resId, resUrl,
                resType, resPath, resContent, typeId, reportContent, userPhone, files);
    }

    public Observable<ResultBean> dealOperatorLog(String operatorType, String operatorTarget, String remark) {
        return RequestAdClient.getServerAPI().dealOperatorLog(operatorType, operatorTarget, remark);
    }

    /**
     * 激活码兑换
     */
    public Observable<ResultBean> doActive(String activeCode) {
        return RequestAdClient.getServerAPI().doActive(activeCode);
    }

    /**
     * 获取意见反馈类型列表数据
     */
    public Observable<ResultBean<FeedbackList>> feedbackTypes() {
        // The first argument is the fixed string "1", followed by ConfigUtils.getTT(), phone type,
        // device brand and system version.
        return RequestAdClient.getServerAPI().feedbackTypes("1", ConfigUtils.getTT(),
                ConfigUtils.getPhoneType(), DDMHSystemUtil.getDeviceBrand(),
                DDMHSystemUtil.getSystemVersion());
    }

    /**
     * 获取IP地址的归属地
     */
    public Observable<ResultBean<AddressInfoModel>> getAddressInfo(String ip) {
        // The IP is RSA-encrypted with the public key before it is sent, so the server receives
        // only ciphertext.
        String text = RsaEncryptUtils.rsaEncryptByPublicKey(ip);
        return RequestAdClient.getServerAPI().getAddressInfo(text);
    }

    public Observable<ResultBean<List<String>>> getBlackList(String reqType) {
        return RequestAdClient.getServerAPI().getBlackList(reqType);
    }

    public Observable<ResultBean<List<DicModel>>> getDicModel(String dicType) {
        return RequestAdClient.getServerAPI().getDicModel(dicType);
    }

    public Observable<ResultBean<IdCardInfo>> getIdCardMark() {
        return RequestAdClient.getServerAPI().getIdCardMark();
    }

    public Observable<ResultBean<BaseConfigModel>> getOrRefreshConfigs() {
        return RequestAdClient.getServerAPI().getOrRefreshConfigs();
    }

    /**
     * 获取举报类型列表
     */
    public Observable<ResultBean<List<ReportType>>> getReportType() {
        return RequestAdClient.getServerAPI().getReportType();
    }

    /**
     * Unlike the other methods, this returns a Retrofit Call, which the caller runs with execute
     * or enqueue and can run only once.
     */
    public Call<ResultBean<TokenBean>> getToken() {
        return RequestAdClient.getServerAPI().getToken();
    }

    /**
     * 获取UP值
     */
    public Observable<ResultBean<PhoneBean>> getUP() {
        return RequestAdClient.getServerAPI().getUP();
    }

    /**
     * 上传营销安全
     */
    public Observable<ResultBean<Boolean>> marketingSafe(String blacklistType, String reqType, String dataType,
                                                         String data, String mobile, String remark, String ip) {
        // All seven strings are passed through unchanged in the same order.
        return RequestAdClient.getServerAPI().marketingSafe(blacklistType, reqType, dataType, data, mobile, remark, ip);
    }

    /**
     * 上传图片鉴定
     */
    public Observable<ResultBean<CheckParams>> needCheckImg(String img) {
        // The answer is a CheckParams saying whether the upload should be checked and compressed.
        return RequestAdClient.getServerAPI().needCheckImg(img);
    }

    /**
     * 获取预备系统参数
     */
    public Observable<ResultBean<BasePreConfigModel>> preAdConfig() {
        // The SDK number version is turned into a String by concatenation before it is sent.
        return RequestAdClient.getPreServerAPI().preAdConfig(ConfigUtils.getProductId(),
                ConfigUtils.getVestId(), ConfigUtils.getVersionCode(), ConfigUtils.getPhoneType(),
                ConfigUtils.getChannel(), "" + ConfigUtils.getComSDKNumberVersion());
    }

    /**
     * 获取推荐位数据
     */
    public Observable<ResultBean<RecommendDataModel>> recommend() {
        return RequestAdClient.getServerAPI().recommend();
    }

    public Observable<ResultBean<LogoutBean>> removeUser() {
        // The result carries a LogoutBean holding the default and login tokens.
        return RequestAdClient.getServerAPI().removeUser();
    }

    /**
     * 上传crash log
     */
    public Observable<ResultBean> reportCrashLog(String log) {
        // Sent through the API's crashAnalysis endpoint.
        return RequestAdClient.getServerAPI().crashAnalysis(log);
    }

    /**
     * 提交用户反馈建议
     */
    public Observable<ResultBean> suggestion(String content, String feedbackType, String phone, List<File> images) {
        // Device type, brand, system version, version code and MachineUtil.getMd5Udid() are added
        // here; callers supply only content, feedbackType, phone and images.
        return RequestAdClient.getServerAPI().suggestion(content, ConfigUtils.getPhoneType(),
                DDMHSystemUtil.getDeviceBrand(), DDMHSystemUtil.getSystemVersion(),
                ConfigUtils.getVersionCode(), MachineUtil.getMd5Udid(), feedbackType, phone,
                UploadImageUtils.filesToMultipartBodyParts(images));
    }

    public Observable<ResultBean> uploadSDKVersion(List<AppSDKModel> appSDKModels) {
        // The list is passed to clientSdkVersions as is.
        return RequestAdClient.getServerAPI().clientSdkVersions(appSDKModels);
    }

}
