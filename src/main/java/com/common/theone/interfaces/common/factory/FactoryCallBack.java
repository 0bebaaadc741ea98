package com.common.theone.interfaces.common.factory;

/**
 * Result of a factory request, told on the main thread.
 */
public interface FactoryCallBack {
    void onSuccess();

    void onError();
}
