/*
 * Binds the root of dialog_permission to its single TextView, btnPermission. bind throws a
 * NullPointerException naming the id if that view is absent, so a returned binding always holds a
 * non-null field.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_permission, written by hand in the shape of the generated ones.
 */
public final class DialogPermissionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView btnPermission;

    private DialogPermissionBinding(@NonNull View rootView, @NonNull android.widget.TextView btnPermission) {
        this.rootView = rootView;
        this.btnPermission = btnPermission;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Only one view is required, so the block breaks at most once, and id is then
        // R.id.btn_permission.
        missingId: {
            id = R.id.btn_permission;
            android.widget.TextView btnPermission = ViewBindings.findChildViewById(rootView, id);
            if (btnPermission == null) break missingId;
            return new DialogPermissionBinding(rootView, btnPermission);
        }
        // The message ends with the resource name, for example
        // com.telrelia.mirrorhelper:id/btn_permission.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
