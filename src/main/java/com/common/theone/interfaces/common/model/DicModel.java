/*
 * A read-only entry of four string fields with getters only; each field is null when the reply
 * omits it.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * A dictionary entry of getDicValues.do.
 */
public class DicModel implements Serializable {
    private String id;
    private String value;
    private String label;
    private String label1;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLabel1() {
        return label1;
    }
}
