/*
 * Shows the live channels of one group, with a cast-hint dialog, a search entry and an optional
 * banner ad. The group id comes from the intent extra set by actionStart; the LiveViewModel loads
 * that group's list and the adapter appends each result. The banner is shown only when the remote
 * ad config enables it and a stored flag is unset. Its visibility then follows the ad's load and
 * close callbacks.
 */
package com.telrelia.mirrorhelper.ui.channel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.common.theone.interfaces.common.admodel.AdConfigs
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.LiveAdapter
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityLiveBinding
import com.telrelia.mirrorhelper.dialog.ChannelAlterDialog
import com.telrelia.mirrorhelper.util.DataHelper
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnAdEventListener

class LiveActivity : BaseActivity<ActivityLiveBinding>() {
    override fun getLayoutId() = R.layout.activity_live
    private val mAdapter: LiveAdapter by lazy {
        LiveAdapter(this)
    }

    val viewModel: LiveViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[LiveViewModel::class.java]
    }
    private val mGroupId: String by lazy {
        // Falls back to "7" when the activity is started without the extra, for example when it is
        // not started through actionStart.
        intent?.getStringExtra("groupId") ?: "7"
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvTitleName.text = "在线电视"
        binding.ivCast.setOnClickListener {
            // Once the stored flag is true, the icon does nothing.
            if (!DataHelper.getBoolean("channel_not_alert", false)) {
                ChannelAlterDialog(this).show()
            }
        }
        binding.ivSearch.setOnClickListener {
            LiveSearchActivity.actionStart(this)
        }

        binding.rvLive.layoutManager = LinearLayoutManager(this)
        binding.rvLive.adapter = mAdapter
        // Loading starts before observing; LiveData still hands the latest value to the new
        // observer, so an early result is not lost.
        viewModel.getLiveData(mGroupId)
        viewModel.liveDataList.observe(this) {
            mAdapter.addAll(it)
        }
        if (AdConfigs.getInstance().isAdConfigsDisplay("show_live_banner", false)&&
            !DataHelper.getBoolean("privateLinkClick",false)) {
            // Ad values arrive as strings; toInt throws NumberFormatException if a configured
            // value is not a whole number.
            val refreshTime = AdInfoVos.getInstance()
                .getAdInfoValue("banner_refresh_time", "3").toInt()
            val bannerHeight =
                AdInfoVos.getInstance().getAdInfoValue("banner_height", "76").toInt()

            // The refresh time is the config value times 60, so the default "3" gives 180; the
            // size is 600 wide by bannerHeight, which defaults to 76.
            TorriVioService.bannerAd("YOUR_BANNER_AD_ID")
                .setRefreshTime(refreshTime * 60)
                .setAdSize(600f, bannerHeight)
                .showAd(this, binding.layoutAd, object : OnAdEventListener {
                    override fun onRenderSuccess(view: View?) {

                    }

                    override fun onRenderFail(errorCode: Int, errorMessage: String?) {
                    }

                    override fun onAdShow() {
                    }

                    override fun onAdClick() {
                    }

                    override fun onAdShowLoaded() {
                        binding.layoutAd.isVisible = true
                    }

                    override fun onAdShowLoadFail(error: Int, s: String?) {
                    }

                    override fun onAdClose() {
                        binding.layoutAd.isVisible = false
                    }
                })
        } else {
            // The view is hidden when ads are off, so the placeholder takes no space.
            binding.layoutAd.isVisible = false
        }
    }

    companion object {
        fun actionStart(context: Context, groupId: String) {
            val intent = Intent(context, LiveActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }
}
