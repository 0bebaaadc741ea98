/*
 * Rounds half up: 15 dp at density 1.5 gives 22.5 + 0.5, so 23. A null context truncates dp and
 * returns it unscaled.
 */
package com.torrivio.sdk.source.csj.utils;

import android.content.Context;

/**
 * 穿山甲广告位尺寸换算（dp 转 px）
 */
public class UIUtils {

    public static int dp2px(Context context, float dp) {
        if (context == null) {
            return (int) dp;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
