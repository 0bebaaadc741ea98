package com.ixmebex.pay.listeners;

import android.graphics.Bitmap;

/**
 * Outcome of a payment: the order number when it is created and when it is paid, or a code and a
 * message when it fails.
 */
public interface PayCallback {
    void onSuccess(String order);

    void onFail(String code, String msg);

    void onCreateOrder(String order);

    void onQrOrder(String order, Bitmap qrCode);
}
