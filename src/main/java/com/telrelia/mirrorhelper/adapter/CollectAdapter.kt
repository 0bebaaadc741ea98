/*
 * Shows saved CollectModel entries, with one placeholder row when the list is empty, and supports
 * a multi-select edit mode. Outside edit mode a tap opens the entry: type 0 goes to WebActivity
 * with its url, and any other type goes to VideoPlayActivity. A long press turns edit mode on,
 * selects the pressed row, redraws every row so the checkboxes appear, and fires the edit
 * callback. After that, taps toggle rows in and out of the selection. The host replaces data with
 * addAll, picks all or none with allSelectItem, and leaves edit mode with cancelEdit.
 */
package com.telrelia.mirrorhelper.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.CollectModel
import com.telrelia.mirrorhelper.ui.channel.VideoPlayActivity
import com.telrelia.mirrorhelper.ui.web.WebActivity

class CollectAdapter : RecyclerView.Adapter<CollectAdapter.ViewHolder>() {

    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 2

    /**
     * Selection membership is tested with contains and remove, so it depends on CollectModel
     * equality.
     */
    private val mSelectItem: ArrayList<CollectModel> = arrayListOf()
    private val mDataList: ArrayList<CollectModel> = arrayListOf()
    private var onEditCallback: (() -> Unit)? = null
    private var isEdit = false

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvTime = view.findViewById<TextView>(R.id.tv_time)
        val cbEdit = view.findViewById<CheckBox>(R.id.cb_edit)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_EMPTY) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_list_empty, parent, false)
            return ViewHolder(view)
        }

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_collect, parent, false)
        val holder = ViewHolder(view)

        // Set once per holder and reads the position at click time, so it follows the row the
        // holder currently shows after recycling.
        holder.itemView.setOnClickListener {
            val model = mDataList[holder.adapterPosition]
            if (isEdit) {
                if (mSelectItem.contains(model)) {
                    // The checkbox is flipped in place rather than rebinding the row.
                    holder.cbEdit.isChecked = false
                    mSelectItem.remove(model)
                } else {
                    holder.cbEdit.isChecked = true
                    mSelectItem.add(model)
                }
            } else {
                // Type 0 opens the url in WebActivity with an empty first text argument; every
                // other type plays it as video, titled.
                if (model.type == 0) {
                    WebActivity.newInstance(parent.context,"",model.url)
                } else {
                    VideoPlayActivity.actionStart(parent.context, model.title, model.url)
                }
            }
        }

        holder.itemView.setOnLongClickListener {
            if (isEdit) {
                // Returning false leaves the long press unconsumed while already editing.
                return@setOnLongClickListener false
            }
            val model = mDataList[holder.adapterPosition]
            mSelectItem.add(model)
            isEdit = true
            // Long-pressing the third row gives a selection of that row alone, turns edit on, and
            // rebinds all rows so their checkboxes show with only that row checked.
            notifyDataSetChanged()
            onEditCallback?.invoke()
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder layout has none of the item views, so binding stops here.
        if (isEmptyPosition(position)) {
            return
        }
        val model = mDataList[position]
        holder.tvTitle.text = model.title
        holder.tvTime.text = model.time
        holder.cbEdit.visibility = if(isEdit) View.VISIBLE else View.GONE
        // Recomputed on every bind because recycled holders keep the previous row's check state.
        holder.cbEdit.isChecked = mSelectItem.contains(model)

    }

    override fun getItemCount(): Int {
        // An empty list still reports 1 so that the placeholder row is drawn.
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

    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && mDataList.size == 0
    }

    /**
     * Replaces the contents rather than appending; null gives an empty list and the placeholder.
     */
    fun addAll(list: List<CollectModel>?) {
        mDataList.clear()
        if (list != null) {
            mDataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnEditCallback(onEditCallback: () -> Unit) {
        this.onEditCallback = onEditCallback
    }

    fun cancelEdit() {
        isEdit = false
        mSelectItem.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so cancelEdit or allSelectItem later changes what the
     * caller holds.
     */
    fun getSelectItem(): List<CollectModel> {
        return mSelectItem
    }

    fun getAllItem(): List<CollectModel> {
        return mDataList
    }

    /**
     * True selects every row and false clears all; edit mode itself is left as it is.
     */
    fun allSelectItem(isAll: Boolean) {
        mSelectItem.clear()
        if (isAll) {
            mSelectItem.addAll(mDataList)
        }
        notifyDataSetChanged()
    }
}
