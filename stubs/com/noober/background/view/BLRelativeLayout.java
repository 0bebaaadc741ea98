// Stand-in for BackgroundLibrary's BLRelativeLayout (com.noober.background): a plain RelativeLayout. The
// library's bl_* background attributes are not read; layouts give the background with android:background.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BLRelativeLayout extends RelativeLayout {
    public BLRelativeLayout(Context context) {
        super(context);
    }

    public BLRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
