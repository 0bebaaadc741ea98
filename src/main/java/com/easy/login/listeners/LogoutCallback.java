/*
 * Logout listener: receives LogoutData tokens on success, or a code and message.
 */
package com.easy.login.listeners;

import com.easy.login.entity.LogoutData;

public interface LogoutCallback {
    void onSuccess(LogoutData result);

    void onFail(String code, String msg);
}
