package com.common.theone.https.rx;

import com.common.theone.utils.log.LogUtils;

import rx.Subscriber;

/**
 * Subscriber for the SDK's server calls: completion is ignored and errors are logged; subclasses
 * handle onNext and may extend onError.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("SimpleSubscriber", "onError: " + e);
    }
}
