/*
 * Lists the MediaBean entries of one media type, each row with a cast button, and adds a
 * long-press multi-select edit mode. Outside edit mode a tap on the row does nothing and the cast
 * button plays the item. With no connected DLNA device it opens DeviceActivity instead, and it
 * neither records the item nor posts an event. A long press turns edit mode on. Every row is then
 * rebound so the checkboxes replace the cast buttons, the edit callback runs and
 * "event_hide_main_tab" is posted. mDataList, mSelectItem and isEdit are shared by the listeners,
 * the binding code and the public methods. The host leaves edit mode with cancelEdit and reads the
 * selection with getSelectItem.
 */
package com.telrelia.mirrorhelper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.MediaBean
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.util.DateUtils
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 媒体列表适配器（编辑）
 */
class MediaNotesAdapter(val context: Context, val type: Int) :
    RecyclerView.Adapter<MediaNotesAdapter.ViewHolder>() {

    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 2
    /**
     * Selection uses contains, add and remove, so it depends on how MediaBean defines equals.
     */
    private val mSelectItem = ArrayList<MediaBean>()
    private val mDataList = ArrayList<MediaBean>()
    /**
     * Only a long press turns this on, and only cancelEdit turns it off.
     */
    private var isEdit = false

    /**
     * Runs each time a long press switches edit mode on.
     */
    private var onEditCallback: (() -> Unit)? = null

    // The empty layout has none of these views, so they may be null there
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover = view.findViewById<ImageView>(R.id.iv_cover)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val btnCast = view.findViewById<TextView>(R.id.btn_cast)
        val cbEdit = view.findViewById<CheckBox>(R.id.cb_edit)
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
            // A tap on the row matters only in edit mode, where it toggles the row's selection and
            // its checkbox without rebinding other rows.
            holder.itemView.setOnClickListener {
                if (isEdit) {
                    val adapterPosition = holder.adapterPosition
                    val bean = mDataList[adapterPosition]
                    if (mSelectItem.contains(bean)) {
                        holder.cbEdit.isChecked = false
                        mSelectItem.remove(bean)
                    } else {
                        holder.cbEdit.isChecked = true
                        mSelectItem.add(bean)
                    }
                }
            }
            holder.btnCast.setOnClickListener {
                val adapterPosition = holder.adapterPosition
                val bean = mDataList[adapterPosition]
                // The edit check comes first, so a cast click that arrives before the rebind hides
                // the button does nothing.
                when {
                    isEdit -> {
                        return@setOnClickListener
                    }
                    // A missing device or one that is not connected opens the device picker
                    // instead of playing.
                    DlnaHelper.mDeviceInfo == null || DlnaHelper.mDeviceInfo?.isConnected == false -> {
                        DeviceActivity.actionStart(context)
                    }
                    else -> {
                        // Unlike MediaAdapter, this path does not record the item or post
                        // "event_add_media".
                        DlnaHelper.startPlay(context, bean.path, type)
                    }
                }
            }
            // Consumes the press only when it starts edit mode. The pressed row becomes the first
            // selected item.
            holder.itemView.setOnLongClickListener {
                if (!isEdit) {
                    val adapterPosition = holder.adapterPosition
                    val bean = mDataList[adapterPosition]
                    mSelectItem.add(bean)
                    isEdit = true
                    // Every row must rebind so the checkboxes show and the cast buttons hide.
                    notifyDataSetChanged()
                    onEditCallback?.invoke()
                    // Posted after the callback, each time edit mode begins.
                    LiveEventBus.get<Any>("event_hide_main_tab").post(Any())
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isEmptyPosition(position)) return

        val bean = mDataList[position]
        holder.tvName.text = bean.fileName
        // The duration is scaled by 1000 before date formatting. For example, 60 becomes 60000.
        holder.tvTime.text = DateUtils.longToString(bean.duration * 1000, "yyyy/MM/dd")

        // Type 3 gets the music icon as its placeholder and every other type gets the image
        // placeholder.
        val cover = if (type == 3) R.drawable.ic_media_music else R.drawable.ps_image_placeholder
        Glide.with(context).load(bean.path).centerCrop().placeholder(cover).into(holder.ivCover)

        // The checkbox and the cast button swap places, so only one of them is visible in any
        // mode.
        if (isEdit) {
            holder.cbEdit.visibility = View.VISIBLE
            holder.btnCast.visibility = View.GONE
        } else {
            holder.cbEdit.visibility = View.GONE
            holder.btnCast.visibility = View.VISIBLE
        }
        // Set on every bind so a recycled holder does not keep another row's tick.
        holder.cbEdit.isChecked = mSelectItem.contains(bean)
    }

    /**
     * Reports 1 for an empty list so the placeholder row shows, and otherwise the real size.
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
     * True only for row 0 while there is no data.
     */
    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && mDataList.size == 0
    }

    /**
     * The old selection is cleared along with the data, but isEdit keeps its value.
     */
    fun addAll(list: List<MediaBean>) {
        mDataList.clear()
        mSelectItem.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the internal list, not a copy.
     */
    fun getSelectItem(): List<MediaBean> = mSelectItem

    fun getAllItem(): List<MediaBean> = mDataList

    fun setOnEditCallback(onEditCallback: () -> Unit) {
        this.onEditCallback = onEditCallback
    }

    /**
     * Leaves edit mode, drops the selection, and rebinds so the cast buttons return.
     */
    fun cancelEdit() {
        isEdit = false
        mSelectItem.clear()
        notifyDataSetChanged()
    }

    /**
     * true selects every entry and false clears the selection. Both cases rebind all rows.
     */
    fun allSelectItem(isAll: Boolean) {
        mSelectItem.clear()
        if (isAll) {
            mSelectItem.addAll(mDataList)
        }
        notifyDataSetChanged()
    }
}
