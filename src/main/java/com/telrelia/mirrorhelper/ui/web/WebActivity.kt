/*
 * Shows a web page in a WebView and offers to cast a media stream found on the page and to
 * bookmark the page. The WebViewClient inspects every resource request: media addresses are either
 * cut from a "url=" parameter and posted to viewModel.liveUrl, or handed to viewModel.getType,
 * while "quickapp" and ad requests get an empty response. The chrome client turns the page title
 * and url into a CollectModel posted to viewModel.collectModel. Observers on both LiveData copy
 * the values into mLiveUrl and mCollectModel and switch the toolbar icons. onPageStarted clears
 * both, so each navigation starts with nothing to cast or collect.
 */
package com.telrelia.mirrorhelper.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.data.model.CollectModel
import com.telrelia.mirrorhelper.databinding.ActivityWebBinding
import com.telrelia.mirrorhelper.dialog.ChannelAlterDialog
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.util.AdFilterTool
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnAdEventListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils

/**
 * web页面
 */
class WebActivity : BaseActivity<ActivityWebBinding>() {
    /**
     * Intent extra keys used both by newInstance and by the lazy readers below, so both sides must
     * keep the same strings.
     */
    companion object {
        private const val WEB_VIEW_URL = "url"
        private const val WEB_VIEW_TITLE = "title"
        /**
         * The title may be empty, in which case the page's own title is shown once it arrives.
         */
        fun newInstance(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(WEB_VIEW_URL, url)
            intent.putExtra(WEB_VIEW_TITLE, title)
            context.startActivity(intent)
        }
    }

    /**
     * Read once, on first access; null when the extra is missing, which skips all WebView setup in
     * initView.
     */
    private val mUrl: String? by lazy { intent.getStringExtra(WEB_VIEW_URL) }

    private val mTitle: String? by lazy { intent.getStringExtra(WEB_VIEW_TITLE) }

    /**
     * Bookmark candidate for the current page: null until the page reports a non-empty title and
     * url, and reset on every page start, so the collect button does nothing in between.
     */
    private var mCollectModel: CollectModel? = null

    /**
     * Stream address found on the current page; empty means nothing to cast.
     */
    private var mLiveUrl: String = ""

    /**
     * Built with NewInstanceFactory, so WebViewModel needs a no-argument constructor.
     */
    val viewModel: WebViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            WebViewModel::class.java
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }

        binding.ivCast.setOnClickListener {
            // With no stream found yet, the cast button only shows a hint dialog, and not even
            // that once "channel_not_alert" is stored as true.
            if (TextUtils.isEmpty(mLiveUrl)) {
                if (!DataHelper.getBoolean(
                        "channel_not_alert",
                        false
                    )
                ) {
                    ChannelAlterDialog(this).show()
                }
                return@setOnClickListener
            }

            //投屏
            if (DlnaHelper.mDeviceInfo != null && DlnaHelper.mDeviceInfo!!
                    .isConnected()
            ) {
                // Plays at once on the device held in DlnaHelper.mDeviceInfo when it reports
                // connected; otherwise the device screen is opened first.
                DlnaHelper.startPlay(this, mLiveUrl)
            } else {
                DeviceActivity.actionStart(this)
            }
        }

        binding.ivCollect.setOnClickListener {
            if (mCollectModel == null) {
                return@setOnClickListener
            }
            // Toggles the stored state and the icon, then after either branch posts
            // "event_collect_change" so other screens can reload their collect lists.
            if (DataHelper.isCollect(mCollectModel)) {
                DataHelper.delCollect(mCollectModel)
                binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect_nor)
                ToastUtils.showToast(this, "取消收藏成功")
            } else {
                DataHelper.addCollect(mCollectModel)
                binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect)
                ToastUtils.showToast(this, "收藏成功")
            }
            //收藏数据发生变化，发送通知
            LiveEventBus.get<Any>("event_collect_change").post(Any())
        }

        // postValue calls from the request thread are delivered here on the main thread, where
        // views can be touched.
        viewModel.liveUrl.observe(this) {
            mLiveUrl = it
            binding.ivCast.setImageResource(R.drawable.ic_toolbar_cast)
        }

        // The icon is checked against the stored collects for each new model, so an already saved
        // page shows as collected.
        viewModel.collectModel.observe(this) {
            mCollectModel = it
            if (DataHelper.isCollect(it)) {
                binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect)
            } else {
                binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect_nor)
            }
        }

        //webView 设置
        val settings: WebSettings = binding.webView.settings
        // Lets https pages load mixed http content in compatibility mode; this setting exists only
        // from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // Every load goes to the network, without the cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true

        settings.pluginState = WebSettings.PluginState.ON
        settings.loadsImagesAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Media may start without a tap, so the page's player can request its stream on its own.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.domStorageEnabled = true
        settings.setTextZoom(100)

        // An empty title is left for onReceivedTitle to fill in from the page.
        if (!TextUtils.isEmpty(mTitle)) {
            binding.tvTitleName.setText(mTitle)
        }

        // Without a url, nothing is loaded, no clients are set and the ad block below is skipped
        // too.
        if (!TextUtils.isEmpty(mUrl)) {
            binding.webView.loadUrl(mUrl!!)

            binding.webView.webViewClient = object : WebViewClient() {

                // Called off the main thread for every resource the page loads, which is why
                // values are posted rather than set.
                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ) : WebResourceResponse? {
                    // A plain substring test, so ".m3u8", ".flv" or ".mp4" anywhere in the address
                    // counts, query string included.
                    if (request?.url.toString().contains(".m3u8")
                        || request?.url.toString().contains(".flv")
                        || request?.url.toString().contains(".mp4")
                    ) {
                        if (request?.url.toString().contains("url=")) {
                            // For a request ending in "?url=X.m3u8", split gives the text before
                            // "url=" and "X.m3u8", and the second part is posted as the stream;
                            // with several "url=" only the text between the first two is taken.
                            val list = request?.url.toString().split("url=")
                            viewModel.liveUrl.postValue(list[1])
                        } else {
                            // A media address without a "url=" parameter is handed whole to the
                            // view model.
                            viewModel.getType(request?.url.toString())
                        }
                    } else {
                        if (request?.url.toString().contains("quickapp")) {
                            // An empty response with no mime type, encoding or data is returned
                            // instead of letting the WebView fetch the resource.
                            return WebResourceResponse(null, null, null)
                        }
                        if (AdFilterTool.isAd(view?.context, request?.url.toString())) {
                            return WebResourceResponse(null, null, null)
                        }
                    }
                    // All other requests are fetched normally.
                    return super.shouldInterceptRequest(view, request)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    Log.e("WEB", request?.url.toString())
                    // http and https links load in this same WebView and are reported as handled;
                    // other schemes return false and get the WebView's default handling.
                    if (request?.url.toString().startsWith("http:") || request?.url.toString()
                            .startsWith("https:")
                    ) {
                        view?.loadUrl(request?.url.toString())
                        return true
                    }
                    return false
                }

                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)

                    // Clearing here, before the new page reports anything, keeps a stream or title
                    // from the previous page from being cast or collected.
                    mLiveUrl = ""
                    binding.ivCast.setImageResource(R.drawable.ic_toolbar_cast_nor)
                    mCollectModel = null
                    binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect_nor)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }

                override fun onLoadResource(view: WebView?, url: String?) {
                    // Runs for each loaded resource; when one matches the host in the check,
                    // AdFilterTool.hideHtmlContent is applied to the page.
                    super.onLoadResource(view, url)
                    if (url?.contains("dingzidy.wang") == true) {
                        AdFilterTool.hideHtmlContent(view)
                    }
                }
            }

            binding.webView.webChromeClient = object : WebChromeClient() {

                override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                    super.onReceivedIcon(view, icon)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // The page title is displayed only when no title came with the intent; the
                    // CollectModel is still built either way.
                    if (TextUtils.isEmpty(mTitle)) {
                        binding.tvTitleName.setText(title)
                    }
                    // Both title and url must be non-empty, otherwise no CollectModel is posted
                    // and mCollectModel stays null.
                    if (TextUtils.isEmpty(view?.title) || TextUtils.isEmpty(view?.url)) {
                        return;
                    }
                    viewModel.collectModel.postValue(
                        CollectModel(
                            view?.title ?: "",
                            view?.url ?: ""
                        )
                    )
                }
            }

            //加载广告
            if (AdConfigs.getInstance().isAdConfigsDisplay("show_live_banner", false)
                && !DataHelper.getBoolean("privateLinkClick", false)
            ) {
                // The banner is set up only when ad config "show_live_banner" is on and
                // "privateLinkClick" is not set; toInt throws on a config value that isn't a
                // number.
                val adRefreshTime: String =
                    AdInfoVos.getInstance().getAdInfoValue("banner_refresh_time", "3")
                val refreshTime = adRefreshTime.toInt()
                val adBannerHeight: String =
                    AdInfoVos.getInstance().getAdInfoValue("banner_height", "76")
                val bannerHeight = adBannerHeight.toInt()
                // The refresh value is multiplied by 60, so the default "3" passes 180; the width
                // is fixed at 600 and the height defaults to 76.
                val bannerAdPresenter = TorriVioService.bannerAd("YOUR_BANNER_AD_ID")
                    .setRefreshTime(refreshTime * 60)
                    .setAdSize(600f, bannerHeight)
                bannerAdPresenter.showAd(
                    this,
                    binding.layoutAd as ViewGroup?,
                    object : OnAdEventListener {
                        override fun onAdShowLoaded() {}
                        override fun onAdShowLoadFail(errorCode: Int, message: String) {}
                        // The ad container becomes visible only when an ad is shown and is hidden
                        // again on close; load and render failures leave it unchanged.
                        override fun onAdShow() {
                            binding.layoutAd.visibility = View.VISIBLE
                        }

                        override fun onAdClose() {
                            binding.layoutAd.visibility = View.GONE
                        }

                        override fun onAdClick() {}
                        override fun onRenderFail(errorCode: Int, message: String) {}
                        override fun onRenderSuccess(adView: View?) {}
                    })
            } else {
                // Ads turned off by config or by "privateLinkClick" hide the ad area.
                binding.layoutAd.visibility = View.GONE
            }
        }
    }

    /**
     * Detaches the whole view tree, the WebView included, from the window before the activity
     * finishes.
     */
    override fun finish() {
        (window.decorView as ViewGroup).removeAllViews()
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed after super.onDestroy through the binding, which still references the WebView
        // detached in finish.
        binding.webView.destroy()
    }

    override fun onBackPressed() {
        // Back walks the WebView history first and closes the activity only when there is no
        // earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return
        }
        super.onBackPressed()
    }
}
