package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * One pre-config entry: a code and its text value.
 */
public class PreConfigModel implements Serializable {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
