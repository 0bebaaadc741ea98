/*
 * Fetches the app-update record from the server, compares its currentVersion with the installed
 * version code, and either caches it for later queries or opens the update dialog.
 * hasVersionUpdate, getUpdateUrl and isForcedUpdate all read through getVersionUpdateModel, which
 * looks in ACache and then MMKV under the "updateApk" key, so they reflect only what requestData
 * last stored. update makes the same comparison but passes the record straight to
 * UpdateDialogActivity. Both network calls subscribe on the io scheduler and deliver their results
 * on the Android main thread.
 */
package com.common.theone.interfaces.common.factory;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.cache.ACacheUtil;
import com.common.theone.utils.data.MmkvUtils;
import com.ixmebex.update.UpdateDialogActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateApkFactory {

    public static final String TAG = "theone-->"+UpdateApkFactory.class.getSimpleName();

    public UpdateApkFactory() {
    }

    /**
     * The Context argument is ignored; cached records are always read through
     * TheoneSDKApplication's context.
     */
    public UpdateApkFactory(Context context) {
    }


    /**
     * Returns a fresh object on each call; the class has no fields, so separate instances behave
     * alike.
     */
    public static UpdateApkFactory getInstance() {
        return new UpdateApkFactory();
    }


    /**
     * Yields an empty string rather than null whenever hasVersionUpdate is false.
     */
    public String getUpdateUrl() {
        if (hasVersionUpdate()) {
            return getVersionUpdateModel().getUpdateUrl();
        }
        return "";
    }

    public VersionUpdateModel getVersionUpdateModel(){
        // ACache is consulted first, under the same "updateApk" key that requestData stores and
        // clears.
        Object cacheData = ACache.get(TheoneSDKApplication.getContext()).getAsObject("updateApk");
        VersionUpdateModel obj = null;
        if(cacheData != null){
            obj = (VersionUpdateModel) cacheData;
        }

        // MMKV is the fallback; when neither store holds a record the method returns null.
        if(obj == null){
            obj = MmkvUtils.getInstance().decodeObject("updateApk", VersionUpdateModel.class);
        }
        return obj;
    }

    /**
     * A record with a null or empty URL counts as no update, and so do the queries built on this
     * method.
     */
    public boolean hasVersionUpdate() {
        VersionUpdateModel versionUpdateModel = getVersionUpdateModel();
        if (versionUpdateModel != null && versionUpdateModel.getUpdateUrl() != null && versionUpdateModel.getUpdateUrl().length() != 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isForcedUpdate() {
        return isForcedUpdate(false);
    }

    /**
     * The argument is only a fallback: with an update cached, the record's own flag wins, so
     * isForcedUpdate(true) returns false for a cached record that is not forced.
     */
    public boolean isForcedUpdate(boolean isForcedUpdate) {
        if(hasVersionUpdate()){
            return getVersionUpdateModel().isForcedUpdate();
        }

        return isForcedUpdate;
    }

    /**
     * Caches the server record only when the result code is 0 and the server's currentVersion is
     * above the local version code. For example, local 12 against server 13 caches and reports
     * success, while 13 against 13 drops the cached record and reports onError.
     */
    public void requestData(FactoryCallBack callBack) {
        BaseFactory.getInstance().appUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<VersionUpdateModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.onError();
                    }

                    @Override
                    public void onNext(ResultBean<VersionUpdateModel> versionModelResultBean) {
                        // The comparison is strict and parseInt needs a numeric version code;
                        // equal versions go to the else branch.
                        if (versionModelResultBean.getCode() == 0 && Integer.parseInt(ConfigUtils.getVersionCode()) < versionModelResultBean.getData().getCurrentVersion()) {
                            ACacheUtil.put("updateApk", versionModelResultBean.getData());
                            callBack.onSuccess();
                        } else {
                            if (versionModelResultBean.getCode() == 0) {
                                // The installed version is current, so a record cached for it no longer applies.
                                ACache.get(TheoneSDKApplication.getContext()).put("updateApk", (VersionUpdateModel) null);
                                MmkvUtils.getInstance().removeKey("updateApk");
                            }
                            callBack.onError();
                        }
                    }
                });
    }

    /**
     * Unlike requestData, this neither caches nor clears the record; callBack may be null, and a
     * network error or an exception while checking reports update(false).
     */
    public void update(Context context, UpdateCallBack callBack) {
        BaseFactory.getInstance().appUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<VersionUpdateModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.update(false);
                        }
                    }

                    @Override
                    public void onNext(ResultBean<VersionUpdateModel> data) {
                        try {
                            // Example: installed version code "12" against currentVersion 13
                            // reports true and opens the dialog, while 13 against 13 reports
                            // false; a non-numeric code or null data throws into the catch below.
                            if (data.getCode() == 0 && Integer.parseInt(ConfigUtils.getVersionCode()) < data.getData().getCurrentVersion()) {
                                if (callBack != null) {
                                    callBack.update(true);
                                }
                                Intent intent = new Intent(context, UpdateDialogActivity.class);
                                // The dialog receives the whole server record under the
                                // "update_data" extra.
                                intent.putExtra("update_data", data.getData());
                                context.startActivity(intent);
                            } else {
                                if (callBack != null) {
                                    callBack.update(false);
                                }
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onNext: " + e.getMessage());
                            if (callBack != null) {
                                callBack.update(false);
                            }
                        }
                    }
                });
    }

}
