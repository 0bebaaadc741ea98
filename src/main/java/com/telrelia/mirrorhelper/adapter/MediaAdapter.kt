/*
 * Lists the MediaBean entries of one media type, each row with a cast button, and shows a single
 * placeholder row when the list is empty. The constructor's type picks the placeholder image (3
 * gives the music icon) and is also passed to DlnaHelper.startPlay and DataHelper.addMedia. The
 * cast button checks DlnaHelper.mDeviceInfo. With no connected device it opens DeviceActivity.
 * Otherwise it starts playback, records the item through DataHelper and posts "event_add_media".
 * The adapter has no selection or edit state; addAll replaces the whole list.
 */
package com.telrelia.mirrorhelper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.MediaBean
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DateUtils
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class MediaAdapter(val context: Context, val type: Int) :
    RecyclerView.Adapter<MediaAdapter.ViewHolder>() {

    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 2
    /**
     * This is the only data the adapter holds. Click handling and binding both index into it by
     * position.
     */
    private val mDataList = ArrayList<MediaBean>()

    // The empty layout has none of these views, so they may be null there
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover = view.findViewById<ImageView>(R.id.iv_cover)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val btnCast = view.findViewById<TextView>(R.id.btn_cast)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_empty, parent, false)
            holder = ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_media, parent, false)
            holder = ViewHolder(view)
            // The listener is attached once per holder, so the row is looked up by adapterPosition
            // at click time.
            holder.btnCast.setOnClickListener {
                val adapterPosition = holder.adapterPosition
                val bean = mDataList[adapterPosition]
                // A missing device or a device that reports it is not connected sends the user to
                // DeviceActivity instead of playing.
                if (DlnaHelper.mDeviceInfo == null || DlnaHelper.mDeviceInfo?.isConnected == false) {
                    DeviceActivity.actionStart(context)
                } else {
                    // Playback starts first. The item is then recorded under the same type, and
                    // the event is posted afterwards.
                    DlnaHelper.startPlay(context, bean.path, type)
                    DataHelper.addMedia(type, bean)
                    LiveEventBus.get<Any>("event_add_media").post(Any())
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isEmptyPosition(position)) return

        val bean = mDataList[position]
        holder.tvName.text = bean.fileName
        // The duration is multiplied by 1000 before DateUtils.longToString formats it as
        // yyyy/MM/dd. For example, 60 becomes 60000.
        holder.tvTime.text = DateUtils.longToString(bean.duration * 1000, "yyyy/MM/dd")

        // Type 3 uses the music icon and every other type uses the image placeholder. Glide shows
        // it while bean.path loads.
        val cover = if (type == 3) R.drawable.ic_media_music else R.drawable.ps_image_placeholder
        Glide.with(context).load(bean.path).centerCrop().placeholder(cover).into(holder.ivCover)
    }

    /**
     * An empty list still reports one row, so the placeholder appears.
     */
    override fun getItemCount(): Int {
        var count = mDataList.size
        if (count <= 0) {
            count = 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        return if (isEmptyPosition(position)) {
            TYPE_EMPTY
        } else {
            TYPE_ITEM
        }
    }

    /**
     * True only for row 0 of an empty list. With any data present, every position is a real item.
     */
    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && mDataList.size == 0
    }

    /**
     * Clears and refills the list, then rebinds every row.
     */
    fun addAll(list: List<MediaBean>) {
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }
}
