package com.easy.login.entity;

/**
 * The signed-in user as the server returns it: name, avatar, membership flag and the day
 * ("yyyy-MM-dd") the membership ends.
 */
public class UserInfo {
    private String nickName;
    private String avatar;
    private Boolean memberFlag;
    private String memberExpireDay;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public Boolean getMemberFlag() {
        return memberFlag;
    }

    public String getMemberExpireDay() {
        return memberExpireDay;
    }
}
