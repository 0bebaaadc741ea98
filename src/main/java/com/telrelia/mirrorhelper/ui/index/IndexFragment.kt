/*
 * Home screen of the app: it binds an IndexViewModel and a ClickProxy to the layout and keeps the
 * Wi-Fi and cast-device status current. Wi-Fi status comes from a network callback that is
 * registered in onResume and removed in onPause. Device status comes from DlnaHelper at start and
 * from a device-change event afterwards. Taps go through the proxy, which asks for runtime
 * permissions and may show an ad before it opens the device, media, scan, code or cast screens.
 * MMKV flags record whether the in-app permission explanation was already accepted. App flags are
 * cleared once an ad closes, so that ad is not offered again while the flag stays false.
 */
package com.telrelia.mirrorhelper.ui.index

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.common.theone.utils.ConfigUtils
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentIndexBinding
import com.telrelia.mirrorhelper.dialog.AlterDialog
import com.telrelia.mirrorhelper.dialog.Loading1Dialog
import com.telrelia.mirrorhelper.dialog.PermissionPopup
import com.telrelia.mirrorhelper.dialog.RequestPermissionDialog
import com.telrelia.mirrorhelper.dialog.RequestPermissionFailDialog
import com.telrelia.mirrorhelper.dialog.RewardAdDialog
import com.telrelia.mirrorhelper.dialog.UnlockAdDialog
import com.telrelia.mirrorhelper.ui.cast.CastActivity
import com.telrelia.mirrorhelper.ui.code.CodeActivity
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.ui.media.MediaActivity
import com.telrelia.mirrorhelper.ui.scan.ScanActivity
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.telrelia.mirrorhelper.util.EventUtil
import com.telrelia.mirrorhelper.util.GatherUtils
import com.telrelia.mirrorhelper.util.WifiUtils
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnVideoAdListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mmkv.MMKV
import com.ykbjson.lib.screening.bean.DeviceInfo

class IndexFragment : BaseFragment<FragmentIndexBinding>() {

    /**
     * Assigned in initView and then used by onResume and onPause. initView must run before
     * onResume, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var nNetWorkCallback: ConnectivityManager.NetworkCallback

    /**
     * Built lazily around this fragment, so isGranted and request both check and ask on behalf of
     * the fragment's host activity.
     */
    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * One loading dialog is shared by the reward and full-screen ad paths. It is shown before the
     * ad loads and dismissed with dismissAllowingStateLoss, because ad callbacks can arrive after
     * the fragment state has been saved.
     */
    private val mLoading1Dialog by lazy {
        Loading1Dialog.newInstance()
    }

    /**
     * Holds the request_permission_location and request_permission_read flags. decodeBool returns
     * false for a missing key, so the first tap always shows the explanation dialog.
     */
    private val kv: MMKV = MMKV.defaultMMKV()

    companion object {
        fun newInstance(): IndexFragment = IndexFragment()
    }

    /**
     * NewInstanceFactory builds the model by reflection, so IndexViewModel needs a no-argument
     * constructor. The model is scoped to this fragment, not the activity.
     */
    val viewModel: IndexViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[IndexViewModel::class.java]
    }

    override val layoutId: Int = R.layout.fragment_index

    /**
     * Set as binding.click in initView, so the layout calls these methods directly. Each one uses
     * requireContext or requireActivity and assumes the fragment is attached.
     */
    inner class ClickProxy {
        fun toWifiName() {
            EventUtil.onEventByShow(requireContext(), "show_index", "wifi名称")
            // Nothing happens when either location permission is already granted. In that case the
            // Wi-Fi name comes from the network callback instead.
            if (!rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                && !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                // The flag becomes true as soon as the explanation is accepted once. From then on,
                // a tap goes straight to the settings dialog, even if the user denied the system
                // prompt or never answered it.
                val request = kv.decodeBool("request_permission_location")
                if (!request) {
                    RequestPermissionDialog(this@IndexFragment).show(
                        "该功能需要访问您的定位权限",
                        "允许后可显示您的WIFI名称"
                    ) {
                        kv.encode("request_permission_location", true)
                        // The popup stays on screen while the system prompt is open and is
                        // dismissed when RxPermissions emits.
                        val permissionPopup = PermissionPopup(
                            requireContext(), "定位权限使用说明", "用于显示您的WIFI名称"
                        )
                        permissionPopup.showPopupWindow()
                        rxPermissions.request(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ).subscribe { aBoolean ->
                            permissionPopup.dismiss()
                            // With several permissions, RxPermissions.request emits true only if
                            // all of them were granted. For example, coarse granted with fine
                            // denied still lands in the failure dialog.
                            if (!aBoolean) {
                                RequestPermissionFailDialog(this@IndexFragment).show(
                                    "您未开启定位权限，无法显示WIFI名称。",
                                    "去“设置”中允许定位权限即可正常显示"
                                ) {
                                    // Opens this app's system details page, built from a package
                                    // URI with the app's own package name.
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        data = Uri.fromParts("package", requireContext().packageName, null)
                                    }
                                    startActivity(intent)
                                }
                            }
                        }

                    }
                } else {
                    RequestPermissionFailDialog(this@IndexFragment).show(
                        "您未开启定位权限，无法显示WIFI名称。",
                        "去“设置”中允许定位权限即可正常显示"
                    ) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        }
                        startActivity(intent)
                    }
                }
            }
        }

        /**
         * Any value other than 0 means a device is linked, and the tap disconnects it. A value of
         * 0 opens the device list, possibly after a reward ad.
         */
        fun toDevice(isLink: Int) {
            EventUtil.onEventByShow(requireContext(), "show_index", "设备")
            if(isLink == 0){
                // The reward ad is offered only when App.isShowReward is true, the remote ad
                // switch is on and the privateLinkClick flag is false. In every other case the
                // device list opens at once.
                if (App.isShowReward && AdConfigs.getInstance().isAdConfigsDisplay("show_device_reward", false)
                    && !DataHelper.getBoolean("privateLinkClick", false)
                ) {
                    RewardAdDialog(this@IndexFragment).show {
                        showRewardAd()
                    }
                } else {
                    DeviceActivity.actionStart(requireActivity())
                }
            }else{
                DlnaHelper.disconnect()
            }
        }

        /**
         * The device list opens only from onAdClose, and only after the SDK has confirmed the
         * reward. If the ad fails to load, or the user closes it without earning the reward, the
         * user stays here and App.isShowReward stays true, so the next tap offers the ad again.
         */
        private fun showRewardAd(){
            mLoading1Dialog.show(childFragmentManager, "Loading")
            TorriVioService.rewardVideoAd("YOUR_REWARD_VIDEO_AD_ID")
                .showAd(requireActivity(), object : OnVideoAdListener {
                    override fun onAdShow() {
                    }

                    override fun onRewardVerify(verify: Boolean, message: String?) {
                        // The listener keeps this value in its own field, declared below, so the
                        // reward result lives exactly as long as this one ad.
                        isRewardVerify = verify
                    }

                    override fun onAdShowLoaded() {
                        mLoading1Dialog.dismissAllowingStateLoss()
                    }

                    // On a load failure only the loader is dismissed. DeviceActivity is not
                    // started, so the user has to tap again.
                    override fun onAdShowLoadFail(code: Int, message: String?) {
                        mLoading1Dialog.dismissAllowingStateLoss()
                    }

                    override fun onAdClose() {
                        if (isRewardVerify){
                            App.isShowReward = false
                            DeviceActivity.actionStart(requireActivity())
                        }
                    }

                    override fun onVideoError() {}

                    override fun onVideoComplete() {}

                    override fun onAdClick() {}

                    override fun onSkippedVideo() {}

                    private var isRewardVerify = false
                })
        }

        fun toCode() {
            CodeActivity.actionStart(requireActivity())
        }

        fun toScan() {
            // On denial, both dialog buttons lead somewhere. Settings opens the app details page,
            // and cancel still starts ScanActivity without camera permission.
            rxPermissions.request(Manifest.permission.CAMERA).subscribe { aBoolean ->
                if (aBoolean) {
                    ScanActivity.actionStart(requireActivity())
                } else {
                    AlterDialog(this@IndexFragment).show("扫码需要摄像头权限", "去设置", {
                        // 跳转权限应用界面
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        }
                        startActivity(intent)
                    }, "取消", {
                        ScanActivity.actionStart(requireActivity())
                    })
                }
            }
        }


        /**
         * Opens the cast screen with no permission or ad check.
         */
        fun toCast() {
            EventUtil.onEventByShow(requireContext(), "show_index", "镜像")
            CastActivity.actionStart(requireActivity())
        }


        /**
         * The media type codes passed on to MediaActivity are 2 for video, 1 for photos and 3 for
         * audio.
         */
        fun toVideo() {
            EventUtil.onEventByShow(requireContext(), "show_index", "视频")
            toMedia(2)
        }

        fun toPhoto() {
            EventUtil.onEventByShow(requireContext(), "show_index", "图片")
            toMedia(1)
        }

        fun toMusic() {
            EventUtil.onEventByShow(requireContext(), "show_index", "音频")
            toMedia(3)
        }

        /**
         * Works like the location flow in toWifiName, but for READ_EXTERNAL_STORAGE. Every path
         * that ends with the permission granted continues to showAd with the same type code.
         */
        private fun toMedia(type : Int) {
            if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val request = kv.decodeBool("request_permission_read")
                if (!request) {
                    RequestPermissionDialog(this@IndexFragment).show(
                        "该功能需要访问您的存储权限",
                        "允许后可读取视频、图片、音频进行投屏"
                    ) {
                        kv.encode("request_permission_read", true)
                        val permissionPopup = PermissionPopup(
                            requireContext(), "存储权限使用说明", "用于读取视频、图片、音频进行投屏"
                        )
                        permissionPopup.showPopupWindow()
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe { aBoolean ->
                                permissionPopup.dismiss()
                                // A single permission is requested here, so the emitted boolean is
                                // just that permission's result.
                                if (aBoolean) {
                                    showAd(type)
                                } else {
                                    RequestPermissionFailDialog(this@IndexFragment).show(
                                        "您未开启存储权限，无法使用该功能。",
                                        "去“设置”中允许存储权限即可正常使用"
                                    ) {
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                            data = Uri.fromParts("package", requireContext().packageName, null)
                                        }
                                        startActivity(intent)
                                    }
                                }
                            }

                    }
                } else {
                    RequestPermissionFailDialog(this@IndexFragment).show(
                        "您未开启存储权限，无法使用该功能。",
                        "去“设置”中允许存储权限即可正常使用"
                    ) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        }
                        startActivity(intent)
                    }
                }
            } else {
                showAd(type)
            }
        }

        /**
         * Besides the flags used for the reward ad, members never see this ad. Both load failure
         * and close lead to MediaActivity, so the user reaches the media screen either way.
         */
        private fun showAd(type : Int){
            if (!userViewModel.isMember() && App.isShowFullScreenVideo && AdConfigs.getInstance().isAdConfigsDisplay("show_media_video", false)
                && !DataHelper.getBoolean("privateLinkClick", false)
            ) {
                mLoading1Dialog.show(childFragmentManager, "Loading")
                TorriVioService.fullScreenVideoAd("YOUR_FULL_SCREEN_VIDEO_AD_ID")
                    .showAd(requireActivity(), object : OnVideoAdListener {
                            override fun onAdShow() {
                            }

                            override fun onRewardVerify(verify: Boolean, message: String?) {
                            }

                            override fun onAdShowLoaded() {
                                mLoading1Dialog.dismissAllowingStateLoss()
                            }

                            // A load failure does not clear App.isShowFullScreenVideo, so the ad
                            // is tried again on the next media tap.
                            override fun onAdShowLoadFail(code: Int, message: String?) {
                                mLoading1Dialog.dismissAllowingStateLoss()
                                MediaActivity.actionStart(requireActivity(), type)
                            }

                            override fun onAdClose() {
                                App.isShowFullScreenVideo = false
                                MediaActivity.actionStart(requireActivity(), type)
                            }

                            override fun onVideoError() {}

                            override fun onVideoComplete() {}

                            override fun onAdClick() {}

                            override fun onSkippedVideo() {}
                        })
            } else {
                MediaActivity.actionStart(requireActivity(), type)
            }
        }
    }

    /**
     * A device that is already connected in DlnaHelper is copied into the model here. The
     * device-change event only reports changes made after subscribing.
     */
    override fun initView(view: View) {
        EventUtil.onEvent(requireContext(), "ui_show_index")
        binding.vm = viewModel
        binding.click = ClickProxy()
        DlnaHelper.mDeviceInfo?.let {
            viewModel.isLinkDevice.value = 1
            viewModel.deviceName.value = it.device.details.friendlyName
        }
        // NetworkCallback methods run on a ConnectivityManager thread, not the main thread, so
        // LiveData is updated with postValue.
        nNetWorkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network, networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                // Returns early when the fragment is detached, because requireContext would throw.
                // onLost skips this check because it never touches the context.
                if (activity == null) return
                val name = WifiUtils.getWifiName(requireContext())
                viewModel.isLinkWifi.postValue(1)
                viewModel.wifiName.postValue(name)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                viewModel.isLinkWifi.postValue(0)
                viewModel.wifiName.postValue("请先连接到Wi-Fi网络")
            }
        }
        // The event observer is tied to viewLifecycleOwner, so this call is only valid after the
        // view has been created.
        initSubscribe()
        GatherUtils.showBannerAd(requireActivity(), binding.adFrameLayout)
        // Tries the main interstitial each time initView runs; the App flag and remote switch
        // decide whether it actually shows.
        showAd()
        // Logs the three hashed identifiers from ConfigUtils under one tag at error level.
        Log.e(
            "IndexFragmentTAG", "initView: android:" + ConfigUtils.getMd5AdId()
                    + " --- oaid:" + ConfigUtils.getMd5MiitXo()
                    + " --- udid:" + ConfigUtils.getMd5Udid()
        )
    }

    private fun showAd() {
        if (App.isShowNewInterstitial && AdConfigs.getInstance()
                .isAdConfigsDisplay("show_main_interstitial", false) && !DataHelper.getBoolean(
                "privateLinkClick", false
            )
        ) {
            // The listener is attached before showAd is called. Only onAdClose does anything: it
            // clears the flag and shows UnlockAdDialog. A load failure shows nothing.
            TorriVioService.interstitialAd("YOUR_INTERSTITIAL_AD_ID")
                .setOnVideoAdListener(object : OnVideoAdListener {
                    override fun onAdShow() {}
                    override fun onRewardVerify(verify: Boolean, message: String?) {}
                    override fun onAdShowLoaded() {}
                    override fun onAdShowLoadFail(code: Int, message: String?) {}
                    override fun onAdClose() {
                        App.isShowNewInterstitial = false
                        UnlockAdDialog(this@IndexFragment).show()
                    }

                    override fun onVideoError() {}
                    override fun onVideoComplete() {}
                    override fun onAdClick() {}
                    override fun onSkippedVideo() {}
                }).showAd(requireActivity(), null)
        }
    }

    private fun initSubscribe() {
        // A null payload means the device disconnected, so the status goes back to unlinked and
        // the default label. Setting .value is fine here because the observer runs on the main
        // thread.
        LiveEventBus.get("event_device_change", DeviceInfo::class.java).observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.isLinkDevice.value = 1
                viewModel.deviceName.value = it.device.details.friendlyName
            } else {
                viewModel.isLinkDevice.value = 0
                viewModel.deviceName.value = "一键设备投屏"
            }
        }
    }

    /**
     * Registering makes the system send callbacks for Wi-Fi networks that are already up, so the
     * Wi-Fi name refreshes on every resume. Registering the same callback twice throws, which is
     * why each registration is paired with onPause.
     */
    override fun onResume() {
        super.onResume()
        if (activity == null) return
        (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            // Inside the nested apply, registerNetworkCallback resolves to the outer
            // ConnectivityManager and build to this builder. Only networks with Wi-Fi transport
            // trigger the callback.
            NetworkRequest.Builder().apply {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                registerNetworkCallback(build(), nNetWorkCallback)
            }
        }
    }

    /**
     * Removes the callback added in onResume, so no Wi-Fi updates are posted while the fragment is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        if (activity == null) return
        (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            unregisterNetworkCallback(nNetWorkCallback)
        }
    }
}
