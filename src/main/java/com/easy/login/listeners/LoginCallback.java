/*
 * Login outcome listener; WXLoginActivity passes WeChat's errCode text to onFail.
 */
package com.easy.login.listeners;

import com.easy.login.entity.LoginData;

public interface LoginCallback {
    void onSuccess(LoginData result);

    void onFail(String code, String msg);
}
