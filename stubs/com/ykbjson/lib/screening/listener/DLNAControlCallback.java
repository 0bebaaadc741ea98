/*
 * Stand-in for the DLNA casting library's control callback (the library is not served): the result of an
 * action that DLNAPlayer sent to the renderer, delivered on the main thread.
 */
package com.ykbjson.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;

public interface DLNAControlCallback {
    void onSuccess(ActionInvocation<? extends Service<?, ?>> invocation);

    void onReceived(ActionInvocation<? extends Service<?, ?>> invocation, Object... extra);

    void onFailure(ActionInvocation<? extends Service<?, ?>> invocation, int errorCode, String errorMsg);
}
