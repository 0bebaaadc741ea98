/*
 * Plain holder for a phone number together with its operator type, province and city, all kept as
 * unchecked strings. It is the result type of PhoneCallback.onSuccess and a nested field of
 * LoginData. toString lists the four fields in declaration order and quotes each value.
 */
package com.easy.login.entity;

public class PhoneData {

    /** 手机号 */
    private String phone;
    /** 运营商 */
    private String operatorType;
    /** 省 */
    private String province;
    /** 市 */
    private String city;

    public String getCity() {
        return city;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public String toString() {
        return "PhoneData{" +
            "phone='" + phone + '\'' +
            ", operatorType='" + operatorType + '\'' +
            ", province='" + province + '\'' +
            ", city='" + city + '\'' +
            '}';
    }
}
