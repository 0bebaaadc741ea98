package com.common.theone.https.entity;

import java.io.Serializable;

/**
 * The server's reply: code (0 = success), msg and data. Serializable so that whole replies can be
 * cached.
 */
public class ResultBean<T> implements Serializable {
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
