/*
 * Makes a span of dialog text look and act like a link to one of two web pages. It draws in the
 * primary color without an underline. A click records a flag and then opens the privacy or
 * agreement page in a web view, chosen by the title.
 */
package com.telrelia.mirrorhelper.ui.splash

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.common.theone.utils.ConfigUtils
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.util.DataHelper

class PrivateClickSpan(private val title: String, private val context: Context) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false //去下划线
        ds.color = context.resources.getColor(R.color.colorPrimary)
    }

    override fun onClick(widget: View) {
        if (TextUtils.isEmpty(title)) {
            return
        }
        // Any title without this phrase opens the agreement URL, not only the agreement title.
        if (title.contains("隐私政策")) {
            DataHelper.setBoolean("privateLinkClick", true)//点击过链接
            WebViewActivity.newInstance(context, title, ConfigUtils.getPrivateUrl())
        } else {
            DataHelper.setBoolean("privateLinkClick", true)//点击过链接
            WebViewActivity.newInstance(context, title, ConfigUtils.getAgreementUrl())
        }
    }
}
