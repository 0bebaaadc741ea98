package com.common.operator.utils;

import com.common.operator.entity.BusinessName;
import com.common.operator.entity.ModuleName;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Operation log: records a call into an outside SDK (what was called, what went in and came out)
 * on the server's operator log (BaseFactory.dealOperatorLog), in the background; a failure is
 * only logged.
 */
public class OperatorLogUtil {

    /**
     * operatorType = the module, operatorTarget = the business step, remark = JSON of the rest
     * (extra may be null).
     */
    public static void sendLog(String api, ModuleName module, BusinessName business, String desc,
                               String requestJson, String responseJson, String result, Object extra) {
        Map<String, Object> remark = new LinkedHashMap<>();
        remark.put("api", api);
        remark.put("desc", desc);
        remark.put("request", requestJson);
        remark.put("response", responseJson);
        remark.put("result", result);
        remark.put("extra", extra);
        BaseFactory.getInstance().dealOperatorLog(module.name(), business.name(), new Gson().toJson(remark))
                .subscribeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                    }
                });
    }
}
