/*
 * User info listener: receives UserInfo on success, or a failure code and message.
 */
package com.easy.login.listeners;

import com.easy.login.entity.UserInfo;

public interface UserCallback {
    void onSuccess(UserInfo result);

    void onFail(String code, String msg);
}
