/*
 * Shows channel groups as a vertical list, where each row has a title and a nested four-column
 * grid of that group's channels. addAll replaces all rows and redraws. Each bind builds a fresh
 * grid adapter and asks for text-style cells only when the group name contains "免费".
 */
package com.telrelia.mirrorhelper.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.ChannelDataModel

class ChannelAdapter(val context: Context) : RecyclerView.Adapter<ChannelAdapter.ViewHolder>() {

    private val mDataList = ArrayList<ChannelDataModel>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDataList[position]
        holder.tvTitle.text = data.groupName
        // A new layout manager and adapter on every bind, so a recycled row never keeps the
        // previous group's grid.
        holder.list.layoutManager = GridLayoutManager(context, 4)
        holder.list.adapter =
            ChannelSubAdapter(context, data.groupList, data.groupName.contains("免费"))
        holder.list.isFocusableInTouchMode = false;
        holder.list.requestFocus()
    }

    override fun getItemCount(): Int = mDataList.size

    /**
     * Null or empty input leaves the list empty.
     */
    fun addAll(list: List<ChannelDataModel>?) {
        mDataList.clear()
        if (!list.isNullOrEmpty()) {
            mDataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val list: RecyclerView = view.findViewById(R.id.list)
    }
}
