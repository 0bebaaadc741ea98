/*
 * Enumerates SDK modules, each with a version string, a configuration type key and a display name,
 * and maps a type key back to its constant.
 */
package com.common.theone.model;

public enum SDKType {

    AD("4.1.2-beta", "android.sdk.version.adm", "广告SDK"),
    LOGIN("3.0.3-beta", "android.sdk.version.login", "登录SDK"),
    AUTHOR("3.0.1-beta", "android.sdk.version.pay", "支付SDK"),
    OPERATOR("3.0.0-beta", "android.sdk.version.operator", "运营商SDK"),
    FILE("2.1.3-beta", "android.sdk.version.file", "文件SDK"),
    RISK("2.0.0-beta", "android.sdk.version.risk", "风控SDK");

    SDKType(String version, String type, String name) {
        this.version = version;
        this.type = type;
        this.name = name;
    }


    private String name;
    private String type;
    private String version;

    /**
     * Linear search over all constants comparing getType() with the argument; returns null when
     * nothing matches, including for a null argument.
     */
    public static SDKType typeOf(String type){
        for (SDKType value : SDKType.values()) {
            if (value.getType().equals(type)) {
                return value;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

}
