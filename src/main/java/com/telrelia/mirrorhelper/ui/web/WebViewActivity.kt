/*
 * Shows a web page without casting, collecting or ads, with the same WebView settings as
 * WebActivity. http and https links load in place, and any other scheme is sent as a browsable
 * ACTION_VIEW intent to whichever app handles it. When a page finishes, the toolbar takes the page
 * title if the intent gave none, and the page's global JavaScript function webViewReady is invoked
 * through a javascript: url. Views are looked up with findViewById on each use instead of through
 * the binding.
 */
package com.telrelia.mirrorhelper.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityWebViewBinding

/**
 * web页面
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {
    companion object {
        private const val WEB_VIEW_URL = "url"
        private const val WEB_VIEW_TITLE = "title"
        /**
         * Same extra keys as WebActivity, but starts this activity.
         */
        fun newInstance(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(WEB_VIEW_URL, url)
            intent.putExtra(WEB_VIEW_TITLE, title)
            context.startActivity(intent)
        }
    }

    private val url: String? by lazy { intent.getStringExtra(WEB_VIEW_URL) }

    private val pageTitle: String? by lazy { intent.getStringExtra(WEB_VIEW_TITLE) }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        //webView 设置
        val settings: WebSettings = findViewById<WebView>(R.id.webView).settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true

        settings.pluginState = WebSettings.PluginState.ON
        settings.loadsImagesAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true
        settings.setTextZoom(100)

        // Only null skips this; an empty title is set as empty and is then replaced by the page
        // title in onPageFinished.
        if (null != pageTitle) {
            findViewById<TextView>(R.id.tvTitleName).setText(pageTitle)
        }

        if (!TextUtils.isEmpty(url)) {
            findViewById<WebView>(R.id.webView).loadUrl(url!!)

            findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String,
                ): Boolean {
                    // Every path returns true, so the WebView never loads a url by itself; a
                    // failed activity start is caught and the url is dropped.
                    var isBrowserPlay = false
                    try {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url)
                        } else {
                            // A tel: or custom-scheme link, for example, opens in whatever app is
                            // registered for it.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            this@WebViewActivity.startActivity(intent)
                        }
                        isBrowserPlay = true //表示程序已处理该URL, WebView不处理
                    } catch (e: Exception) {
                        isBrowserPlay = true
                    }
                    return isBrowserPlay
                }

                override fun onReceivedSslError(
                    view: WebView,
                    handler: SslErrorHandler,
                    error: SslError,
                ) {
                    super.onReceivedSslError(view, handler, error)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)

                    // The page title is used only when the intent brought none and the page has
                    // one.
                    if (TextUtils.isEmpty(pageTitle) && null != view.title) {
                        try {
                            findViewById<TextView>(R.id.tvTitleName).setText(view.title)
                        } catch (e: Exception) {
                        }
                    }
                    //调用页面js方法
                    loadUrl("webViewReady")
                }

            }
        }
    }

    /**
     * Runs the page's global JavaScript function of that name with no arguments, skipped for a
     * null or empty name.
     */
    private fun loadUrl(functionName: String?) {
        if (!TextUtils.isEmpty(functionName) && findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView).loadUrl("javascript:$functionName()")
        }
    }

    override fun finish() {
        // The WebView is fetched before the view tree is removed, because afterwards findViewById
        // no longer finds it; onDestroy's lookup then finds nothing and skips a second destroy.
        val webView = findViewById<WebView>(R.id.webView)
        (window.decorView as ViewGroup).removeAllViews()
        webView?.destroy()
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<WebView>(R.id.webView) != null) {
            findViewById<WebView>(R.id.webView).destroy()
        }
    }
}
