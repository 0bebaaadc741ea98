package com.ixmebex.analytics.event;

import java.util.HashMap;

/**
 * The parameters of one analytics event. Enumerated values are kept under "d_" + key and plain
 * information under "i_" + key; put stores a key as given.
 */
public class TheoneEvent extends HashMap<String, Object> {

    public void putEnum(String key, String value) {
        put("d_" + key, value);
    }

    public void putInfo(String key, String value) {
        put("i_" + key, value);
    }
}
