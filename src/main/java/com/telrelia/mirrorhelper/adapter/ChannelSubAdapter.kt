package com.telrelia.mirrorhelper.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.Channel
import com.telrelia.mirrorhelper.ui.channel.LiveActivity
import com.telrelia.mirrorhelper.ui.web.WebActivity
import com.telrelia.mirrorhelper.util.EventUtil

class ChannelSubAdapter(
    val context: Context,
    private val mDataList: ArrayList<Channel>,
    private val showTextColor: Boolean = false,
) : RecyclerView.Adapter<ChannelSubAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_channel_sub, parent, false)
        val viewHolder = ViewHolder(view)
        // Set once per holder; the position is read at tap time, so it follows whatever item the
        // recycled holder is bound to at that moment.
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            val data = mDataList[position]
            EventUtil.onEventByShow(context, "show_channel", data.title)
            if (data.url.startsWith("app://")) { //app直播内部跳转
                LiveActivity.actionStart(context, data.id)
            } else { //webView跳转
                // Passes an empty first argument together with the channel URL.
                WebActivity.newInstance(context, "", data.url)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = mDataList[position]
        holder.tvName.text = channel.title

        // Both branches set every visibility, and the text branch also sets colour and background,
        // so a recycled cell keeps nothing from its last binding.
        if (showTextColor) {
            holder.tvCover.visibility = View.VISIBLE
            // INVISIBLE keeps the image's layout space while the text badge is shown.
            holder.ivCover.visibility = View.INVISIBLE

            holder.tvCover.text = channel.title
            // The first three cells each get their own colour and background, and every later cell
            // shares the fourth. Example: with six channels, positions 3, 4 and 5 all use
            // #FF2683FE and bg_channel_radius4.
            when (position) {
                0 -> {
                    holder.tvCover.setTextColor(Color.parseColor("#FF17B87F"))
                    holder.tvCover.setBackgroundResource(R.drawable.bg_channel_radius1)
                }
                1 -> {
                    holder.tvCover.setTextColor(Color.parseColor("#FFFC9801"))
                    holder.tvCover.setBackgroundResource(R.drawable.bg_channel_radius2)
                }
                2 -> {
                    holder.tvCover.setTextColor(Color.parseColor("#FFFD5E0E"))
                    holder.tvCover.setBackgroundResource(R.drawable.bg_channel_radius3)
                }
                else -> {
                    holder.tvCover.setTextColor(Color.parseColor("#FF2683FE"))
                    holder.tvCover.setBackgroundResource(R.drawable.bg_channel_radius4)
                }
            }

        } else {
            holder.tvCover.visibility = View.GONE
            holder.ivCover.visibility = View.VISIBLE
            Glide.with(holder.ivCover.context).load(channel.image).into(holder.ivCover)
        }
    }

    override fun getItemCount(): Int = mDataList.size

    /**
     * Null or empty input empties the grid before redrawing.
     */
    fun addAll(list: List<Channel>?) {
        mDataList.clear()
        if (!list.isNullOrEmpty()) {
            mDataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivCover: ImageView = view.findViewById(R.id.iv_cover)
        val tvCover: TextView = view.findViewById(R.id.tv_cover)
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }
}
