package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;

import com.common.theone.interfaces.common.model.BaseConfigModel;

/**
 * Reads the values (adInfoVos) of the app config cached under "adConfig".
 */
public class AdInfoVos {

    private AdInfoVos() {
    }

    public static AdInfoVos getInstance() {
        return new AdInfoVos();
    }

    /**
     * The value of the first entry with this code; defaultValue when there is none or it is empty.
     */
    public String getAdInfoValue(String key, String defaultValue) {
        BaseConfigModel model = AdConfigs.getConfigModel();
        if (model != null && model.getAdInfoVos() != null) {
            for (BaseConfigModel.AdInfo info : model.getAdInfoVos()) {
                if (info != null && TextUtils.equals(info.getCode(), key)) {
                    return TextUtils.isEmpty(info.getValue()) ? defaultValue : info.getValue();
                }
            }
        }
        return defaultValue;
    }
}
