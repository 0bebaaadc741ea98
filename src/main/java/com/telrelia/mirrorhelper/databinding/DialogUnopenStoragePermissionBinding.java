/*
 * Binds the root of dialog_unopen_storage_permission to four TextViews. bind searches under the
 * root by id in the order title, content, tosetting, cancel. It either returns a binding with all
 * four present or throws naming the first missing one. getRoot returns the view that was given to
 * bind.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_unopen_storage_permission, written by hand in the shape of the generated ones.
 */
public final class DialogUnopenStoragePermissionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvTosetting;
    @NonNull
    public final android.widget.TextView tvCancel;

    private DialogUnopenStoragePermissionBinding(@NonNull View rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvTosetting, @NonNull android.widget.TextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvTosetting = tvTosetting;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnopenStoragePermissionBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. The labelled break then skips the constructor call,
        // and the code after the block uses id to name the view that was not found.
        missingId: {
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            id = R.id.tv_content;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;

            id = R.id.tv_tosetting;
            android.widget.TextView tvTosetting = ViewBindings.findChildViewById(rootView, id);
            if (tvTosetting == null) break missingId;

            id = R.id.tv_cancel;
            android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            return new DialogUnopenStoragePermissionBinding(rootView, tvTitle, tvContent, tvTosetting, tvCancel);
        }
        // For example, a layout without R.id.tv_tosetting produces a message ending in
        // com.telrelia.mirrorhelper:id/tv_tosetting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
