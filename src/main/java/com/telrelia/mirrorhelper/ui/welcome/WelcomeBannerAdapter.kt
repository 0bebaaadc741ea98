/*
 * Binds WelcomeBannerModel items into banner pages, each with a layer image, a title, a subtitle
 * and a skip button. The skip button reports to an optional BannerClickListener whether its page
 * is the last one and its 1-based page number, so the caller decides whether to advance or leave.
 */
package com.telrelia.mirrorhelper.ui.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.WelcomeBannerModel
import com.youth.banner.adapter.BannerAdapter

class WelcomeBannerAdapter(data: MutableList<WelcomeBannerModel>) :
    BannerAdapter<WelcomeBannerModel, WelcomeBannerAdapter.WelcomeViewHolder>(data) {

    /**
     * Optional; while it is unset, skip taps do nothing.
     */
    private var clickListener: BannerClickListener? = null

    fun setBannerClickListener(clickListener: BannerClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): WelcomeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.welcome_banner_item, parent, false)
        return WelcomeViewHolder(view)
    }

    override fun onBindView(
        holder: WelcomeViewHolder?,
        data: WelcomeBannerModel?,
        position: Int,
        size: Int
    ) {
        // A null holder or null data leaves the page unbound.
        holder?.run {
            data?.run {
                layerImageView.setImageResource(data.layerImageResource)
                tvTitle.text = data.title
                tvSubtitle.text = data.subtitle
                btnSkip.setOnClickListener {
                    // Example: with size 3, a skip on position 2 reports isLast true and page 3,
                    // while a skip on position 0 reports false and 1.
                    clickListener?.listener(position == size - 1, position + 1)
                }
            }
        }
    }

    /**
     * Both values are computed in onBindView, and position here is 1-based.
     */
    interface BannerClickListener {
        fun listener(isLast: Boolean, position: Int)
    }

    class WelcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layerImageView: ImageView = itemView.findViewById(R.id.layerImageView)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvSubtitle: TextView = itemView.findViewById(R.id.tvSubtitle)
        var btnSkip: TextView = itemView.findViewById(R.id.btnSkip)
    }
}
