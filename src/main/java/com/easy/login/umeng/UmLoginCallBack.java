/*
 * Reports login success with data, failure with message and code, or a method switch.
 */
package com.easy.login.umeng;

import com.easy.login.entity.LoginData;

public interface UmLoginCallBack {
    void onSuccess(LoginData loginData);
    void onError(String errorMsg,String code);
    void changeLogin();
}
