/*
 * Activity that shows a fixed notice that a minor can't play at this time. showNotice builds the
 * screen in code and is shared with TimeOverDialogActivity, which passes its own text.
 */
package com.ixmebex.validate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells a minor that play is not allowed now.
 */
public class CantPlayDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showNotice(this, "根据防沉迷规定，未成年人当前时段不能进行游戏");
    }

    /** A text and a button that closes the screen. */
    static void showNotice(Activity activity, String text) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(activity);
        textView.setText(text);
        Button button = new Button(activity);
        button.setText("知道了");
        // The button is the only control on the screen, and it finishes the activity that was
        // passed in, not a fixed one.
        button.setOnClickListener(v -> activity.finish());
        layout.addView(textView);
        layout.addView(button);
        // This layout replaces the activity's whole content view.
        activity.setContentView(layout);
    }
}
