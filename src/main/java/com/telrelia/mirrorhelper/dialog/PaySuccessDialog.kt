/*
 * Shows a payment-success popup whose only way out is its confirm button, since outside taps are
 * ignored. Tapping that button runs the caller's callback and then dismisses.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.view.View
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogPaySuccessBinding
import razerdp.basepopup.BasePopupWindow

class PaySuccessDialog(context: Context) : BasePopupWindow(context) {

    private var onClickCallback: (() -> Unit)? = null
    private lateinit var binding: DialogPaySuccessBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogPaySuccessBinding.bind(contentView)
        initView()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_pay_success))
        setOutSideDismiss(false)
        setOutSideTouchable(false)
    }

    private fun initView() {
        binding.tvSure.setOnClickListener {
            onClickCallback?.invoke()
            dismiss()
        }
    }

    /**
     * Each call replaces any earlier callback; the button invokes whichever one was stored last.
     */
    fun show(onClickCallback: () -> Unit) {
        this.onClickCallback = onClickCallback
        showPopupWindow()
    }
}
