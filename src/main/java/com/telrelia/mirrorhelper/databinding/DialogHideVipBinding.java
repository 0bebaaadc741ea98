/*
 * Gives typed access to the nine views of dialog_hide_vip: an ImageView, seven TextViews and a
 * RadioButton, all found once under the root by bind. The private constructor only stores what
 * bind hands it. bind reaches that constructor only after every lookup succeeded, so no field of a
 * built binding is null. The binding keeps no state beyond these references, and getRoot returns
 * the view that was passed to bind.
 */
package com.telrelia.mirrorhelper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrelia.mirrorhelper.R;

/**
 * View binding for R.layout.dialog_hide_vip, written by hand in the shape of the generated ones.
 */
public final class DialogHideVipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvMinutes;
    @NonNull
    public final android.widget.TextView tvSeconds;
    @NonNull
    public final android.widget.TextView tvMilli;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvCostPrice;
    /**
     * Typed as RadioButton. If the layout defines this id on another widget type, the generic
     * lookup's result fails its cast inside bind.
     */
    @NonNull
    public final android.widget.RadioButton cbPayWx;
    @NonNull
    public final android.widget.TextView btnPay;

    /**
     * Argument order must match the order of the fields and of the lookups in bind, since every
     * parameter has the same TextView type except three. Swapping two TextView arguments would
     * still compile.
     */
    private DialogHideVipBinding(@NonNull View rootView, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvMinutes, @NonNull android.widget.TextView tvSeconds, @NonNull android.widget.TextView tvMilli, @NonNull android.widget.TextView tvPrice, @NonNull android.widget.TextView tvCostPrice, @NonNull android.widget.RadioButton cbPayWx, @NonNull android.widget.TextView btnPay) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvName = tvName;
        this.tvMinutes = tvMinutes;
        this.tvSeconds = tvSeconds;
        this.tvMilli = tvMilli;
        this.tvPrice = tvPrice;
        this.tvCostPrice = tvCostPrice;
        this.cbPayWx = cbPayWx;
        this.btnPay = btnPay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHideVipBinding bind(@NonNull View rootView) {
        int id;
        // The nine lookups run top to bottom. The first null leaves the block with id set to that
        // view's id, so a layout missing both tv_price and btn_pay reports tv_price only.
        missingId: {
            id = R.id.iv_close;
            android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;

            id = R.id.tv_name;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;

            id = R.id.tv_minutes;
            android.widget.TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvMinutes == null) break missingId;

            id = R.id.tv_seconds;
            android.widget.TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
            if (tvSeconds == null) break missingId;

            id = R.id.tv_milli;
            android.widget.TextView tvMilli = ViewBindings.findChildViewById(rootView, id);
            if (tvMilli == null) break missingId;

            id = R.id.tv_price;
            android.widget.TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) break missingId;

            id = R.id.tv_cost_price;
            android.widget.TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCostPrice == null) break missingId;

            id = R.id.cb_pay_wx;
            android.widget.RadioButton cbPayWx = ViewBindings.findChildViewById(rootView, id);
            if (cbPayWx == null) break missingId;

            id = R.id.btn_pay;
            android.widget.TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) break missingId;
            return new DialogHideVipBinding(rootView, ivClose, tvName, tvMinutes, tvSeconds, tvMilli, tvPrice, tvCostPrice, cbPayWx, btnPay);
        }
        // Converts the id kept from the failed lookup into a readable resource name for the
        // message. An id that is not a resource makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
