/*
 * Shows the terms text in a full-screen dialog that back and outside taps cannot close, with the
 * privacy and agreement titles made clickable. Each title appears twice in the formatted text, and
 * the first and last bracketed occurrence of each gets its own PrivateClickSpan. The confirm and
 * cancel buttons each dismiss the dialog and then report to the optional listener the caller set.
 */
package com.telrelia.mirrorhelper.ui.splash

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telrelia.mirrorhelper.R

class PrivateDialog : DialogFragment() {

    interface OnClickListener {
        fun onSubmit()
        fun onCancel()
    }

    companion object {
        fun newInstance(): PrivateDialog {
            return PrivateDialog()
        }
    }

    var onClickListener: OnClickListener? = null

    override fun onStart() {
        super.onStart()
        // The size is set in onStart, once the dialog's window exists, so the layout fills the
        // screen.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_private_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With both cancel paths turned off, only the two buttons can close the dialog.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
        initView()
        initEvent()
    }

    private fun initView() {
        val privateTitle: String = getString(R.string.user_terms_private)
        val agreementTitle: String = getString(R.string.user_terms_agreement)
        // The template takes six arguments: the app name, the privacy title and the agreement
        // title, then the same three again.
        val textContent = String.format(getString(R.string.user_terms_content), getString(R.string.app_name), privateTitle, agreementTitle, getString(R.string.app_name), privateTitle, agreementTitle)
        val firstPrivateStart: Int = textContent.indexOf("《${privateTitle}》",0,false)
        // Adding 2 covers the 《 and 》 around the title: a 4-character title found at index 10
        // gives the range 10 to 16, end exclusive.
        val firstPrivateEnd = firstPrivateStart + privateTitle.length + 2

        val firstAgreementStart: Int = textContent.indexOf("《${agreementTitle}》",0,false)
        val firstAgreementEnd = firstAgreementStart + agreementTitle.length + 2

        // lastIndexOf finds the second occurrence; if a title appears only once, both of its spans
        // get the same range.
        val secondPrivateStart = textContent.lastIndexOf("《${privateTitle}》")
        val secondPrivateEnd = secondPrivateStart + privateTitle.length + 2

        val secondAgreementStart = textContent.lastIndexOf("《${agreementTitle}》")
        val secondAgreementEnd = secondAgreementStart + agreementTitle.length + 2

        val style = SpannableString(textContent)
        style.setSpan(context?.let { PrivateClickSpan(privateTitle, it) }, firstPrivateStart, firstPrivateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(context?.let { PrivateClickSpan(agreementTitle, it) }, firstAgreementStart, firstAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(context?.let { PrivateClickSpan(privateTitle, it) }, secondPrivateStart, secondPrivateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.setSpan(context?.let { PrivateClickSpan(agreementTitle, it) }, secondAgreementStart, secondAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_content).text = style
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the links would not respond.
        requireView().findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initEvent() {
        requireView().findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The dialog is dismissed before the listener runs, so the caller's follow-up happens
            // after it has closed.
            dismiss()
            onClickListener?.onSubmit()
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            onClickListener?.onCancel()
        }
    }

    fun setItemOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }
}
