/*
 * Shows a popup that offers unlocking through the VIP screen, and logs analytics events when it
 * opens, when it closes and when the VIP option is chosen. Both constructors load the same layout
 * and turn off dismissal by outside touch. onViewCreated then binds the views and wires the
 * buttons, so binding can be used only after that callback. Callers open the popup through show.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogUnlockAdBinding
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.util.EventUtil

import razerdp.basepopup.BasePopupWindow

class UnlockAdDialog : BasePopupWindow {
    private lateinit var binding: DialogUnlockAdBinding

    constructor(context: Context) : super(context) {
        contentView = createPopupById(R.layout.dialog_unlock_ad)
        // Tapping outside never closes it; only the two close views or the VIP button dismiss it.
        setOutSideDismiss(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        contentView = createPopupById(R.layout.dialog_unlock_ad)
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogUnlockAdBinding.bind(contentView)
        initView()
    }

    private fun initView() {
        EventUtil.onEventByType(context,"dialog_unlock_ad","dialog_open")
        binding.tvClose.setOnClickListener {
            EventUtil.onEventByType(context,"dialog_unlock_ad","dialog_close")
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            EventUtil.onEventByType(context,"dialog_unlock_ad","dialog_close")
            dismiss()
        }
        binding.btnPerpetual.setOnClickListener {
            EventUtil.onEventByType(context,"dialog_unlock_ad","dialog_vip_unlock")
            // Passes a fixed source tag to the VIP screen, then dismisses the popup.
            VipActivity.actionStart(context,"form_unlock_dialog")
            dismiss()
        }
    }

    fun show() {
        showPopupWindow()
    }
}
