package com.common.operator.entity;

/**
 * The business step an operation log entry records.
 */
public enum BusinessName {
    WX_LOGIN_OPEN
}
