package com.ixmebex.pay.entity;

/**
 * The server's answer about an order: data 0 means paid, 1 unpaid.
 */
public class PayStatusBean {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
