/*
 * A read-only bean of four fields with getters only; no setters exist, and absent primitives read
 * false and 0.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;

public class VersionUpdateModel implements Serializable {
    private String updateUrl;
    private boolean forcedUpdate;
    private int currentVersion;
    private String message;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public String getMessage() {
        return message;
    }
}
