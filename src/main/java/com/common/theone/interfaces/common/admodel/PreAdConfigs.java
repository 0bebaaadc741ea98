/*
 * Looks up pre-ad configuration entries by code from a cached server result. Every lookup reloads
 * the ResultBean stored under the key preAdConfig, trying ACache first and MMKV only when that
 * gives null, and counts it as usable only when its code is 0. The public methods catch any
 * exception, log it and fall back to the default value or an empty list. getInstance creates a new
 * object per call, and no state is held between calls.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;
import android.util.Log;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.BasePreConfigModel;
import com.common.theone.interfaces.common.model.PreConfigModel;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.data.MmkvUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PreAdConfigs {

    private PreAdConfigs(){
    }

    public static PreAdConfigs getInstance() {
        return new PreAdConfigs();
    }

    private static BasePreConfigModel getPreConfigModel() {
        BasePreConfigModel model = new BasePreConfigModel();
        if (hasPreConfigModel()) {
            model = getPreConfigResult().getData();
        }
        return model;
    }

    private static ResultBean<BasePreConfigModel> getPreConfigResult() {
        ResultBean<BasePreConfigModel> value = (ResultBean<BasePreConfigModel>) ACache.get(TheoneSDKApplication.getContext()).getAsObject("preAdConfig");
        if (value == null) {
            // 没有获取到config, 从本地获取config数据
            Type type = new TypeToken<ResultBean<BasePreConfigModel>>() {
            }.getType();
            value = (ResultBean<BasePreConfigModel>) MmkvUtils.getInstance().decodeObject("preAdConfig", type);
        }
        return value;
    }

    private static boolean hasPreConfigModel() {
        ResultBean<BasePreConfigModel> resultBean = getPreConfigResult();
        return resultBean != null && resultBean.getCode() == 0;
    }

    public String getValue(String key, String defaultValue) {
        try {
            if (hasPreConfigModel()) {
                // Together with the check above, this reads the stored result three times in one
                // call.
                List<PreConfigModel> preAdConfigs = getPreConfigModel().getPreAdConfigs();
                // The first entry whose code equals key wins, so a later entry with the same code
                // is never returned; a null list throws here and the method returns defaultValue.
                for (PreConfigModel configModel : preAdConfigs) {
                    if (configModel != null && TextUtils.equals(configModel.getCode(), key)) {
                        return configModel.getValue();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("PreAdConfigs", " Exception---> " + e);
        }
        return defaultValue;
    }

    public List<PreConfigModel> getValues() {
        List<PreConfigModel> result = new ArrayList<>();
        try {
            if (hasPreConfigModel()) {
                List<PreConfigModel> preAdConfigs = getPreConfigModel().getPreAdConfigs();
                // The stored list itself replaces the empty list, so callers get the cached
                // object, not a copy.
                result = preAdConfigs;
            }
        }catch (Exception e){
            Log.e("PreAdConfigs", " Exception---> " + e);
        }
        return result;
    }
}
