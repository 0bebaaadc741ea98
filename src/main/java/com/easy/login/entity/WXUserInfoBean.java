package com.easy.login.entity;

/**
 * WeChat's user profile: openid, unionid, nickname, sex (1 male, 2 female, 0 unknown) and the
 * avatar URL, or errcode and errmsg when the token is refused.
 */
public class WXUserInfoBean {
    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String headimgurl;
    private int errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
