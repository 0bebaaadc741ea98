/*
 * Extension helpers: a reified startActivity shortcut and two remote ad-config lookups keyed by
 * the receiver string.
 */
package com.telrelia.mirrorhelper.util

import android.content.Context
import android.content.Intent
import com.common.theone.interfaces.common.admodel.AdConfigs

/**
 * block runs before startActivity, so any extras or flags it sets on the Intent are used in the
 * launch.
 */
inline fun <reified T> startAc(context: Context, block: (Intent) -> Unit) {
    val intent = Intent(context, T::class.java)
    block(intent)
    context.startActivity(intent)
}

fun String.switch_(): Boolean {
    return AdConfigs.getInstance().isAdConfigsDisplay(this, false)
}

fun String.configsType(): Int {
    return AdConfigs.getInstance().getAdConfigsType(this, 1)
}
