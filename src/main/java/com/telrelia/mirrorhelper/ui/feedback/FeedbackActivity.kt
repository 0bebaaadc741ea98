/*
 * Collects feedback text and an optional phone number from the data-bound layout and sends them
 * through FeedbackFactory, closing the screen once the request succeeds. initView puts the view
 * model and a ClickProxy into the binding, so the layout's submit action reaches
 * ClickProxy.submit, which checks the input and then chooses a request overload based on whether a
 * phone number was entered.
 */
package com.telrelia.mirrorhelper.ui.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.common.theone.interfaces.common.factory.FactoryCallBack
import com.common.theone.interfaces.common.factory.FeedbackFactory
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityFeedbackBinding
import com.luck.picture.lib.utils.ToastUtils

/**
 * @desc 意见反馈
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(
                Intent(context, FeedbackActivity::class.java)
            )
        }
    }

    private val layoutId = R.layout.activity_feedback

    /**
     * Created lazily through NewInstanceFactory, so it is scoped to this activity and first built
     * when initView binds it.
     */
    val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[FeedbackViewModel::class.java]
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.vm = viewModel
        binding.click = ClickProxy()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitleName).text = "意见反馈"
    }

    inner class ClickProxy : BaseClickProxy() {
        fun submit() {
            // Both inputs are trimmed, so content made only of spaces counts as empty and is
            // rejected below with a toast.
            val content = binding.etFeedback.text.toString().trim()
            val phone = binding.etPhone.text.toString().trim()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(this@FeedbackActivity, "请输入您的建议或意见。")
                return
            }
            val callBack: FactoryCallBack = object : FactoryCallBack {
                override fun onSuccess() {
                    finish()
                }

                // Failure is ignored, so the screen stays open with the typed text intact and no
                // message is shown.
                override fun onError() {}
            }
            // A phone of "  " trims to empty and takes the two-argument call; any non-empty phone
            // goes to the four-argument call, with an empty string as its second argument.
            if (TextUtils.isEmpty(phone)) {
                FeedbackFactory.getInstance().requestData(content, callBack)
            } else {
                FeedbackFactory.getInstance().requestData(content, "", phone, callBack)
            }
        }

    }

}
