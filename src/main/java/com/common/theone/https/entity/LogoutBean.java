/*
 * Holds the two tokens that BaseFactory.removeUser returns inside a ResultBean; both stay null
 * until set, and toString wraps each in single quotes and prints null as the word null.
 */
package com.common.theone.https.entity;

public class LogoutBean {

    private String defaultToken;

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
        return "LogoutBean{" +
                "defaultToken='" + defaultToken + '\'' +
                ", loginToken='" + loginToken + '\'' +
                '}';
    }
}
