/*
 * Finds one recommend slot by its code in the recommend.do reply cached under RECOMMEND_MODEL.
 * Each call reads the cache again, so a reply cached later by initSdk is seen on the next lookup.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.interfaces.common.model.RecommendDataModel;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.data.MmkvUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Reads the recommend slots cached under "recommend" (ACache, else MMKV).
 */
public class AdConfigRecommends {

    /**
     * Private, so instances come only from getInstance.
     */
    private AdConfigRecommends() {
    }

    public static AdConfigRecommends getInstance() {
        // A new reader on every call; it holds no state between lookups.
        return new AdConfigRecommends();
    }

    /**
     * The slot with this code; an empty one (nameCn null) when it is not cached.
     */
    public RecommendDataModel.RecommendModel getRecommendModel(String key) {
        try {
            // The cast is unchecked: another stored type throws, is caught below, and yields the
            // empty slot.
            ResultBean<RecommendDataModel> value = (ResultBean<RecommendDataModel>) ACache.get(TheoneSDKApplication.getContext())
                    .getAsObject(ACacheConstants.RECOMMEND_MODEL);
            if (value == null) {
                // The TypeToken keeps the generic parameters so the MMKV copy decodes with its
                // nested RecommendModel list.
                Type type = new TypeToken<ResultBean<RecommendDataModel>>() {
                }.getType();
                value = MmkvUtils.getInstance().decodeObject(ACacheConstants.RECOMMEND_MODEL, type);
            }
            // A cached reply whose code is not 0 is treated as no cache.
            if (value != null && value.getCode() == 0 && value.getData() != null && value.getData().getRecommendList() != null) {
                for (RecommendDataModel.RecommendModel model : value.getData().getRecommendList()) {
                    // The first match wins; TextUtils.equals treats two nulls as equal, so a null
                    // key matches a slot whose code is null.
                    if (model != null && TextUtils.equals(model.getCode(), key)) {
                        return model;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null: for an unknown key the caller gets a model whose code and nameCn are both
        // null.
        return new RecommendDataModel.RecommendModel();
    }
}
