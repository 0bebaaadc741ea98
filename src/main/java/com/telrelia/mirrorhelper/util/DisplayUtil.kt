/*
 * Reads the screen width in pixels and converts dp to px, rounding half up: 10 dp at density 2.75
 * gives 28.
 */
package com.telrelia.mirrorhelper.util

import android.content.Context

object DisplayUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun dip2px(context: Context, dpValue: Float): Int = (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
