/*
 * Binds the root of dialog_channel_alter to its TextView and CheckBox. bind finds both by id under
 * the root and returns a binding only when both exist, so neither field is ever null.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_channel_alter, written by hand in the shape of the generated ones.
 */
public final class DialogChannelAlterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.CheckBox cbNotAlert;

    private DialogChannelAlterBinding(@NonNull View rootView, @NonNull android.widget.TextView btnCancel, @NonNull android.widget.CheckBox cbNotAlert) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.cbNotAlert = cbNotAlert;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChannelAlterBinding bind(@NonNull View rootView) {
        int id;
        // The TextView is looked up first. If it is missing, the CheckBox is never searched, and
        // the exception reports btn_cancel even when both are absent.
        missingId: {
            id = R.id.btn_cancel;
            android.widget.TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;

            id = R.id.cb_not_alert;
            android.widget.CheckBox cbNotAlert = ViewBindings.findChildViewById(rootView, id);
            if (cbNotAlert == null) break missingId;
            return new DialogChannelAlterBinding(rootView, btnCancel, cbNotAlert);
        }
        // Turns the failing numeric id back into its resource name, such as
        // com.telrelia.mirrorhelper:id/cb_not_alert, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
