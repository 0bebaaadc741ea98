/*
 * Binds the root of dialog_pay_success to its one TextView. bind throws instead of returning a
 * binding if that view is missing, so tvSure is never null.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_pay_success, written by hand in the shape of the generated ones.
 */
public final class DialogPaySuccessBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView tvSure;

    private DialogPaySuccessBinding(@NonNull View rootView, @NonNull android.widget.TextView tvSure) {
        this.rootView = rootView;
        this.tvSure = tvSure;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaySuccessBinding bind(@NonNull View rootView) {
        int id;
        // Reached normally only when the lookup succeeds. A null result skips the return and falls
        // through to the exception.
        missingId: {
            id = R.id.tv_sure;
            android.widget.TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) break missingId;
            return new DialogPaySuccessBinding(rootView, tvSure);
        }
        // The resource name replaces the bare integer in the message, such as
        // com.telrelia.mirrorhelper:id/tv_sure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
