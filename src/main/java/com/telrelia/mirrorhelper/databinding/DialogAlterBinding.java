/*
 * Holds typed references to the root of dialog_alter and three TextViews found in it. The
 * constructor is private, so bind is the only way to get an instance. bind either returns a
 * binding whose fields are all non-null or throws.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_alter, written by hand in the shape of the generated ones.
 */
public final class DialogAlterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvCancel;

    private DialogAlterBinding(@NonNull View rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvSure, @NonNull android.widget.TextView tvCancel) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSure = tvSure;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and the block is left at the first one that returns null. id
        // still holds that lookup's id, so the error names exactly the first missing view.
        missingId: {
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            id = R.id.tv_sure;
            android.widget.TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) break missingId;

            id = R.id.tv_cancel;
            android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) break missingId;
            return new DialogAlterBinding(rootView, tvTitle, tvSure, tvCancel);
        }
        // getResourceName gives the package:type/entry form. For example, if only the last lookup
        // fails, the message ends in com.telrelia.mirrorhelper:id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
