/*
 * Shows a storage-permission prompt with confirm and cancel buttons. It can be built from a
 * Context or a Fragment, and both constructors set the same layout and block outside dismissal.
 * show stores the confirm callback, optionally overrides the title and content text, and then
 * displays the popup.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.databinding.DialogStoragePermissionBinding
import com.tencent.mmkv.MMKV
import razerdp.basepopup.BasePopupWindow

class RequestPermissionDialog : BasePopupWindow{

    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_storage_permission))
        setOutSideDismiss(false)
    }
    private  var onSureClickCallback: (() -> Unit)? = null
    private val kv: MMKV = MMKV.defaultMMKV()

    private lateinit var binding: DialogStoragePermissionBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogStoragePermissionBinding.bind(contentView)
        initView()
    }

    private fun initView() {
        binding.tvKnow.setOnClickListener {
            onSureClickCallback?.invoke()
            dismiss()
        }

        // Cancel only dismisses the popup; the stored confirm callback is not run.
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
        // An empty or default title leaves whatever text the layout already holds; the same
        // applies to content below.
        if (!TextUtils.isEmpty(title)){
            binding.tvTitle.setText(title)
        }
        if (!TextUtils.isEmpty(content)){
            binding.tvContent.setText(content)
        }

        showPopupWindow()
    }

    /**
     * Mirrors the Context constructor, so any change to layout or dismissal settings must be made
     * in both.
     */
    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_storage_permission))
        setOutSideDismiss(false)
    }



}
