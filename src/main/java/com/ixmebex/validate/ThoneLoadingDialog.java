package com.ixmebex.validate;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * A small waiting dialog with one line of text; it can't be cancelled by the user.
 */
public class ThoneLoadingDialog extends Dialog {

    private final TextView textView;

    public ThoneLoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        textView = new TextView(context);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        setContentView(textView);
    }

    public void show(String text) {
        textView.setText(text);
        show();
    }
}
