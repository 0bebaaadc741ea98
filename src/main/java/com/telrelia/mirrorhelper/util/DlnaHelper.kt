/*
 * Keeps app-wide DLNA casting state in a singleton. initDlna must run first: only its onConnected
 * callback creates mDLNAPlayer, and the other calls go through that player with ?., so they do
 * nothing until it exists. Connect and disconnect results update mDeviceInfo and post the device,
 * or null, on the "event_device_change" bus channel. startPlay and startMirror set a MediaInfo as
 * the data source and then start it; stop and disconnect end the session.
 */
package com.telrelia.mirrorhelper.util

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.widget.Toast
import com.common.theone.utils.log.LogUtils
import com.telrelia.mirrorhelper.dialog.LoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.thread.PictureThreadUtils
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.DLNAPlayer
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.bean.MediaInfo
import com.ykbjson.lib.screening.listener.DLNAControlCallback
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener
import com.ykbjson.lib.screening.listener.DLNAStateCallback
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.meta.Service

object DlnaHelper {

    /**
     * Set by the connect listener and cleared by onDisconnect and disconnect().
     */
    var mDeviceInfo: DeviceInfo? = null
    var mDeviceInfoList: List<DeviceInfo>? = null

    var mDLNAPlayer: DLNAPlayer? = null

    /**
     * The context must be an Activity, because the connect callback casts it to Activity to post
     * its toast on the UI thread.
     */
    fun initDlna(context: Context) {
        DLNAManager.setIsDebugMode(false)
        DLNAManager.getInstance().init(context, object : DLNAStateCallback {
            override fun onConnected() {
                // The player and its connect listener are created only once the manager reports it
                // is connected.
                mDLNAPlayer = DLNAPlayer(context)
                mDLNAPlayer?.setConnectListener(object : DLNADeviceConnectListener {
                    override fun onConnect(deviceInfo: DeviceInfo?, errorCode: Int) {
                        LogUtils.i("DLNALog", "DLNAManager ,onConnected")
                        mDeviceInfo = deviceInfo
                        // The device is marked connected and broadcast without looking at
                        // errorCode.
                        mDeviceInfo?.isConnected = true
                        LiveEventBus.get("event_device_change", DeviceInfo::class.java)
                            .post(deviceInfo)
                        (context as Activity).runOnUiThread {
                            Toast.makeText(context, "连接成功", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onDisconnect(deviceInfo: DeviceInfo?, code: Int, errorCode: Int) {
                        LogUtils.i("DLNALog", "DLNAManager ,onDisconnect")
                        // Posting null tells observers of "event_device_change" that no device is
                        // connected.
                        mDeviceInfo = null
                        LiveEventBus.get("event_device_change", DeviceInfo::class.java)
                            .post(null)
                    }

                })

            }

            override fun onDisconnected() {
                LogUtils.i("DLNALog", "DLNAManager ,onDisconnected")


            }

        })
    }

    /**
     * The result comes back later through the listener set in initDlna, not as a return value.
     */
    fun connect(deviceInfo: DeviceInfo) {
        mDLNAPlayer?.connect(deviceInfo)
    }

    /**
     * Playback is stopped before the player disconnects. State is cleared and null is posted here
     * directly, without waiting for the listener's onDisconnect.
     */
    fun disconnect() {
        stop()
        mDLNAPlayer?.disconnect()
        mDeviceInfo = null
        LiveEventBus.get("event_device_change", DeviceInfo::class.java)
            .post(null)
    }

    /**
     * The MediaInfo carries only mediaType, with no uri or id, and every result of start is
     * ignored.
     */
    fun startMirror() {
        val mediaInfo = MediaInfo()
        mediaInfo.mediaType = 4
        mDLNAPlayer?.setDataSource(mediaInfo)
        mDLNAPlayer?.start(
            object : DLNAControlCallback {
                override fun onSuccess(action: ActionInvocation<out Service<*, *>>?) {

                }

                override fun onFailure(
                    action: ActionInvocation<out Service<*, *>>?,
                    errorCode: Int,
                    defaultMsg: String?
                ) {


                }

                override fun onReceived(
                    action: ActionInvocation<out Service<*, *>>?,
                    vararg extra: Any?
                ) {


                }
            },
        )

    }

    /**
     * mediaId is the Base64 of the URL's UTF-8 bytes with no line breaks, so "abc" gives "YWJj".
     * The loading dialog is shown before start, and each of the three callbacks dismisses it on
     * the UI thread.
     */
    fun startPlay(context: Context, sourceUrl: String, curItemType: Int = 2) {
        val mediaInfo = MediaInfo()
        mediaInfo.mediaId =
            Base64.encodeToString(sourceUrl.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
        mediaInfo.uri = sourceUrl
        var dialog = LoadingDialog(context)
        dialog.show("正在投屏中")
        mediaInfo.mediaType = curItemType

        mDLNAPlayer?.setDataSource(mediaInfo)
        mDLNAPlayer?.start(
            object : DLNAControlCallback {
                override fun onSuccess(action: ActionInvocation<out Service<*, *>>?) {
                    PictureThreadUtils.runOnUiThread {
                        dialog.dismiss()
                        Toast.makeText(context, "投屏成功", Toast.LENGTH_SHORT).show()
                        // Only success posts on "event_dlna_success", with a new Any as the
                        // payload.
                        LiveEventBus.get<Any>("event_dlna_success").post(Any())
                    }
                }

                override fun onFailure(
                    action: ActionInvocation<out Service<*, *>>?,
                    errorCode: Int,
                    defaultMsg: String?
                ) {
                    PictureThreadUtils.runOnUiThread {
                        dialog.dismiss()
                        Toast.makeText(context, "投屏失败", Toast.LENGTH_SHORT).show()
                    }

                }

                override fun onReceived(
                    action: ActionInvocation<out Service<*, *>>?,
                    vararg extra: Any?
                ) {
                    (context as Activity).runOnUiThread {
                        dialog.dismiss()
                    }

                }
            },
        )
    }

    /**
     * Callbacks are empty, so the result of stop is ignored.
     */
    fun stop() {
        mDLNAPlayer?.stop(object : DLNAControlCallback {
            override fun onSuccess(action: ActionInvocation<out Service<*, *>>?) {

            }

            override fun onFailure(
                action: ActionInvocation<out Service<*, *>>?,
                errorCode: Int,
                defaultMsg: String?
            ) {


            }

            override fun onReceived(
                action: ActionInvocation<out Service<*, *>>?,
                vararg extra: Any?
            ) {


            }

        })
    }
}
