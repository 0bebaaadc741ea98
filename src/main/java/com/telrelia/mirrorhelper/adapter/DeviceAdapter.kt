/*
 * Lists DeviceInfo entries with a connect or disconnect button per row, and a placeholder row when
 * none are known. Tapping the button on the device that equals DlnaHelper.mDeviceInfo disconnects
 * it. Otherwise VIP status from AdConfigs, an A/B value on App, and stored flags decide whether to
 * connect at once, show a reward ad first, or open VipActivity. Each connect path runs the same
 * three steps: DlnaHelper.connect, DataHelper.addDeviceInfo, and an "event_add_device" post on
 * LiveEventBus. The adapter never redraws itself after a connect or disconnect, so row labels
 * change only when rows are bound again.
 */
package com.telrelia.mirrorhelper.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.common.theone.interfaces.common.admodel.AdConfigs
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.dialog.Loading1Dialog
import com.telrelia.mirrorhelper.dialog.RewardAdDialog
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnVideoAdListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ykbjson.lib.screening.bean.DeviceInfo

open class DeviceAdapter(val context: Context) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 2

    private val mDataList: ArrayList<DeviceInfo> = arrayListOf()
    /**
     * One loading dialog is created on the first showAd and reused by later ad shows.
     */
    private val mLoading1Dialog by lazy { Loading1Dialog.newInstance() }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvLink = view.findViewById<TextView>(R.id.tv_link)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_EMPTY) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_list_empty, parent, false)
            // The placeholder text is set here because onBindViewHolder returns early for the
            // empty row.
            view.findViewById<TextView>(R.id.tv_empty_desc).text = "没有可连接的设备，下拉重新搜索"
            return ViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
            val holder = ViewHolder(view)

            holder.tvLink.setOnClickListener {
                val info = mDataList[holder.adapterPosition]
                // A match with the current connection makes the button act as disconnect, whatever
                // the VIP or ad settings.
                if (info.device == DlnaHelper.mDeviceInfo?.device) {
                    DlnaHelper.disconnect()
                } else if (!AdConfigs.getInstance().isAdConfigsDisplay("vip")) {//非VIP用户
                    // A value of 0 lets non-VIP users connect, possibly after an ad; any other
                    // value sends them to VipActivity instead.
                    if (App.SCREEN0_CONNECT_AB_TEST_VALUE == 0) {
                        // The reward ad is shown only when all three hold: the App flag is true,
                        // the "show_link_device_reward" config is on (default false), and the
                        // stored "privateLinkClick" flag is not set (default false).
                        if (App.isShowLinkReward
                            && AdConfigs.getInstance().isAdConfigsDisplay("show_link_device_reward",false)
                            && !DataHelper.getBoolean("privateLinkClick", false)
                        ) {//启用连接奖励广告
                            val rewardAdDialog = RewardAdDialog(context)
                            // On this path the device is not connected here; the connection
                            // happens later, only in the ad listener's onAdClose.
                            rewardAdDialog.show {
                                showAd(info)
                            }
                        } else {//不启用连接奖励广告
                            DlnaHelper.connect(info)
                            DataHelper.addDeviceInfo(info)
                            LiveEventBus.get<Any>("event_add_device").post(Any())
                        }
                    } else {
                        // Opens the VIP screen with a source tag and an isShowToast flag instead
                        // of connecting.
                        val intent = Intent(context, VipActivity::class.java)
                        intent.putExtra("source", "from_device_adapter")
                        intent.putExtra("isShowToast", true)
                        context.startActivity(intent)
                    }
                } else {//VIP用户
                    DlnaHelper.connect(info)
                    DataHelper.addDeviceInfo(info)
                    LiveEventBus.get<Any>("event_add_device").post(Any())
                }
            }
            return holder
        }
    }

    internal fun showAd(deviceInfo: DeviceInfo) {
        // Both casts require the adapter's context to be an AppCompatActivity; any other Context
        // throws ClassCastException here.
        mLoading1Dialog.show((context as AppCompatActivity).supportFragmentManager, "Loading")
        TorriVioService.rewardVideoAd("YOUR_REWARD_VIDEO_AD_ID")
            .showAd(context as Activity, object : OnVideoAdListener {

                // Belongs to this one ad show and starts false, so a close with no verify callback
                // does not connect.
                private var isRewardVerify: Boolean = false

                override fun onAdShowLoaded() {
                    // The loading dialog is dismissed whether the ad loads or fails; allowing
                    // state loss avoids an exception if the activity has already saved its state.
                    mLoading1Dialog.dismissAllowingStateLoss()
                }

                override fun onAdShowLoadFail(p0: Int, p1: String?) {
                    mLoading1Dialog.dismissAllowingStateLoss()
                }

                override fun onAdShow() {
                }

                override fun onRewardVerify(p0: Boolean, p1: String?) {
                    // The last reported value wins, so a later false cancels an earlier true.
                    isRewardVerify = p0
                }

                override fun onSkippedVideo() {
                }

                override fun onVideoComplete() {
                }

                override fun onVideoError() {
                }

                override fun onAdClick() {
                }

                override fun onAdClose() {
                    // Connect only once the reward has been verified
                    if (!isRewardVerify) {
                        return
                    }
                    // Runs the same three connect steps as the direct paths, for the device
                    // captured when showAd was called.
                    DlnaHelper.connect(deviceInfo)
                    DataHelper.addDeviceInfo(deviceInfo)
                    LiveEventBus.get<Any>("event_add_device").post(Any())
                }
            })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isEmptyPosition(position)) {
            return
        }
        val info = mDataList[position]
        holder.tvName.text = info.device.details.friendlyName
        // With no connection mDeviceInfo is null and every row shows the connect style.
        if (DlnaHelper.mDeviceInfo != null && DlnaHelper.mDeviceInfo?.device == info.device) {
            holder.tvLink.text = "断开"
            holder.tvLink.setBackgroundResource(R.drawable.bg_device_select)
            holder.tvLink.setTextColor(Color.parseColor("#ACB7D9"))
        } else {
            holder.tvLink.text = "连接"
            holder.tvLink.setBackgroundResource(R.drawable.bg_device_unselect)
            holder.tvLink.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Reports 1 for an empty list so the placeholder row with the search hint appears.
     */
    override fun getItemCount(): Int {
        return if (mDataList.size > 0) {
            mDataList.size
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyPosition(position)) {
            TYPE_EMPTY
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Only position 0 of an empty list counts as the placeholder.
     */
    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && mDataList.size == 0
    }

    /**
     * Replaces the whole list; null clears it. For three devices where one has no UPC, two rows
     * show, and if none have one the placeholder appears.
     */
    fun addAll(list: List<DeviceInfo>?) {
        mDataList.clear()
        if (list != null) {
            // Keep only devices that report a UPC
            mDataList.addAll(list.filter { it.device.details.upc != null })
        }
        notifyDataSetChanged()
    }
}
