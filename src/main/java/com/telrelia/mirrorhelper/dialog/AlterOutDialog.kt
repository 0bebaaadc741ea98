/*
 * Inflates dialog_alter_out and reports taps on its tv_sure and tv_cancel views to an optional
 * listener. The host creates it with newInstance and registers an OnClickListener through
 * setItemOnClickListener. Each tap first dismisses the dialog, then calls onSubmit or onCancel.
 */
package com.telrelia.mirrorhelper.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseDialog

/**
 * Asks the user to confirm cancelling the account.
 */
class AlterOutDialog : BaseDialog() {

    interface OnClickListener {
        fun onSubmit()
        fun onCancel()
    }

    companion object {
        fun newInstance(): AlterOutDialog {
            return AlterOutDialog()
        }
    }

    /**
     * Held only in this field, so taps just dismiss until setItemOnClickListener is called.
     * Passing null clears it.
     */
    private var onClickListener: OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so container only supplies layout parameters and the returned
        // view is attached by whoever called onCreateView.
        return inflater.inflate(R.layout.dialog_alter_out, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Dismissal comes before the callback, so it happens even when no listener is set or
            // the listener throws.
            dismiss()
            onClickListener?.onSubmit()
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Same order as the confirm button: dismiss first, then the optional onCancel.
            dismiss()
            onClickListener?.onCancel()
        }
    }

    fun setItemOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }
}
