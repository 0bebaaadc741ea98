/*
 * Shows live-source entries (LiveModel) in a RecyclerView, with a single placeholder row when the
 * list is empty, and offers a multi-select edit mode. A tap plays the entry through
 * VideoPlayActivity, or in edit mode toggles whether it is selected. A long press outside edit
 * mode selects that row, turns edit mode on, rebinds every row so the checkboxes appear, calls the
 * edit callback and posts "event_hide_main_tab". The click listeners, onBindViewHolder and the
 * public methods all share mDataList, mSelectItem and isEdit. The host reads the selection with
 * getSelectItem and leaves edit mode with cancelEdit.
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
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.ui.channel.VideoPlayActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 直播源列表适配器
 */
class LiveNoteAdapter(private val context: Context) :
    RecyclerView.Adapter<LiveNoteAdapter.ViewHolder>() {

    /**
     * The empty type is used for one row only: position 0 while mDataList is empty.
     */
    private val TYPE_ITEM = 1
    private val TYPE_EMPTY = 2
    /**
     * Selection is checked and changed with contains, add and remove, so it depends on how
     * LiveModel defines equals.
     */
    private val mSelectItem = ArrayList<LiveModel>()
    private val mDataList = ArrayList<LiveModel>()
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
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val cbEdit = view.findViewById<CheckBox>(R.id.cb_edit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_empty, parent, false)
            holder = ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live, parent, false)
            holder = ViewHolder(view)
            // The listener is attached once per holder, so it reads adapterPosition at click time
            // to find the row the holder shows now.
            holder.itemView.setOnClickListener {
                val adapterPosition = holder.adapterPosition
                val model = mDataList[adapterPosition]
                if (isEdit) {
                    if (mSelectItem.contains(model)) {
                        // Only this row's checkbox is changed here, with no notify call, so the
                        // other rows are not rebound.
                        holder.cbEdit.isChecked = false
                        mSelectItem.remove(model)
                    } else {
                        holder.cbEdit.isChecked = true
                        mSelectItem.add(model)
                    }
                } else {
                    VideoPlayActivity.actionStart(context, model.tvTitle, model.tvUrl)
                }
            }
            // Returns true to consume the press only when it starts edit mode; during edit mode it
            // returns false.
            holder.itemView.setOnLongClickListener {
                if (!isEdit) {
                    val adapterPosition = holder.adapterPosition
                    val model = mDataList[adapterPosition]
                    mSelectItem.add(model)
                    isEdit = true
                    // Every row has to be rebound so that its checkbox becomes visible.
                    notifyDataSetChanged()
                    onEditCallback?.invoke()
                    LiveEventBus.get<Any>("event_hide_main_tab").post(Any())
                    return@setOnLongClickListener true
                }
                return@setOnLongClickListener false
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder row has no views to fill.
        if (isEmptyPosition(position)) return

        val model = mDataList[position]

        holder.tvTitle.text = model.tvTitle
        Glide.with(context).load(model.tvImage).into(holder.ivCover)

        // Both the visibility and the checked state come from the adapter's state, so a recycled
        // holder never keeps an old tick.
        holder.cbEdit.visibility = if (isEdit) View.VISIBLE else View.GONE
        holder.cbEdit.isChecked = mSelectItem.contains(model)
    }

    /**
     * With 0 entries this reports 1 for the placeholder row; with 5 entries it reports 5.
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

    private fun isEmptyPosition(position: Int): Boolean {
        return position == 0 && mDataList.size == 0
    }

    /**
     * A null list leaves the adapter empty, so the placeholder shows. The selection is cleared,
     * but isEdit keeps its value.
     */
    fun addAll(list: List<LiveModel>?) {
        mDataList.clear()
        mSelectItem.clear()
        list?.let { mDataList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Returns the internal list itself, so the caller sees any later changes to the selection.
     */
    fun getSelectItem(): List<LiveModel> = mSelectItem

    fun getAllItem(): List<LiveModel> = mDataList

    fun setOnEditCallback(onEditCallback: () -> Unit) {
        this.onEditCallback = onEditCallback
    }

    /**
     * Leaves edit mode and rebinds every row, which hides all the checkboxes.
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
