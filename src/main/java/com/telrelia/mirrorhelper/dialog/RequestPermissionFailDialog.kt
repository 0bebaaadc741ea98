/*
 * Shows a follow-up popup for a storage permission that was not granted. Its to-setting button
 * runs the caller's callback and then dismisses, while cancel only dismisses. show sets the
 * callback and any non-empty title or content before displaying. The Context and Fragment
 * constructors each apply the same layout and block outside dismissal.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogUnopenStoragePermissionBinding
import razerdp.basepopup.BasePopupWindow

class RequestPermissionFailDialog : BasePopupWindow{

    private  var onSureClickCallback: (() -> Unit)? = null
    private  var onCancelClickCallback: (() -> Unit)? = null

    private lateinit var binding: DialogUnopenStoragePermissionBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogUnopenStoragePermissionBinding.bind(contentView)
        initView()
    }

    private fun initView() {
        // The callback runs before dismiss, so the caller acts while the popup is still showing.
        binding.tvTosetting.setOnClickListener {
            onSureClickCallback?.invoke()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    fun show(
        title:String="",
        content:String="",
        onSureClickCallback:()->Unit
    ) {
        this.onSureClickCallback = onSureClickCallback
        // Passing "" for title or content keeps the layout's own text instead of blanking the
        // field.
        if (!TextUtils.isEmpty(title)){
            binding.tvTitle.setText(title)
        }
        if (!TextUtils.isEmpty(content)){
            binding.tvContent.setText(content)
        }

        showPopupWindow()
    }



    /**
     * Both constructors repeat the same setup, so a layout change must be made in each.
     */
    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_unopen_storage_permission))
        setOutSideDismiss(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_unopen_storage_permission))
        setOutSideDismiss(false)
    }



}
