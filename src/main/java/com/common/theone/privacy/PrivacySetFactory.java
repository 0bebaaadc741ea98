/*
 * Deprecated helper that fetches the privacy-setting list and opens PrivacyActivity. requestData
 * loads the "PrivacySettingList" dictionary through BaseFactory off the main thread and reports to
 * a PrivacyCallBack on the main thread.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.content.Intent;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.model.DicModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <pre>
 *     desc   : 隐私详情
 * </pre>
 */
@Deprecated
public class PrivacySetFactory {

    /**
     * Each call returns a new object; the class holds no fields, so any instance serves.
     */
    public static PrivacySetFactory getInstance() {
        return new PrivacySetFactory();
    }

    /**
     * 请求隐私详情数据
     */
    @Deprecated
    public void requestData(PrivacyCallBack callBack) {
        // The request runs on the io scheduler and callbacks arrive on the main thread. A null
        // callBack is allowed, and the result is then dropped.
        BaseFactory.getInstance().getDicModel("PrivacySettingList").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SimpleSubscriber<ResultBean<List<DicModel>>>() {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<List<DicModel>> listResultBean) {
                        // Success needs both code 0 and non-null data. Code 0 with null data, or
                        // any other code, goes to onError just like a request failure.
                        if (listResultBean.getCode() == 0 && listResultBean.getData() != null) {
                            if (callBack != null) {
                                callBack.onSuccess(listResultBean.getData());
                            }

                        } else {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    }
                });
    }

    /**
     * 隐私设置
     */
    @Deprecated
    public void setPrivacy(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }


}
