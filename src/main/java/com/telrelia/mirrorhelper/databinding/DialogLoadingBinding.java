/*
 * Binds the root of dialog_loading to its ProgressBar, a TextView and an ImageView. bind searches
 * under the root for each by id and returns a binding only when all three are present; otherwise
 * it throws. The fields are final, and getRoot returns the view given to bind.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_loading, written by hand in the shape of the generated ones.
 */
public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.ImageView ivClose;

    private DialogLoadingBinding(@NonNull View rootView, @NonNull android.widget.ProgressBar progress, @NonNull android.widget.TextView tvDesc, @NonNull android.widget.ImageView ivClose) {
        this.rootView = rootView;
        this.progress = progress;
        this.tvDesc = tvDesc;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        int id;
        // ViewBindings.findChildViewById looks through the root's children. If the root is not a
        // ViewGroup it finds nothing, and the first lookup, R.id.progress, fails.
        missingId: {
            id = R.id.progress;
            android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;

            id = R.id.tv_desc;
            android.widget.TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;

            id = R.id.iv_close;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            return new DialogLoadingBinding(rootView, progress, tvDesc, ivClose);
        }
        // The missing view is reported by full name, for example
        // com.telrelia.mirrorhelper:id/iv_close when only the third lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
