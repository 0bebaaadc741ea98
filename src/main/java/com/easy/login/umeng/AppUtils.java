/*
 * Converts between dp and pixels using the display density, and reads the default display's pixel
 * size; BaseUIConfig combines both to get the screen size in dp.
 */
package com.easy.login.umeng;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class AppUtils {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 50 dp at density 2.75 gives
     * 138 px; if reading the density throws, the input is returned unconverted.
     */
    public static int dp2px(Context context, float dpValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    /**
     * Same rounding in reverse, e.g. 1080 px at density 3 gives 360 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }
    /**
     * Without a window manager the metrics keep their zero defaults, so this returns 0.
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        if (null != wm) {
            Display defaultDisplay = wm.getDefaultDisplay();
            defaultDisplay.getMetrics(metric);
        }
        return (int) metric.heightPixels;
    }

    /**
     * Width counterpart of the height method; it likewise returns 0 when no window manager is
     * available.
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        if (null != wm) {
            wm.getDefaultDisplay().getMetrics(metric);
        }
        return (int) metric.widthPixels;
    }
}
