/*
 * Callback contract that reports a permission request's outcome as an overall flag plus the
 * granted and denied permission lists.
 */
package com.common.theone.privacy;

import java.util.List;

public interface PermissionListener {

    void onResult(boolean was, List<String> grantedList, List<String> deniedList);
}
