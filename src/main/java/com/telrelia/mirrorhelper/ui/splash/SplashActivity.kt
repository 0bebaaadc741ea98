/*
 * Runs the launch flow in one of two modes, chosen by the isBackGround extra. When started through
 * startSplashActivity, it may show an open-screen ad and then only finishes. On a normal launch it
 * shows the privacy dialog until the user first accepts it. It then initializes the SDK, and
 * inside the init callback reads remote config and A/B values into App fields and may show an
 * open-screen ad. Finally it opens the welcome screen on the first run and the main screen after
 * that. Both ad paths are skipped once a policy link has been clicked.
 */
package com.telrelia.mirrorhelper.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.common.theone.base.TheoneSDKApplication
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.welcome.WelcomeActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.GatherUtils
import com.telrelia.mirrorhelper.util.switch_
import com.torrivio.sdk.TorriVioSDK
import com.torrivio.sdk.callback.GatherCustomController
import com.gyf.immersionbar.ImmersionBar
import com.ixmebex.analytics.TheoneAB
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * <pre>
 *    desc   :启动页
 * </pre>
 */
class SplashActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    /**
     * Read from the intent once, on first access; a launch without the extra counts as a normal
     * launch.
     */
    private val isBackground: Boolean by lazy { //简单属性委托
        intent.getBooleanExtra("isBackGround", false)
    }

    companion object {
        @JvmStatic
        fun startSplashActivity(context: Context) {
            val intent = Intent(context, SplashActivity::class.java).apply {
                putExtra("isBackGround", true)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        if (isBackground) {
            // The ad shows only when the remote switch is on and no policy link has been clicked;
            // the activity finishes either after the ad or at once.
            if ("background_screen_ad_switch".switch_() && !DataHelper.getBoolean("privateLinkClick", false)) {
                GatherUtils.showOpenScreenAd(this, findViewById<FrameLayout>(R.id.adFrameLayout), true) {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            showPrivate()
        }
    }

    private fun showPrivate() {
        // Accepting stores hidePrivateDialog, so later launches go straight to requestPermissions;
        // declining ends the process.
        if (!DataHelper.getBoolean("hidePrivateDialog", false)) { //首次才弹
            PrivateDialog.newInstance().also { privateDialog ->
                privateDialog.setItemOnClickListener(object : PrivateDialog.OnClickListener {
                    override fun onSubmit() {
                        DataHelper.setBoolean("hidePrivateDialog", true)
                        requestPermissions()
                    }

                    override fun onCancel() {
                        System.exit(0)
                    }
                })
                privateDialog.show(supportFragmentManager, "private")
            }
        } else {
            requestPermissions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(0, 0)
    }

    private fun requestPermissions() {
        // The dialog callback can fire after the activity has begun finishing, so the flow stops
        // here instead of initializing SDKs for a closed screen.
        if (isFinishing || isDestroyed) {
            return
        }
        // Everything in this block runs in the SDK's init callback, so the ad configs and the
        // splash ad are only used after init reports back.
        TheoneSDKApplication.initSdk(application) { _ ->
            App.isShowChannel = AdConfigs.getInstance().isAdConfigsDisplay("ui_show_channel", false)
            //初始化SDK
            initSdks()
            //支付AB实验
            if (AdConfigs.getInstance().isAdConfigsDisplay("ab_test_group", false)) {
                // The group id is set inside the experiment callback, so App.abTestGroupId holds
                // it only once that callback has run.
                TheoneAB.getExpValue("touping_price_0_pay_ab", 0) { id, map -> App.abTestGroupId = id }
            } else {
                App.abTestGroupId = AdConfigs.getInstance().getAdConfigsType("ab_test_group", 0)
            }
            //连接AB实验
            if (AdConfigs.getInstance().isAdConfigsDisplay("screen0_connect_ab_test_switch", false)) {
                TheoneAB.getExpValue("screen0_connect_AB_test", 0) { id, map -> App.SCREEN0_CONNECT_AB_TEST_VALUE = id }
            } else {
                App.SCREEN0_CONNECT_AB_TEST_VALUE = AdConfigs.getInstance().getAdConfigsType("screen0_connect_ab_test_switch", 0)
            }
            getSplash()
        }
    }

    // 获取开屏广告数据
    private fun getSplash() {
        // Same rule as the background path, but here the ad callback moves on to the next screen
        // instead of just finishing.
        if ("open_screen_ad_switch".switch_() && !DataHelper.getBoolean("privateLinkClick", false)) {
            GatherUtils.showOpenScreenAd(this, findViewById<FrameLayout>(R.id.adFrameLayout), false) {
                jumpIndex()
            }
        } else {
            jumpIndex()
        }
    }

    private fun initSdks() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null)
        TorriVioSDK.setCustomController(object : GatherCustomController() {
            // Both overrides return false, telling the SDK it may not use location or the MAC
            // address.
            override fun isCanUseLocation(): Boolean {
                return false
            }

            override fun canUseMacAddress(): Boolean {
                return false
            }
        })
        TorriVioSDK.init(this, false)
    }

    /**
     * 跳到首页
     */
    private fun jumpIndex() {
        toMain()
    }

    private fun toMain() {
        // first_app defaults to true, so only the first launch that reaches this point shows the
        // welcome screen; the flag is cleared before that screen starts.
        if (DataHelper.getBoolean("first_app", true)) {
            DataHelper.setBoolean("first_app", false)
            startActivity(Intent(this, WelcomeActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        overridePendingTransition(0, 0)
        finish()
    }
}
