/*
 * Renders each GoodsBean as a card with its description and discount price, with a background
 * chosen by the item's isSelectedFlag. A tap stores the position in mSelectIndex and forwards it
 * to the listener; the activity then flips the flags and calls setGoodsBean, which rebinds every
 * card. getSelectGoods reads mSelectIndex, not the flags.
 */
package com.telrelia.mirrorhelper.ui.welcome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.telrelia.mirrorhelper.R
import com.ixmebex.pay.entity.GoodsBean

class NewGuidePayGoodsAdapter : RecyclerView.Adapter<com.telrelia.mirrorhelper.ui.welcome.NewGuidePayGoodsAdapter.GuidePayViewHolder>() {

    //默认选择第一个
    private var mSelectIndex = 0
    private var goodsBean: List<GoodsBean> = ArrayList()
    private var recyclerViewItemClickListener: RecyclerViewItemClickListener? = null

    fun setRecyclerViewItemClickListener(recyclerViewItemClickListener: RecyclerViewItemClickListener) {
        this.recyclerViewItemClickListener = recyclerViewItemClickListener
    }

    /**
     * Keeps the caller's list reference rather than copying it, then rebinds all cards so that
     * flag changes made by the caller become visible.
     */
    fun setGoodsBean(goodsBean: List<GoodsBean>) {
        this.goodsBean = ArrayList()
        this.goodsBean = goodsBean
        notifyDataSetChanged()
    }

    /**
     * Uses getOrNull, so an index beyond the current list also yields null instead of throwing.
     */
    fun getSelectGoods(): GoodsBean?{
        // Until the first tap this returns index 0; null while the list is empty.
        return goodsBean.getOrNull(mSelectIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidePayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.guide_pay_goods_item, parent, false)
        return GuidePayViewHolder(view)
    }

    override fun onBindViewHolder(holder: GuidePayViewHolder, position: Int) {
        holder.goodsName.text = goodsBean[position].payPageDescribe
        holder.goodsPrice.text = goodsBean[position].discountPrice
        holder.goodsLayout.setBackgroundResource(
            if (goodsBean[position].isSelectedFlag) {
                R.drawable.new_guide_pay_item_bg_shape_select
            } else {
                R.drawable.new_guide_pay_item_bg_shape_unselect
            }
        )
        // The position is captured at bind time; it stays correct because every list change goes
        // through notifyDataSetChanged and causes a full rebind.
        holder.goodsLayout.setOnClickListener {
            mSelectIndex = position
            recyclerViewItemClickListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return goodsBean.size
    }

    class GuidePayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var goodsName: TextView
        var goodsPrice: TextView
        var goodsLayout: ConstraintLayout

        init {
            goodsName = itemView.findViewById(R.id.goodsName)
            goodsPrice = itemView.findViewById(R.id.goodsPrice)
            goodsLayout = itemView.findViewById(R.id.goodsLayout)
        }
    }

    /**
     * Called after mSelectIndex is updated, with the adapter position of the tapped card.
     */
    interface RecyclerViewItemClickListener {
        fun onClick(position: Int)
    }
}
