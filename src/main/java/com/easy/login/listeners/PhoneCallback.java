/*
 * Phone lookup listener: receives PhoneData on success, or a failure code and message.
 */
package com.easy.login.listeners;

import com.easy.login.entity.PhoneData;

public interface PhoneCallback {
    void onSuccess(PhoneData result);

    void onFail(String code, String msg);
}
