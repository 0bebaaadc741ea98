package com.easy.login.entity;

/**
 * The login server's answer: code 0 means success, msg tells why not, data is the payload.
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
