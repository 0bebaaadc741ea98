/*
 * DialogFragment base whose show and dismissAllowingStateLoss do nothing when the FragmentManager
 * is destroyed or, on API 26 and up, has saved its state. They also swallow exceptions, so a call
 * at the wrong moment is dropped instead of crashing. show records the manager that
 * dismissAllowingStateLoss checks later.
 */
package com.telrelia.mirrorhelper.base

import android.os.Build
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialog : DialogFragment() {

    private var manager: FragmentManager? = null

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (manager.isDestroyed) {
                return
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (manager.isStateSaved) return
                }
            }
            this.manager = manager
            // Queues removal of this instance ahead of the add made by super.show.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            // If show never stored a manager, the dismiss proceeds without checks.
            if (manager == null) {
            } else {
                if (manager?.isDestroyed == true) return
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (manager?.isStateSaved == true) return
                }
            }
        } catch (e: Exception) {
        }
        // Also reached when one of the checks above threw.
        super.dismissAllowingStateLoss()
    }

}
