/*
 * Static entry points: init wraps an activity or fragment in a DmPermissionCollection for a
 * chained request, and cleanRequest wipes the stored record of refused permissions so all of them
 * may be prompted again.
 */
package com.common.theone.privacy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.theone.utils.data.SdkSpUtils;

public class DmPermission {

    public static DmPermissionCollection init(FragmentActivity activity) {
        return new DmPermissionCollection(activity);
    }

    public static DmPermissionCollection init(Fragment fragment) {
        return new DmPermissionCollection(fragment);
    }

    public static  void cleanRequest(){
        SdkSpUtils.putString(DmPermissionCollection.DM_SAVE_PERMISSION, "");
    }


}
