/*
 * Sets up process-wide state when the app starts, and watches every activity to decide when to
 * show the splash screen again. onCreate builds an app-scoped ViewModelStore and the shared
 * UserViewModel. It then initialises the third-party SDKs, the event bus, key-value storage and
 * the video player kernel, and finally registers this class for activity lifecycle callbacks.
 * Those callbacks share a started-activity counter, a foreground flag and a flag for whether a
 * SplashActivity is alive. Together they relaunch the splash when the app returns from the
 * background to an activity other than splash, login or VIP.
 */
package com.telrelia.mirrorhelper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.common.theone.base.TheoneSDKApplication
import com.common.theone.utils.AppManager
import com.telrelia.mirrorhelper.event.UserViewModel
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.splash.SplashActivity
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class App : Application(), Application.ActivityLifecycleCallbacks, ViewModelStoreOwner {

    /**
     * Backs getViewModelStore; it is created in onCreate, so nothing may ask for the store before
     * that.
     */
    private lateinit var mAppViewModelStore: ViewModelStore
    /**
     * True from the creation of a SplashActivity until its destruction; while it is true,
     * onActivityResumed does not launch another splash.
     */
    private var isShowedSplash = false
    /**
     * Number of activities that have been started but not yet stopped.
     */
    private var activityCount = 0
    /**
     * Set when a non-excluded activity resumes and cleared once activityCount drops to zero.
     */
    private var isForeground = false

    companion object {
        var isShowChannel = false    //显示二级频道列表
        var isShowReward = true      //激励广告
        var isShowLinkReward = true  //激励广告
        var isShowInterstitial = true//公共插屏广告
        var isShowNewInterstitial = true  //公共插屏广告
        var isShowFullScreenVideo = true//公共全屏视频广告
        var isShowLiveBanner = true  //底部横幅
        var isShowZfbAutoDialog = true   //微信公众号登录成功后是否弹出自动登录支付登框
        var SCREEN0_CONNECT_AB_VIP_PAGE = 0 //1:注册页面、2 会员页置前面
        var SCREEN0_CONNECT_AB_TEST_VALUE = 0 //屏0按钮打底文案
        var abTestGroupId = 0  //分组值 0 初始值、1-老用户、2-新用户
        const val TAG = "lode"
        lateinit var userViewModelInstance: UserViewModel
        lateinit var instance: Application
            private set

        /**
         * Runs once when the App class is loaded, before onCreate, so every SmartRefreshLayout
         * gets a classic header, and a classic footer with drawable size 20, unless it sets its
         * own.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context?, layout: RefreshLayout? ->
                ClassicsHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context?, layout: RefreshLayout? ->
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Must exist before the next line, because ViewModelProvider reads it through
        // getViewModelStore and the lateinit would otherwise throw.
        mAppViewModelStore = ViewModelStore()
        userViewModelInstance = getAppViewModelProvider().get(UserViewModel::class.java)
        // Relies on instance having been assigned above.
        TheoneSDKApplication.preInitSdk(instance, null)
        AppManager.init(this)
        // Observers keep receiving events even while their lifecycle is inactive, and a channel is
        // kept after its last observer goes.
        LiveEventBus
            .config()
            .lifecycleObserverAlwaysActive(true)
            .autoClear(false);
        // Has to run before any MMKV read or write.
        MMKV.initialize(this)
        initUM()
        registerActivityLifecycleCallbacks(this)
        initGSYVideoPlayer()
    }

    private fun initUM() {
        UMConfigure.setLogEnabled(false)//是否开启debug调试功能
        UMConfigure.preInit(instance, null, null)
    }

    /**
     * Every GSY player created after this uses the ExoPlayer kernel and the ExoPlayer cache
     * manager.
     */
    private fun initGSYVideoPlayer() {
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
    }

    /**
     * Application 全局级别的 AndroidViewModel
     * 获取一个全局的ViewModel，用于储存ViewModel state
     *
     * @return ViewModelProvider
     */
    private fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getAppFactory())
    }

    /**
     * Creates the AndroidViewModelFactory on the first call and reuses it afterwards; the throw
     * applies only if mFactory is still null at that point.
     */
    private fun getAppFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory ?: throw NullPointerException("null cannot be cast to non-null type androidx.lifecycle.ViewModelProvider.Factory")
    }

    /**
     * Initialised when App is constructed, so it stays null until the first call to getAppFactory.
     */
    private var mFactory: ViewModelProvider.Factory? = null


    //获取全局ViewModele state持有者
    override fun getViewModelStore(): ViewModelStore {
        return mAppViewModelStore
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, "onActivityCreated: $activity")
        if (activity is SplashActivity) {
            isShowedSplash = true
        }
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG, "onActivityStarted: $activity")
        activityCount++
    }

    /**
     * Only the first resume after going to the background does any work. For an activity other
     * than splash, login or VIP, it marks the app as foreground and opens the splash, unless a
     * SplashActivity is still alive. Example: the app is left from some screen (count 1→0,
     * isForeground false) and later reopened; that screen resumes, isForeground becomes true and
     * the splash starts.
     */
    override fun onActivityResumed(activity: Activity) {
        Log.e(TAG, "-------111111111=$activityCount;$isForeground")
        if (!isForeground) {
            Log.e(
                    TAG,
                    "-------22222222=$activity${activity !is SplashActivity && activity !is LoginActivity
                            && activity !is VipActivity}"
                )
            if (activity !is SplashActivity && activity !is LoginActivity && activity !is VipActivity) {
                isForeground = true
                Log.e(
                    TAG,
                    "3333333333333333: $isShowedSplash"
                )
                //显示开屏广告
                if (isShowedSplash) return
                Log.d(
                    TAG,
                    "44444444: "
                )
                SplashActivity.startSplashActivity(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    /**
     * Example: A is started (1), B is started over it (2), A is stopped (1) and isForeground stays
     * true; B is stopped (0) and isForeground is cleared.
     */
    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "onActivityStopped: $activity")
        activityCount--
        isForeground = activityCount > 0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Resetting the flag lets the next return from the background open the splash again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        Log.d(TAG, "onActivityDestroyed: $activity")
        if (activity is SplashActivity) {
            isShowedSplash = false
        }
    }

}
