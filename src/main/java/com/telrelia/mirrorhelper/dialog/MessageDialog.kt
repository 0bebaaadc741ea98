/*
 * Shows a message popup whose confirm button closes it; taps outside neither close it nor reach
 * the screen behind. When its view is created while both App.isShowZfbAutoDialog and the
 * "show_zhb_auto_dialog" ad-config switch are on, it clears that flag and starts a countdown. The
 * countdown updates the button text on each tick and dismisses the popup when it finishes.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogMessageBinding
import com.telrelia.mirrorhelper.util.Utils
import kotlinx.coroutines.Job
import razerdp.basepopup.BasePopupWindow

class MessageDialog(context: Context) : BasePopupWindow(context) {

    lateinit var binding: DialogMessageBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogMessageBinding.bind(contentView)
        initView()
        if (App.isShowZfbAutoDialog && AdConfigs.getInstance().isAdConfigsDisplay("show_zhb_auto_dialog",false)) {
            // The shared flag is cleared before the countdown starts, so later dialogs skip the
            // countdown unless something sets the flag again.
            App.isShowZfbAutoDialog = false
            closeJob.start()
        }
    }

    // Counts down on the confirm button and closes the dialog when it ends
    private val closeJob: Job by lazy {
        // Building the job casts the dialog's context to AppCompatActivity, so that context must
        // be one; the countdown runs in that activity's lifecycleScope.
        Utils.countDownCoroutines(
            2,
            onTick = { i ->
                binding.tvSure.text = "好的(${i+1})"
            },
            onFinish = {
                dismiss()
            },
            scope = (context as AppCompatActivity).lifecycleScope
        )
    }

    init {
        setContentView(createPopupById(R.layout.dialog_message))
        setOutSideDismiss(false)
        setOutSideTouchable(false)
    }

    private fun initView() {
        binding.tvSure.setOnClickListener {
            dismiss()
        }
    }
    fun show() {
        showPopupWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a countdown still running, so its onFinish does not call dismiss
        // on a destroyed popup.
        closeJob.cancel()
    }
}
