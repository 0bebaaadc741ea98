/*
 * Lists saved device records as swipeable rows, each with a connect/disconnect button and a delete
 * action, and shows a single placeholder row when the list is empty. Each row's button state comes
 * from comparing the record's upc with the device currently held by DlnaHelper. Tapping the button
 * does one of three things: it disconnects, it connects directly, or it first shows a reward ad
 * through RewardAdDialog and showAd and connects only after the ad reports a verified reward.
 * Delete removes the record from DataHelper storage and from the in-memory list. addAll replaces
 * the whole list.
 */
package com.telrelia.mirrorhelper.adapter

import android.app.Activity
import android.content.Context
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
import com.telrelia.mirrorhelper.data.model.DeviceModel
import com.telrelia.mirrorhelper.dialog.Loading1Dialog
import com.telrelia.mirrorhelper.dialog.RewardAdDialog
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnVideoAdListener
import com.luck.picture.lib.utils.ToastUtils
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.ykbjson.lib.screening.bean.DeviceInfo

/**
 * Open so subclasses can override createEmpty. The context is used for toasts and dialogs, and in
 * showAd it must be an AppCompatActivity.
 */
open class DeviceNotesAdapter(val context: Context) :
    RecyclerView.Adapter<DeviceNotesAdapter.ViewHolder>() {

    /**
     * Every row uses TYPE_ITEM except the one placeholder row that is reported while mDataList is
     * empty.
     */
    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 2
    private val mDataList = ArrayList<DeviceModel>()
    /**
     * Created on the first showAd and reused for every later ad in this adapter. It is dismissed
     * when the ad either loads or fails to load.
     */
    private val mLoading1Dialog: Loading1Dialog by lazy { Loading1Dialog.newInstance() }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val smlMedia = view.findViewById<SwipeMenuLayout>(R.id.sml_media)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvLink = view.findViewById<TextView>(R.id.tv_link)
        val tvDel = view.findViewById<TextView>(R.id.tv_del)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        // The placeholder holder gets no click listeners, and onBindViewHolder skips it as well.
        if (viewType == TYPE_EMPTY) {
            val view = createEmpty(parent)
            holder = ViewHolder(view)
            return holder
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        holder = ViewHolder(view)
        holder.smlMedia.setSwipeEnable(true)

        holder.tvLink.setOnClickListener {
            val position = holder.adapterPosition
            // The row may already have been removed while its view is still on screen
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val model = mDataList[position]
            // Tapping the row of the device that is already connected acts as disconnect. The upc
            // is the key that matches saved records to DLNA devices.
            if (model.upc == DlnaHelper.mDeviceInfo?.device?.details?.upc) {
                DlnaHelper.disconnect()
            } else {
                var conDevice: DeviceInfo? = null
                // Scans the devices DlnaHelper has discovered. If several share the upc, the last
                // one wins, and a null list leaves conDevice null.
                DlnaHelper.mDeviceInfoList?.forEach {
                    if (model.upc == it.device.details.upc) {
                        conDevice = it
                    }
                }
                // No match means the saved device is not among the discovered ones, so only a
                // toast is shown and nothing connects.
                if (conDevice == null) {
                    ToastUtils.showToast(context, "当前附近不存在该设备")
                } else {
                    // The reward ad is required only when all three conditions hold:
                    // App.isShowLinkReward is set, the ad config enables show_link_device_reward
                    // (false when absent), and the stored privateLinkClick flag is false.
                    // Otherwise the device connects at once.
                    if (App.isShowLinkReward && AdConfigs.getInstance()
                            .isAdConfigsDisplay("show_link_device_reward", false) && !DataHelper.getBoolean(
                            "privateLinkClick",
                            false
                        )
                    ) {
                        // conDevice is a var captured by the forEach lambda, so Kotlin cannot
                        // smart-cast it and !! is needed even after the null check.
                        RewardAdDialog(context).show { showAd(conDevice!!) }
                    } else {
                        DlnaHelper.connect(conDevice!!)
                    }

                }
            }
        }

        holder.tvDel.setOnClickListener {
            val position = holder.adapterPosition
            // The row may already have been removed while its view is still on screen
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val model = mDataList[position]
            // Storage is updated first, then the list. notifyItemRemoved uses the position that
            // was read before the removal.
            DataHelper.delDeviceInfo(model)
            mDataList.remove(model)
            notifyItemRemoved(position)
        }

        return holder
    }

    /**
     * Requires context to be an AppCompatActivity, otherwise the casts throw ClassCastException.
     * The connection happens later, from onAdClose, not from this call.
     */
    private fun showAd(deviceInfo: DeviceInfo) {
        mLoading1Dialog.show(
            (context as AppCompatActivity).supportFragmentManager,
            "Loading"
        )
        TorriVioService.rewardVideoAd("YOUR_REWARD_AD_ID")
            .showAd(context as Activity?, object : OnVideoAdListener {
                // Set by onRewardVerify before the ad closes. Closing without a verified reward,
                // including after a skip or a playback error, leaves it false, so no connection is
                // made.
                private var isRewardVerify = false

                /**
                 * 广告观看完成
                 */
                override fun onVideoComplete() {}

                override fun onAdShowLoaded() {
                    mLoading1Dialog.dismissAllowingStateLoss()
                }

                /**
                 * 视频跳过
                 */
                override fun onSkippedVideo() {

                }

                /**
                 * 视频播放失败
                 */
                override fun onVideoError() {}

                override fun onAdShowLoadFail(code: Int, message: String?) {
                    mLoading1Dialog.dismissAllowingStateLoss()
                }

                /**
                 * 广告关闭
                 */
                override fun onAdClose() {
                    if (!isRewardVerify) {
                        return
                    }
                    // Clearing this flag makes the gate in the link click connect directly on
                    // later taps.
                    App.isShowLinkReward = false
                    DlnaHelper.connect(deviceInfo)

                }

                /**
                 * 广告展示
                 */
                override fun onAdShow() {}

                /**
                 * 广告点击
                 */
                override fun onAdClick() {

                }

                /**
                 * 广告校验
                 * @param flag
                 * @param msg
                 */
                override fun onRewardVerify(
                    flag: Boolean,
                    msg: String?
                ) {
                    isRewardVerify = flag

                }
            })
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isEmptyPosition(position)) {
            return
        }
        val model = mDataList[position]
        holder.tvName.text = model.name
        // The label and style are computed only at bind time, so rows show a connect or disconnect
        // only after the adapter is notified again.
        val mDeviceInfo = DlnaHelper.mDeviceInfo
        if (mDeviceInfo != null && mDeviceInfo.device.details.upc == model.upc) {
            holder.tvLink.text = "断开"
            holder.tvLink.setBackgroundResource(R.drawable.bg_device_select)
            holder.tvLink.setTextColor(Color.parseColor("#ACB7D9"))
        } else {
            holder.tvLink.text = "连接"
            holder.tvLink.setBackgroundResource(R.drawable.bg_device_unselect)
            holder.tvLink.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    override fun getItemCount(): Int {
        val size = mDataList.size
        // An empty list still reports one row, which is the placeholder.
        return if (size <= 0) 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyPosition(position)) TYPE_EMPTY else TYPE_ITEM
    }

    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && mDataList.size == 0
    }

    /**
     * Subclasses can override this to supply a different placeholder view.
     */
    open fun createEmpty(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_list_empty, parent, false)
        return view
    }

    /**
     * Replaces the list rather than appending to it, then redraws every row.
     */
    fun addAll(list: List<DeviceModel>) {
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

}
