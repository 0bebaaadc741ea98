/*
 * Shows live channels as rows with a cover image and a title, and opens a channel for playback
 * when it is tapped. A tap first records the channel through DataHelper.addChannel, then posts
 * event_add_channel on LiveEventBus, then starts VideoPlayActivity with the channel's title and
 * URL. addAll replaces the list wholesale.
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
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.ui.channel.VideoPlayActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class LiveAdapter(private val context: Context) :
    RecyclerView.Adapter<LiveAdapter.ViewHolder>() {

    private val mDataList = ArrayList<LiveModel>()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_live, parent, false
        )

        val holder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            val model = mDataList[position]
            DataHelper.addChannel(model)
            // The payload is a bare Any, so subscribers learn only that a channel was added, not
            // which one.
            LiveEventBus.get<Any>("event_add_channel").post(Any())
            VideoPlayActivity.actionStart(
                context,
                model.tvTitle,
                model.tvUrl
            )
        }

        return holder
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val model = mDataList[position]
        holder.tvTitle.text = model.tvTitle
        // Glide loads the cover asynchronously into the recycled ImageView and replaces any
        // request previously tied to that view.
        Glide.with(context)
            .load(model.tvImage)
            .into(holder.ivCover)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * A null list clears the adapter and leaves it empty.
     */
    fun addAll(list: List<LiveModel>?) {
        mDataList.clear()
        if (list != null) {
            mDataList.addAll(list)
        }
        notifyDataSetChanged()
    }
}
