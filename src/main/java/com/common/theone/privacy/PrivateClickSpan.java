/*
 * Clickable link span for the privacy-policy and user-agreement titles. A click opens
 * WebViewActivity with the span's title and a URL from PrivateParams, or from ConfigUtils when no
 * custom URL is set; drawing removes the underline and sets the color.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.common.theone.R;
import com.common.theone.utils.ConfigUtils;

public class PrivateClickSpan extends ClickableSpan {

    private Context mContext;
    private String title;
    private PrivateParams params;

    public PrivateClickSpan(Context context, String title, PrivateParams params) {
        this.mContext = context;
        this.title = title;
        this.params = params;
    }

    /**
     * With only a title, mContext and params stay null, so a click uses the clicked view's context
     * and the default URLs, and the text takes the paint's link color.
     */
    public PrivateClickSpan(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String url = "";
        // Only the exact title "隐私政策" picks the privacy URL; any other non-empty title gets the
        // agreement URL.
        if (title.equals("隐私政策")) {
            url = params == null || TextUtils.isEmpty(params.getPrivateUrl()) ? ConfigUtils.getPrivateUrl() : params.getPrivateUrl();
        } else {
            url = params == null || TextUtils.isEmpty(params.getAgreeUrl()) ? ConfigUtils.getAgreementUrl() : params.getAgreeUrl();
        }
        WebViewActivity.startActivity(mContext != null ? mContext : widget.getContext(), title, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 取消下划线
        ds.setUnderlineText(false);
        //设置文本颜色
        int textColorRes = params == null ? 0 : params.getTextColorRes();
        // A color resource of 0 means none was set, and with a context present the
        // theone_index_private_txt color is used instead.
        if (mContext == null) {
            ds.setColor(ds.linkColor);
        } else if (textColorRes != 0) {
            ds.setColor(mContext.getResources().getColor(params.getTextColorRes()));
        } else {
            ds.setColor(mContext.getResources().getColor(R.color.theone_index_private_txt));
        }
    }
}
