/*
 * Plain holder for the outcome of a login and the argument type of LoginCallback.onSuccess. It
 * carries two token strings, a new-login flag, user info and phone data, each with a getter and a
 * setter. No field is checked or given a default, so any of them may be null when read. toString
 * joins all five fields and nests the toString output of UserInfo and PhoneData.
 */
package com.easy.login.entity;

public class LoginData {
    /** 默认登录token */
    private String defaultToken;
    /** 登录token */
    private String loginToken;
    /** 新登录标识 */
    private String newLoginFlag;
    /** 用户信息 */
    private UserInfo userInfo;
    /** 手机信息 */
    private PhoneData phoneData;

    public String getDefaultToken() {
        return defaultToken;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getNewLoginFlag() {
        return newLoginFlag;
    }

    public PhoneData getPhoneData() {
        return phoneData;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setDefaultToken(String defaultToken) {
        this.defaultToken = defaultToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setNewLoginFlag(String newLoginFlag) {
        this.newLoginFlag = newLoginFlag;
    }

    public void setPhoneData(PhoneData phoneData) {
        this.phoneData = phoneData;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "LoginData{" +
            "defaultToken='" + defaultToken + '\'' +
            ", loginToken='" + loginToken + '\'' +
            ", newLoginFlag='" + newLoginFlag + '\'' +
            ", userInfo=" + userInfo +
            ", phoneData=" + phoneData +
            '}';
    }
}
