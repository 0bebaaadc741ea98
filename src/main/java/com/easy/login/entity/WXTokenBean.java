package com.easy.login.entity;

/**
 * WeChat's answer to a code exchange: the access token and the user's openid and unionid, or
 * errcode and errmsg when the code is refused.
 */
public class WXTokenBean {
    private String access_token;
    private String openid;
    private String unionid;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
