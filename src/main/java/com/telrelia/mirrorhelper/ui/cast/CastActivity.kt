/*
 * Screen-casting entry screen with a fixed title, a back button and a click proxy bound to the
 * layout, which starts system casting or opens one of two help pages in a web view. toCast logs an
 * event and then tries several casting-settings intent actions in turn. It stops at the first
 * action an activity accepts and shows a toast if none does.
 */
package com.telrelia.mirrorhelper.ui.cast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityCastBinding
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.util.EventUtil
import com.luck.picture.lib.utils.ToastUtils

class CastActivity : BaseActivity<ActivityCastBinding>() {
    override fun getLayoutId() = R.layout.activity_cast

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvTitleName).text = "镜像投屏"
        binding.click = ClickProxy()

    }

    companion object {

        fun actionStart(context: Context) {
            val intent = Intent(context, CastActivity::class.java)
            context.startActivity(intent)
        }
    }

    inner class ClickProxy {
        fun toCast() {
            // The event is logged before any launch is tried, so it is recorded even when no
            // screen opens.
            EventUtil.onEvent(this@CastActivity,"cast_phone_success")
            try {
                // startActivity throws when no activity handles the action, so each catch falls
                // through to the next candidate; the order decides which screen opens when several
                // exist.
                startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
                return
            } catch (ignored: Exception) {
            }
            try {
                startActivity(Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"))
                return
            } catch (ignored: Exception) {
            }
            try {
                startActivity(Intent("android.settings.CAST_SETTINGS"))
                return
            } catch (ignored: Exception) {
            }

            try {
                startActivity(Intent("com.htc.wifidisplay.CONFIGURE_MODE_NORMAL"))
                return
            } catch (ignored: Exception) {
            }

            ToastUtils.showToast(this@CastActivity,"在您的网络上找不到兼容的设备。")
        }
        fun toTvWeb() {
            WebViewActivity.newInstance(this@CastActivity, "", "http://cdn.app.example/7b36956f-2e4e-412c-bda3-7647f6de28c2_f_928579403.html")

        }

        fun toPcWeb() {
            WebViewActivity.newInstance(this@CastActivity, "", "http://cdn.app.example/7b36956f-2e4e-412c-bda3-7647f6de28c2_f_926437334.html")

        }
    }
}
