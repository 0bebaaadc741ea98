package com.common.theone.interfaces.common.factory;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.cache.ACacheUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the app config again with the current user token (after login, logout, pay or a token
 * change) and rewrites the "adConfig" cache that AdConfigs and AdInfoVos read.
 */
public class ConfigFactory {

    private ConfigFactory() {
    }

    public static ConfigFactory getInstance() {
        return new ConfigFactory();
    }

    /**
     * callBack may be null. On a reply with code 0 the cache is rewritten and onSuccess follows;
     * any other reply or a failure leaves the cache as it was and gives onError.
     */
    public void getConfig(final FactoryCallBack callBack) {
        BaseFactory.getInstance().getOrRefreshConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<BaseConfigModel>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(ResultBean<BaseConfigModel> result) {
                        if (result != null && result.getCode() == 0) {
                            ACacheUtil.put(ACacheConstants.AD_CONFIG_MODEL, result);
                            if (callBack != null) {
                                callBack.onSuccess();
                            }
                        } else if (callBack != null) {
                            callBack.onError();
                        }
                    }
                });
    }
}
