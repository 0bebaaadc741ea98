package com.common.theone.https.entity;

import java.io.Serializable;

/**
 * getToken.do data: id is the token.
 */
public class TokenBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
