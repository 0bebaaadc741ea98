/*
 * Records permission names as one comma-separated string in SdkSpUtils under SAVE_PERMISSION_LIST.
 * isApply reports whether any given name is already recorded, and savePermission appends new ones.
 */
package com.common.theone.privacy;

import android.text.TextUtils;

import com.common.theone.utils.data.SdkSpUtils;

import java.util.Arrays;
import java.util.List;

@Deprecated
public class PermissionUtils {

    @Deprecated
    public static boolean isApply(String... permissions) {
        // Returns true as soon as one requested name is in the stored list; with nothing stored,
        // split yields a list holding only an empty string.
        String str = SdkSpUtils.getString(SAVE_PERMISSION_LIST,"");
        List<String> list = Arrays.asList(str.split(","));
        for (String s : permissions){
            if (list.contains(s)){
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public static void savePermission(String... permissions) {
        if (permissions == null || permissions.length == 0){
            return;
        }
        String str = SdkSpUtils.getString(SAVE_PERMISSION_LIST,"");
        List<String> list = Arrays.asList(str.split(","));
        StringBuffer sb = new StringBuffer(str);
        // Names are checked against the list read at entry and joined with commas; stored a with
        // arguments a, b gives a,b.
        for (String s : permissions){
            if (!TextUtils.isEmpty(sb)){
                if (list.contains(s)){
                    continue;
                }
                sb.append(",");
            }
            sb.append(s);
        }
        SdkSpUtils.putString(SAVE_PERMISSION_LIST,sb.toString());
    }

    private static final String SAVE_PERMISSION_LIST = "theone_save_permission_list";
}
