/*
 * Callback interface whose one method receives a single boolean, hasUpdate.
 */
package com.common.theone.interfaces.common.factory;

public interface UpdateCallBack {
    void update(boolean hasUpdate);
}
