/*
 * Receives CertifyFactory validation results: server data on success, or a code and message.
 */
package com.ixmebex.validate;

import com.common.theone.interfaces.common.model.ValidateBean;

public interface CertifyListener {

    void onSuccess(ValidateBean validate);

    void onError(int code, String msg);
}
