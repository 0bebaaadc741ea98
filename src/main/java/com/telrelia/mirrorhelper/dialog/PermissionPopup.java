/*
 * Shows a popup built from the permission_layout resource with a title and a message. The two text
 * views are looked up in onViewCreated and filled in by setString, which the constructor calls
 * right after setContentView.
 */
package com.telrelia.mirrorhelper.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelia.mirrorhelper.R;

import razerdp.basepopup.BasePopupWindow;

public class PermissionPopup extends BasePopupWindow {
    private TextView tvTitle, tvMessage;

    public PermissionPopup(Context context, String title, String message) {
        super(context);
        setContentView(R.layout.permission_layout);
        setString(title, message);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvMessage = contentView.findViewById(R.id.tv_message);
    }

    /**
     * Returns this so calls can be chained. It needs tvTitle and tvMessage to have been found
     * already, otherwise it throws NullPointerException.
     */
    public PermissionPopup setString(String title, String message) {
        tvTitle.setText(title);
        tvMessage.setText(message);
        return this;
    }
}
