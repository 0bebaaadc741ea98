/*
 * Plays one video from the title and URL passed as intent extras, using a GSY player view. It also
 * lets the user cast the video through DlnaHelper or mark it as a favourite through DataHelper.
 * initView wires the header, cast and favourite buttons, then sets the URL and starts playback.
 * The lifecycle overrides pause, resume and release the player. OrientationUtils drives full
 * screen: its screenType decides in onResume whether the bars and header are hidden, and in
 * onBackPressed whether Back leaves full screen instead of closing the screen.
 */
package com.telrelia.mirrorhelper.ui.channel

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.data.model.CollectModel
import com.telrelia.mirrorhelper.databinding.ActivityVideoPlayBinding
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

class VideoPlayActivity : BaseActivity<ActivityVideoPlayBinding>() {

    companion object {
        fun actionStart(context: Context, videoTitle: String, videoUrl: String) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra(VIDEO_TITLE, videoTitle)
            intent.putExtra(VIDEO_URL, videoUrl)
            context.startActivity(intent)
        }
        private const val VIDEO_TITLE = "video_title"
        private const val VIDEO_URL = "video_url"
    }

    /**
     * Read lazily from the intent; this is null if the extra was not supplied.
     */
    private val videoTitle by lazy { intent.getStringExtra(VIDEO_TITLE) }
    private val videoUrl by lazy { intent.getStringExtra(VIDEO_URL) }
    /**
     * Bound to the player view; its listener is released in onDestroy.
     */
    private val orientationUtils by lazy { OrientationUtils(this, binding.videoPlayer) }

    private var mCollectModel: CollectModel? = null

    override fun getLayoutId() = R.layout.activity_video_play

    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(true)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvTitleName.text = videoTitle

        // Cast to the connected device, otherwise let the user pick one
        binding.ivCast.setOnClickListener {
            // Opens the device picker when no device is known or the known one reports that it is
            // disconnected; a null URL is cast as an empty string.
            if (DlnaHelper.mDeviceInfo == null || DlnaHelper.mDeviceInfo?.isConnected == false) {
                DeviceActivity.actionStart(this)
            } else {
                DlnaHelper.startPlay(this, videoUrl ?: "")
            }
        }

        // Built once, so the first icon and every later toggle check the same title, URL and type
        // 1.
        mCollectModel = CollectModel(videoTitle, videoUrl, 1)
        if (DataHelper.isCollect(mCollectModel)) {
            binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect)
        } else {
            binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect_nor)
        }
        binding.ivCollect.setOnClickListener {
            if (DataHelper.isCollect(mCollectModel)) {
                DataHelper.delCollect(mCollectModel)
                binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect_nor)
                ToastUtils.showToast(this, "取消收藏成功")
            } else {
                DataHelper.addCollect(mCollectModel)
                binding.ivCollect.setImageResource(R.drawable.ic_toolbar_collect)
                ToastUtils.showToast(this, "收藏成功")
            }
            // Posted after both adding and removing, so observers of this key learn that the
            // favourites changed.
            LiveEventBus.get<Any>("event_collect_change").post(Any())
        }

        binding.videoPlayer.setUp(videoUrl, true, "")
        // In portrait the header's back button is used; onResume shows this one only in landscape.
        binding.videoPlayer.backButton.visibility = View.GONE
        binding.videoPlayer.fullscreenButton.setOnClickListener {
            // Toggles the orientation through OrientationUtils, whose screenType onResume and
            // onBackPressed later read.
            orientationUtils.resolveByClick()
        }
        binding.videoPlayer.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.videoPlayer.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback while the activity is in the background; onResume resumes it.
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        // Landscape (full screen) hides the bars and the header
        if (orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        ) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
            binding.rlHeader.visibility = View.GONE
            binding.videoPlayer.backButton.visibility = View.VISIBLE
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init()
            binding.rlHeader.visibility = View.VISIBLE
            binding.videoPlayer.backButton.visibility = View.GONE
        }
        binding.videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the GSY players, then detaches the orientation listener.
        GSYVideoManager.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    override fun onBackPressed() {
        if (orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        ) {
            // In landscape, Back acts like the full-screen button and returns to portrait instead
            // of finishing the activity.
            binding.videoPlayer.fullscreenButton.performClick()
            return
        }
        // Clears the player's callbacks before the activity finishes.
        binding.videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }


}
