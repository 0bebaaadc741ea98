package com.common.theone.interfaces.common.model;

import java.io.Serializable;

/**
 * Real-name check result: verified, minor, and a minor's remaining play time in seconds.
 */
public class ValidateBean implements Serializable {
    private boolean checkResult;
    private boolean childFlag;
    private long remainingTime;

    public boolean isCheckResult() {
        return checkResult;
    }

    public boolean isChildFlag() {
        return childFlag;
    }

    public long getRemainingTime() {
        return remainingTime;
    }
}
