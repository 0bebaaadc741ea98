/*
 * Requests runtime permissions through PermissionX and remembers refusals, so permissions refused
 * recently are reported as denied without prompting again. Refusals live in SdkSpUtils under
 * DM_SAVE_PERMISSION as a JSON map from permission name to an expiry in milliseconds, where -1
 * never expires. Calls chain as init, then permissions, then request; request asks getAppliedList
 * which listed permissions still have an active refusal, and only when none do does it prompt and
 * record the new denials through savePermission.
 */
package com.common.theone.privacy;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.common.theone.utils.data.SdkSpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DmPermissionCollection {
    public static final String DM_SAVE_PERMISSION = "dm_save_permission";
    private FragmentActivity activity;
    private Fragment fragment;

    /**
     * Set by permissions(); request reads it, so permissions must be called first.
     */
    private String[] permissions;

    public DmPermissionCollection(FragmentActivity activity) {
        this.activity = activity;
    }

    public DmPermissionCollection(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Collects listed permissions that are not granted and whose stored refusal is permanent or
     * not yet expired; permissions absent from the map are skipped, and an unparsable stored
     * string yields an empty list.
     */
    private List<String> getAppliedList(String... permissions) {
        String cacheMap = SdkSpUtils.getString(DM_SAVE_PERMISSION, "");
        List<String> arrayList = new ArrayList<>();

        try {
            if (!TextUtils.isEmpty(cacheMap)) {
                Gson gson = new Gson();
                Map<String, Long> map = gson.fromJson(cacheMap, new TypeToken<Map<String, Long>>() {
                }.getType());
                int temp = 0;
                for (int i =0; i < permissions.length; i++ ){
                    String permission = permissions[i];
                    if (isOpenPermission(permission)) {
                        map.remove(permission);
                        temp++;
                        continue;
                    }
                    Long aLong = map.get(permission);
                    if (null == aLong) {
                        continue;
                    }

                    // Example: a refusal saved with time 60 at clock T is stored as T + 60000 and
                    // reported until the clock passes that, while one saved with -1 is reported
                    // until granted or cleared.
                    if (aLong == -1) {
                        arrayList.add(permission);
                    } else {
                        if (System.currentTimeMillis() <= aLong) {
                            arrayList.add(permission);
                        }
                    }
                }
                if (temp > 0) {
                    // The map is written back only if a granted permission was dropped, and an
                    // emptied map is stored as an empty string to match the emptiness check above.
                    SdkSpUtils.putString(DM_SAVE_PERMISSION, !map.isEmpty() ? gson.toJson(map) : "");
                }

            }
        } catch (Exception e) {

        }
        return arrayList;

    }

    /**
     * time is in seconds: a non-negative value becomes an absolute expiry in milliseconds, while a
     * negative one is stored unchanged; existing entries for the same permission are overwritten.
     */
    private void savePermission(long time, List<String> permissionList) {
        if (permissionList == null || permissionList.size() == 0) {
            return;
        }

        if (time >= 0) {
            time = time * 1000L + System.currentTimeMillis();
        }
        String cacheMap = SdkSpUtils.getString(DM_SAVE_PERMISSION, "");
        Map<String, Long> map = new HashMap<>();

        Gson gson = new Gson();

        if (!TextUtils.isEmpty(cacheMap)) {
            map = gson.fromJson(cacheMap, new TypeToken<Map<String, Long>>() {
            }.getType());

        }
        for (String per : permissionList) {
            map.put(per, time);
        }

        SdkSpUtils.putString(DM_SAVE_PERMISSION, gson.toJson(map));
    }

    /**
     * Checks against the activity when one was given, otherwise against the fragment's context; an
     * empty name counts as not granted.
     */
    public boolean isOpenPermission(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity == null ? fragment.getContext() : activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public DmPermissionCollection permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Remembered refusals short-circuit the prompt: the listener gets false, an empty granted list
     * and only those refusals, even when other listed permissions were never asked.
     */
    public void request(long time, PermissionListener permissionListener) {
        List<String> strings = getAppliedList(permissions);
        if (strings.size() > 0) {
            permissionListener.onResult(false, new ArrayList<>(), strings);
            return;
        }
        (activity != null ? PermissionX.init(activity) : PermissionX.init(fragment)).permissions(permissions).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // Refusals are saved before the listener runs, using this call's time; an empty
                // denied list saves nothing.
                savePermission(time, deniedList);
                permissionListener.onResult(allGranted, grantedList, deniedList);
            }
        });
    }

    /**
     * Uses -1, so refusals from this call stay remembered until the permission is granted or
     * cleanRequest runs.
     */
    public void request(PermissionListener permissionListener) {
        this.request(-1, permissionListener);
    }

}
