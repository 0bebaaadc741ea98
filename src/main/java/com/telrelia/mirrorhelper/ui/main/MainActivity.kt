/*
 * Hosts four tab fragments in one container and switches between them by hiding every known
 * fragment, then showing or adding the chosen one in a single transaction. initView first recovers
 * fragments the FragmentManager already holds by tag, so after recreation the existing instances
 * are reused rather than added twice. It then opens tab 0. It also starts DLNA setup after a short
 * delay, requests user info and channel data, and attaches a floating control button. Two
 * event-bus keys show or hide the tab bar.
 */
package com.telrelia.mirrorhelper.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityMainBinding
import com.telrelia.mirrorhelper.ui.channel.ChannelFragment
import com.telrelia.mirrorhelper.ui.channel.VideoPlayActivity
import com.telrelia.mirrorhelper.ui.control.ControlActivity
import com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity
import com.telrelia.mirrorhelper.ui.index.IndexFragment
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.mine.MineFragment
import com.telrelia.mirrorhelper.ui.notes.NotesFragment
import com.telrelia.mirrorhelper.ui.setting.SettingActivity
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.telrelia.mirrorhelper.util.EventUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qq.e.ads.ADActivity
import com.qq.e.ads.LandscapeADActivity
import com.qq.e.ads.PortraitADActivity
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.zj.easyfloat.EasyFloat

class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun getLayoutId() = R.layout.activity_main

    /**
     * Each field stays null until its fragment is added or recovered by tag. The tags "index",
     * "channel", "notes" and "mine" used in switchFragment must match those looked up in initView.
     */
    private var mIndexFragment: IndexFragment? = null
    private var mMineFragment: MineFragment? = null
    private var mChannelFragment: ChannelFragment? = null
    private var mNotesFragment: NotesFragment? = null

    /**
     * Created on first access with a plain NewInstanceFactory, so MainViewModel needs a
     * no-argument constructor; the layout reads it through binding.vm.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(MainViewModel::class.java)
    }

    /**
     * Bound to the layout as binding.click, so the layout's views call switchFragment directly.
     */
    inner class ClickProxy {

        // Shows the tab fragment at the given position, creating it on first use
        fun switchFragment(position: Int) {
            // Position is published before the transaction, so bound views can reflect the
            // selected tab. A position outside 0 to 3 still updates it and hides every fragment,
            // leaving the container empty.
            viewModel.position.value = position
            val transaction = supportFragmentManager.beginTransaction()
            // Hiding all four first means only the chosen fragment is visible once the transaction
            // commits.
            hideFragments(transaction)
            if (position == 0) {
                EventUtil.onEvent(this@MainActivity, "ui_show_index")
                // Example: the first call with position 1 finds mChannelFragment null, so a new
                // ChannelFragment is stored and added under tag "channel". Later calls with 1 only
                // show it.
                mIndexFragment?.let {
                    transaction.show(it)
                }
                    ?: IndexFragment.newInstance().let {
                        mIndexFragment = it
                        transaction.add(R.id.fl_container, it, "index")
                    }
            } else if (position == 1) {
                EventUtil.onEvent(this@MainActivity, "ui_show_channel")
                mChannelFragment?.let {
                    transaction.show(it)
                }
                    ?: ChannelFragment.newInstance().let {
                        mChannelFragment = it
                        transaction.add(R.id.fl_container, it, "channel")
                    }
            } else if (position == 2) {
                EventUtil.onEvent(this@MainActivity, "ui_show_history")
                mNotesFragment?.let {
                    transaction.show(it)
                }
                    ?: NotesFragment.newInstance().let {
                        mNotesFragment = it
                        transaction.add(R.id.fl_container, it, "notes")
                    }
            } else if (position == 3) {
                EventUtil.onEvent(this@MainActivity, "ui_show_mine")
                mMineFragment?.let {
                    transaction.show(it)
                }
                    ?: MineFragment.newInstance().let {
                        mMineFragment = it
                        transaction.add(R.id.fl_container, it, "mine")
                    }
            }
            // commitAllowingStateLoss lets the switch run even after the activity state has been
            // saved. The cost is that this change can be lost if the activity is then recreated.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(true)
        binding.vm = viewModel
        val proxy = ClickProxy()
        binding.click = proxy
        // After recreation the FragmentManager restores fragments that were added earlier.
        // Recovering them by tag lets hideFragments and switchFragment act on them instead of
        // adding a duplicate into fl_container. The safe cast leaves the field null when no
        // fragment has that tag.
        mIndexFragment = supportFragmentManager.findFragmentByTag("index") as? IndexFragment
        mChannelFragment = supportFragmentManager.findFragmentByTag("channel") as? ChannelFragment
        mNotesFragment = supportFragmentManager.findFragmentByTag("notes") as? NotesFragment
        mMineFragment = supportFragmentManager.findFragmentByTag("mine") as? MineFragment
        // Must come after the recovery above, so tab 0 is shown from the restored instance when
        // one exists.
        proxy.switchFragment(0)
        // DLNA setup runs only when no player exists yet, and it is deferred 250 ms on the main
        // looper instead of running inline in initView.
        if (DlnaHelper.mDLNAPlayer == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                DlnaHelper.initDlna(this)
            }, 250)
        }
        // Only the label's visibility depends on App.isShowChannel; switchFragment does not check
        // the flag.
        binding.tvChannel.visibility = if (!App.isShowChannel) View.GONE else View.VISIBLE
        userViewModel.getUserInfo()
        initFloat()
        viewModel.getChannelData()

        // Both observers are tied to this activity's lifecycle. Only the key matters; the posted
        // payload is ignored.
        LiveEventBus.get<Any>("event_show_main_tab").observe(this) {
            binding.layoutTab.visibility = View.VISIBLE
        }
        LiveEventBus.get<Any>("event_hide_main_tab").observe(this) {
            binding.layoutTab.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Removes the floating button created in initFloat before the activity is torn down.
        EasyFloat.dismiss(this)
        super.onDestroy()
    }

    private fun initFloat() {
        // The floating control button is not shown on these activities
        EasyFloat.layout(R.layout.layout_float_control)
            .blackList(
                mutableListOf(
                    ControlActivity::class.java,
                    VipActivity::class.java,
                    WebViewActivity::class.java,
                    VideoPlayActivity::class.java,
                    PortraitADActivity::class.java,
                    LandscapeADActivity::class.java,
                    ADActivity::class.java,
                    LoginActivity::class.java,
                    SettingActivity::class.java,
                    FeedbackActivity::class.java,
                    JumpUnknownSourceActivity::class.java,
                    DownloadTaskDeleteActivity::class.java,
                    JumpKllkActivity::class.java,
                    AppDetailInfoActivity::class.java,
                    AppPrivacyPolicyActivity::class.java,
                    Stub_SingleTask_Activity::class.java,
                    Stub_SingleTask_Activity_T::class.java,
                    Stub_Activity::class.java,
                    Stub_Standard_Landscape_Activity::class.java,
                    Stub_Standard_Activity_T::class.java,
                    Stub_Standard_Portrait_Activity::class.java,
                    Stub_Standard_Activity::class.java
                )
            )
            .layoutParams(initLayoutParams())
            .listener(null, {
                // The lambda passed as the second listener argument opens ControlActivity from
                // this activity; the first argument is null.
                ControlActivity.actionStart(this)
            }).show(this)
    }

    private fun initLayoutParams(): FrameLayout.LayoutParams {
        // Places the floating button in the bottom-end corner with a 200-pixel bottom margin and
        // no end margin. setMargins takes pixels, so the visible gap changes with screen density.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.setMargins(params.leftMargin, params.topMargin, 0, 200)
        return params
    }

    /**
     * Hides only fragments that were already created or recovered. Null fields are skipped, so on
     * the first call from initView nothing may be hidden.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        mIndexFragment?.let {
            transaction.hide(it)
        }
        mChannelFragment?.let {
            transaction.hide(it)
        }
        mNotesFragment?.let {
            transaction.hide(it)
        }
        mMineFragment?.let {
            transaction.hide(it)
        }
    }
}
