/*
 * Offers the user two unlock choices for a reward-ad prompt and logs an analytics event for each
 * step. Opening is logged from onViewCreated. The VIP button opens VipActivity, and the
 * single-unlock button runs the caller's callback; both then dismiss. The close icon dismisses
 * without logging.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogRewardAdBinding
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.util.EventUtil
import razerdp.basepopup.BasePopupWindow

class RewardAdDialog : BasePopupWindow{

    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_reward_ad))
        setOutSideDismiss(false)
    }

    private var onClickCallback: (() -> Unit)? = null
    private lateinit var binding: DialogRewardAdBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogRewardAdBinding.bind(contentView)
        initView()
    }

    private fun initView() {
        // This event is sent from onViewCreated rather than from show, so it tracks view creation,
        // not each call to show.
        EventUtil.onEventByType(context, "dialog_reward_ad", "dialog_open")
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnPerpetual.setOnClickListener {
            EventUtil.onEventByType(context, "dialog_reward_ad", "dialog_vip_unlock")
            // This path opens the VIP screen and never invokes the stored callback.
            VipActivity.actionStart(context, "form_reward_dialog")
            dismiss()
        }
        binding.btnSingle.setOnClickListener {
            EventUtil.onEventByType(context, "dialog_reward_ad", "dialog_one_unlock")
            // Only this button runs the callback set by show; the close icon and the VIP button
            // skip it.
            onClickCallback?.invoke()
            dismiss()
        }
    }

    fun show(onClickCallback: () -> Unit) {
        this.onClickCallback = onClickCallback
        showPopupWindow()
    }

    /**
     * Fragment counterpart of the Context constructor with the same layout and outside-dismiss
     * setting.
     */
    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_reward_ad))
        setOutSideDismiss(false)
    }
}
