/*
 * Notice popup with a close button and a checkbox. Checking the box stores the "do not alert
 * again" choice through DataHelper.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.view.View
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogChannelAlterBinding
import com.telrelia.mirrorhelper.util.DataHelper
import razerdp.basepopup.BasePopupWindow

class ChannelAlterDialog(context: Context) : BasePopupWindow(context) {

    private lateinit var binding: DialogChannelAlterBinding

    init {
        setContentView(createPopupById(R.layout.dialog_channel_alter))
        // Neither a tap outside the popup nor the back-drop area closes it, so btnCancel is the
        // only way to dismiss it.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogChannelAlterBinding.bind(contentView)
        initView()
    }

    private fun initView() {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.cbNotAlert.setOnClickListener {
            // The preference is written on every click, with the box's new checked state. The
            // choice is therefore kept even if the popup is never closed through btnCancel.
            DataHelper.setBoolean("channel_not_alert", binding.cbNotAlert.isChecked)
        }
    }

    fun show() {
        showPopupWindow()
    }

}
