package com.ixmebex.validate;

import com.common.theone.interfaces.common.model.ValidateBean;

/**
 * Called when the user may go on: verified as an adult, or a minor with play time left.
 */
public interface CertifyCallBack {
    void onSuccess(ValidateBean validateBean);
}
