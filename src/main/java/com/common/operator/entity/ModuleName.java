package com.common.operator.entity;

/**
 * The module an operation log entry belongs to.
 */
public enum ModuleName {
    LOGIN
}
