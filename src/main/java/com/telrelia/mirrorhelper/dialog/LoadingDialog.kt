/*
 * Shows a popup with a tinted indeterminate progress spinner and an optional description line. The
 * close icon calls DlnaHelper.stop() before dismissing.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogLoadingBinding
import com.telrelia.mirrorhelper.util.DlnaHelper
import razerdp.basepopup.BasePopupWindow

class LoadingDialog : BasePopupWindow {

    private lateinit var binding: DialogLoadingBinding

    /**
     * Outside taps and back press are disabled, so the popup stays until the close icon is tapped
     * or code dismisses it.
     */
    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_loading))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_loading))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogLoadingBinding.bind(contentView)
        initView()
    }

    private fun initView() {
        //进度条颜色
        binding.progress.indeterminateDrawable
                .setColorFilter(ContextCompat.getColor(context, R.color.progressColor),
                        PorterDuff.Mode.MULTIPLY)

        binding.ivClose.setOnClickListener {
            DlnaHelper.stop()
            dismiss()
        }
    }

    /**
     * An empty desc leaves tvDesc unchanged, so text from an earlier show() on the same instance
     * stays visible.
     */
    fun show(desc: String = "") {
        if (!TextUtils.isEmpty(desc)) {
            binding.tvDesc.text = desc
        }
        showPopupWindow()
    }

    private fun initEvent() {

    }

}
