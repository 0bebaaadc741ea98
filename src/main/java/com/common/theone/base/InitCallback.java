package com.common.theone.base;

/**
 * Told once when an init step ends; ok is false when it failed or timed out.
 */
public interface InitCallback {
    void onFinish(boolean ok);
}
