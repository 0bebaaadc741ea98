/*
 * Holds the two token strings passed to LogoutCallback.onSuccess. It has plain getters and setters
 * and no checks, so either token may be null.
 */
package com.easy.login.entity;

public class LogoutData {
    /** 默认登录token */
    private String defaultToken;
    /** 登录token */
    private String loginToken;

    public String getDefaultToken() {
        return defaultToken;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setDefaultToken(String defaultToken) {
        this.defaultToken = defaultToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    @Override
    public String toString() {
        return "LoginData{" +
            "defaultToken='" + defaultToken + '\'' +
            ", loginToken='" + loginToken + '\'' +
            '}';
    }
}
