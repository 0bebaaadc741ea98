/*
 * Shows a popup tied to a Fragment that cannot be closed by outside taps or the back key. Its
 * single button runs the caller's callback and then dismisses, so that button is the only exit.
 */
package com.telrelia.mirrorhelper.dialog

import android.view.View
import androidx.fragment.app.Fragment
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogPermissionBinding
import razerdp.basepopup.BasePopupWindow

class PermissionDialog(fragment: Fragment) : BasePopupWindow(fragment) {

    private var onClickCallback: (() -> Unit)? = null
    private lateinit var binding: DialogPermissionBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogPermissionBinding.bind(contentView)
        initView()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_permission))
        setOutSideDismiss(false)
        // With back press disabled as well, the user cannot leave without going through
        // btnPermission.
        setBackPressEnable(false)
        setOutSideTouchable(false)
    }

    private fun initView() {
        binding.btnPermission.setOnClickListener {
            onClickCallback?.invoke()
            dismiss()
        }
    }

    /**
     * The callback is stored before showing; a later call overwrites it.
     */
    fun show(onClickCallback: () -> Unit) {
        this.onClickCallback = onClickCallback
        showPopupWindow()
    }
}
