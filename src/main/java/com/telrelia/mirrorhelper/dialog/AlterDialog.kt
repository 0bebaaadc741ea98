/*
 * Yes/no popup that cannot be dismissed by a tap outside it. Both constructors inflate the same
 * layout, and onViewCreated binds the views and wires the two buttons. A show overload then stores
 * the callbacks, fills any non-empty texts and displays the popup. Either button runs its stored
 * callback and then dismisses the popup.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogAlterBinding
import razerdp.basepopup.BasePopupWindow

class AlterDialog : BasePopupWindow {

    /**
     * Assigned in onViewCreated, so show works only after the content view has been created.
     */
    private lateinit var binding: DialogAlterBinding
    /**
     * These callbacks stay stored after dismiss, so a later show that omits one keeps the earlier
     * one.
     */
    private var onSureClickCallback: (() -> Unit)? = null
    private var onCancelClickCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_alter))
        setOutSideDismiss(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_alter))
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAlterBinding.bind(contentView)
        initView()
    }

    private fun initView() {
        binding.tvSure.setOnClickListener {
            onSureClickCallback?.invoke()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            onCancelClickCallback?.invoke()
            dismiss()
        }
    }

    /**
     * Replaces only the sure callback, so a cancel callback set by an earlier call stays in place.
     * An empty message or title keeps the text already on the view.
     */
    fun show(message: String = "", sureTitle: String = "", onSureClickCallback: () -> Unit) {
        this.onSureClickCallback = onSureClickCallback
        if (!TextUtils.isEmpty(message)) {
            binding.tvTitle.setText(message)
        }
        if (!TextUtils.isEmpty(sureTitle)) {
            binding.tvSure.setText(sureTitle)
        }
        showPopupWindow()
    }

    /**
     * Sets both callbacks. As with the other overload, an empty string for any text leaves that
     * view's current text unchanged.
     */
    fun show(
        message: String = "",
        sureTitle: String = "",
        onSureClickCallback: () -> Unit,
        cancelTitle: String = "",
        onCancelClickCallback: () -> Unit
    ) {
        this.onSureClickCallback = onSureClickCallback
        this.onCancelClickCallback = onCancelClickCallback
        if (!TextUtils.isEmpty(message)) {
            binding.tvTitle.setText(message)
        }
        if (!TextUtils.isEmpty(sureTitle)) {
            binding.tvSure.setText(sureTitle)
        }
        if (!TextUtils.isEmpty(cancelTitle)) {
            binding.tvCancel.setText(cancelTitle)
        }
        showPopupWindow()
    }

}
