/*
 * Callback for PrivacySetFactory.requestData, handing over the loaded DicModel list or signalling
 * failure without details.
 */
package com.common.theone.privacy;

import com.common.theone.interfaces.common.model.DicModel;

import java.util.List;

public interface PrivacyCallBack {

    void onSuccess(List<DicModel> data);

    void onError();
}
