/*
 * Generic wrapper whose data type T varies per call, for example AdRetryConfigBean for the
 * retry-config request.
 */
package com.torrivio.sdk.net.entity;

/**
 * 广告服务接口的统一返回：code 为 0 表示成功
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
