/*
 * Holds the order JSON that Gson fills in. Payment copies the first seven fields into WeChat's
 * PayReq, as the server gave them.
 */
package com.ixmebex.pay.entity;

/**
 * A WeChat order made by the server: what WeChat's PayReq needs, and the order number.
 */
public class WxOrderBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    /**
     * This value is not sent to WeChat. Payment reports it through onCreateOrder and later asks
     * payStatus about it.
     */
    private String outTradeNo;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
