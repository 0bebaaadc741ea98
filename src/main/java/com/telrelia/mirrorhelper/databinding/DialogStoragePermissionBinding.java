/*
 * Binds the root of dialog_storage_permission to four TextViews. bind finds each under the root by
 * id, in the order title, content, know, cancel. It returns a binding only after all four are
 * found; otherwise it throws a NullPointerException that names the first absent id. The private
 * constructor stores the references unchanged, and getRoot returns the view passed to bind.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_storage_permission, written by hand in the shape of the generated ones.
 */
public final class DialogStoragePermissionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvKnow;
    @NonNull
    public final android.widget.TextView tvCancel;

    private DialogStoragePermissionBinding(@NonNull View rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvKnow, @NonNull android.widget.TextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvKnow = tvKnow;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogStoragePermissionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id whose lookup just
        // returned null.
        missingId: {
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            id = R.id.tv_content;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;

            id = R.id.tv_know;
            android.widget.TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) break missingId;

            id = R.id.tv_cancel;
            android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            return new DialogStoragePermissionBinding(rootView, tvTitle, tvContent, tvKnow, tvCancel);
        }
        // For example, with tv_know missing the message ends in
        // com.telrelia.mirrorhelper:id/tv_know, even if tv_cancel is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
