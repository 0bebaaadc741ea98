/*
 * Binds the root of dialog_reward_ad to an ImageView and two TextViews. bind looks each up by id
 * under the root in field order. It returns a binding only when all three exist and otherwise
 * throws for the first one missing.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_reward_ad, written by hand in the shape of the generated ones.
 */
public final class DialogRewardAdBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView btnSingle;
    @NonNull
    public final android.widget.TextView btnPerpetual;

    private DialogRewardAdBinding(@NonNull View rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView btnSingle, @NonNull android.widget.TextView btnPerpetual) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.btnSingle = btnSingle;
        this.btnPerpetual = btnPerpetual;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardAdBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup ends the block. Views after it are not searched, so only one
        // missing id is ever reported per call.
        missingId: {
            id = R.id.iv_close;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;

            id = R.id.btn_single;
            android.widget.TextView btnSingle = ViewBindings.findChildViewById(rootView, id);
            if (btnSingle == null) break missingId;

            id = R.id.btn_perpetual;
            android.widget.TextView btnPerpetual = ViewBindings.findChildViewById(rootView, id);
            if (btnPerpetual == null) break missingId;
            return new DialogRewardAdBinding(rootView, ivClose, btnSingle, btnPerpetual);
        }
        // For example, a layout lacking btn_single but having iv_close yields a message ending in
        // com.telrelia.mirrorhelper:id/btn_single.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
