/*
 * Lists the device's images, videos or audio files, with the kind picked by an int extra in the
 * launch intent, and can show an interstitial ad whenever the "event_dlna_success" bus event is
 * posted. initView reads the type, sets the header title, attaches the adapter, then starts a scan
 * on the IO dispatcher and hands its result to the adapter on the main thread. The scan job is
 * kept in a field so onDestroy can cancel it. showAd runs only when an in-memory flag, a remote
 * config switch and a stored preference all allow it.
 */
package com.telrelia.mirrorhelper.ui.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.MediaAdapter
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.data.model.MediaBean
import com.telrelia.mirrorhelper.databinding.ActivityMediaBinding
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.FileManager
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnVideoAdListener
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaActivity : BaseActivity<ActivityMediaBinding>() {
    private lateinit var mediaAdapter: MediaAdapter
    /**
     * Any extra value other than TYPE_VIDEO or TYPE_AUDIO is treated as images, both for the title
     * and for the scan.
     */
    private var mType: Int = TYPE_IMAGE
    /**
     * Kept so onDestroy can cancel the GlobalScope coroutine; once cancelled, the withContext step
     * does not run its block, so the adapter is not updated after the activity is gone.
     */
    private var scanJob: Job? = null

    override fun onDestroy() {
        scanJob?.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_media
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // TYPE_IMAGE is the default, so an intent with no "type" key, such as one not built by
        // actionStart, shows images.
        mType = intent?.getIntExtra("type", TYPE_IMAGE) ?: TYPE_IMAGE
        when (mType) {
            TYPE_VIDEO -> findViewById<TextView>(R.id.tvTitleName).text = "投屏视频"
            TYPE_AUDIO -> findViewById<TextView>(R.id.tvTitleName).text = "投屏音乐"
            else -> findViewById<TextView>(R.id.tvTitleName).text = "投屏照片"
        }
        // The adapter is attached before the scan starts, so the list shows empty at first and
        // fills when the scan finishes.
        mediaAdapter = MediaAdapter(this, mType)
        binding.rvMedia.layoutManager = LinearLayoutManager(this)
        binding.rvMedia.adapter = mediaAdapter
        // The file queries can be slow, so they run on the IO dispatcher and collect into a local
        // list first; the adapter itself is only touched on the main thread.
        scanJob = GlobalScope.launch(Dispatchers.IO) {
            val mList = ArrayList<MediaBean>()
            when(mType){
                TYPE_VIDEO -> mList.addAll( FileManager.getInstance(this@MediaActivity).video)
                TYPE_AUDIO -> mList.addAll(FileManager.getInstance(this@MediaActivity).audio)
                else -> mList.addAll(FileManager.getInstance(this@MediaActivity).image)
            }
            // RecyclerView adapters must be changed from the UI thread, hence the switch back to
            // Dispatchers.Main before addAll.
            withContext(Dispatchers.Main){
                mediaAdapter.addAll(mList)
            }
        }

        // The activity is passed as lifecycle owner, so the observer is tied to this activity's
        // lifecycle.
        LiveEventBus.get<Any>("event_dlna_success").observe(this) {
            showAd()
        }

    }


    companion object {
        /**
         * These are the values actionStart puts under the "type" extra that initView reads.
         */
        const val TYPE_IMAGE = 1//照片

        const val TYPE_VIDEO = 2//视频

        const val TYPE_AUDIO = 3//音乐

        fun actionStart(context: Context, type: Int) {
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

    /**
     * 广告
     */
    private fun showAd() {
        // All three must hold: App.isShowInterstitial is true, the "show_media_interstitial"
        // config check returns true, and the stored "privateLinkClick" boolean, read with default
        // false, is false.
        if (
            App.isShowInterstitial &&
            AdConfigs.getInstance().isAdConfigsDisplay("show_media_interstitial", false) &&
            !DataHelper.getBoolean("privateLinkClick", false)
        ) {
            TorriVioService.interstitialAd("YOUR_INTERSTITIAL_AD_ID")
                .setAdSize(300f, 0f)
                .showAd(this, object : OnVideoAdListener {
                    override fun onAdShow() {

                    }

                    override fun onAdShowLoaded() {

                    }

                    override fun onAdShowLoadFail(code: Int, msg: String?) {


                    }

                    override fun onAdClick() {

                    }

                    // Clearing the shared flag on close blocks any further interstitial from this
                    // method until other code sets it back to true.
                    override fun onAdClose() {
                        App.isShowInterstitial = false
                    }

                    override fun onVideoError() {
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: String?) {
                    }

                    override fun onSkippedVideo() {
                    }

                })
        }

    }
}
