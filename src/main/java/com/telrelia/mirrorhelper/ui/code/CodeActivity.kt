/*
 * Screen for connecting by a screen-cast code. The back icon closes it, and the link button logs a
 * "link_code" event and rejects an empty code with a toast. Otherwise it shows a lazily built
 * loading dialog, and a delayed UI-thread check dismisses that dialog with a timeout toast.
 */
package com.telrelia.mirrorhelper.ui.code

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityCodeBinding
import com.telrelia.mirrorhelper.dialog.LoadingDialog
import com.telrelia.mirrorhelper.util.EventUtil
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.ToastUtils

class CodeActivity : BaseActivity<ActivityCodeBinding>() {

    override fun getLayoutId() = R.layout.activity_code

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CodeActivity::class.java))
        }
    }

    /**
     * Built on the first valid tap and reused after that, so every tap shows and checks this one
     * dialog instance.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }


    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitleName).text = "投屏码连接"

        findViewById<Button>(R.id.btn_link).setOnClickListener {
            EventUtil.onEvent(this, "link_code")
            // TextUtils.isEmpty is true only for null or zero length, so a code made only of
            // spaces counts as input.
            if (TextUtils.isEmpty(
                    findViewById<EditText>(R.id.et_code)
                        .text.toString()
                )
            ) {
                ToastUtils.showToast(this, "请输入投屏码")
                return@setOnClickListener
            }
            loadingDialog.show()
            // Still loading after 3 seconds counts as a connection timeout
            PictureThreadUtils.runOnUiThreadDelayed({
                // Each tap schedules its own check, so an earlier tap's check can dismiss a dialog
                // shown again by a later tap. The isShowing test stops a second toast when the
                // dialog is already gone.
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                    ToastUtils.showToast(this, "连接超时，请检查投屏码")
                }
            }, 3000)
        }
    }

    inner class ClickProxy : BaseClickProxy()

}
