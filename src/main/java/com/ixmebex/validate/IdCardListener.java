/*
 * Receives CertifyFactory.getIdCard results: ID-card info on success, or an error code and
 * message.
 */
package com.ixmebex.validate;

import com.common.theone.interfaces.common.model.IdCardInfo;

public interface IdCardListener {

    void onSuccess(IdCardInfo idCardInfo);

    void onError(int code, String msg);
}
