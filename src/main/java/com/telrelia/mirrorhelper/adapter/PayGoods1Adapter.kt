/*
 * A RecyclerView adapter that lists GoodsBean payment options as tappable cards and tracks which
 * one is chosen. Selection is kept in two places: each bean's isSelectedFlag and the adapter's
 * mSelectIndex. Taps, addAll and addDiscount update these and then redraw every row.
 * onBindViewHolder reads the flag to choose colors and backgrounds, resyncs mSelectIndex and
 * reports the selected bean to the registered listener.
 */
package com.telrelia.mirrorhelper.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telrelia.mirrorhelper.R
import com.ixmebex.pay.entity.GoodsBean

import kotlinx.coroutines.Job

class PayGoods1Adapter : RecyclerView.Adapter<PayGoods1Adapter.ViewHolder> {

    /**
     * Backing list. addAll replaces its contents and addDiscount inserts at its front.
     */
    private val mDataList = ArrayList<GoodsBean>()
    private var mJob: Job? = null
    /**
     * Position of the selected bean in mDataList, or -1 when none has been chosen yet.
     */
    private var mSelectIndex = -1

    private val context: Context
    private var isDiscount: Boolean = false

    @JvmOverloads
    constructor(context: Context) : super() {
        this.context = context
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        val rlContent: RelativeLayout
        val tvTips: TextView
        val tvTitle: TextView
        val tvPriceUnit: TextView
        val tvPrice: TextView
        val tvCostPrice: TextView
        val layoutPrice: LinearLayout
        @JvmOverloads
        constructor(view: View) : super(view) {
            rlContent = view.findViewById(R.id.rl_content)
            tvTips = view.findViewById(R.id.tv_tips)
            tvTitle = view.findViewById(R.id.tv_title)
            tvPriceUnit = view.findViewById(R.id.tv_price_unit)
            tvPrice = view.findViewById(R.id.tv_price)
            tvCostPrice = view.findViewById(R.id.tv_cost_price)
            layoutPrice = view.findViewById(R.id.layout_price)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayGoods1Adapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_goods1, parent, false)
        val holder = ViewHolder(itemView)

        // Clears the old selection by its stored index, then flags the tapped position. For
        // example, a tap on row 2 while row 0 is selected sets row 0 false, mSelectIndex to 2 and
        // row 2 true. The listener is notified later, during the full rebind.
        holder.rlContent.setOnClickListener {
            if(mSelectIndex != -1){
                mDataList[mSelectIndex].isSelectedFlag =
                    false
            }
            mSelectIndex = holder.adapterPosition
            mDataList[mSelectIndex].isSelectedFlag =
                true

            notifyDataSetChanged()
        }
        return holder
    }

    /**
     * Only the flag is cleared; mSelectIndex keeps its value.
     */
    fun unSelect(){
        if (mSelectIndex == -1) {
            return
        }
        mDataList[mSelectIndex].isSelectedFlag =
            false

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PayGoods1Adapter.ViewHolder, position: Int) {
        val bean = mDataList[position]

        // Assigning flags replaces any other paint flags, leaving strike-through on the
        // original-price text.
        holder.tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        holder.tvTitle.text = bean.payPageDescribe
        holder.tvPrice.text = bean.discountPrice
        holder.tvCostPrice.text = bean.describe

        val tips = bean.tips

        // The tips view is hidden when the tips text is empty or only whitespace.
        if(TextUtils.isEmpty(tips.trim())) {
            holder.tvTips.visibility = View.GONE
        }else{
            holder.tvTips.visibility = View.VISIBLE
        }

        // Besides styling the row, this branch resyncs mSelectIndex and fires the listener. It
        // does so on every bind of a selected row, not only after a tap.
        if(bean.isSelectedFlag){
            mSelectIndex = holder.adapterPosition

            // Row parity picks the background variant: even positions use the 11 drawables and odd
            // positions use the 12 ones.
            if(position % 2 == 0){
                holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_pre11)
            }else{
                holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_pre12)
            }

            holder.tvTitle.setTextColor(Color.parseColor("#613810"))
            holder.tvPrice.setTextColor(Color.parseColor("#F31616"))
            holder.tvPriceUnit.setTextColor(Color.parseColor("#F31616"))
            holder.tvCostPrice.setTextColor(Color.parseColor("#613810"))

            mOnPayOptionListAdapterLister?.onItemClick(bean)
        }else{
            if(position % 2 == 0){
                holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_nor11)
            }else{
                holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_nor12)
            }
            holder.tvTitle.setTextColor(Color.parseColor("#8690A2"))
            holder.tvPrice.setTextColor(Color.parseColor("#F9CDA5"))
            holder.tvPriceUnit.setTextColor(Color.parseColor("#F9CDA5"))
            holder.tvCostPrice.setTextColor(Color.parseColor("#8690A2"))
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * If the previous index still fits the new list, that position is reselected and all other
     * flags are cleared. For example, index 3 with five new items selects new item 3. Otherwise
     * each bean keeps whatever flag it arrived with.
     */
    fun addAll(list: List<GoodsBean>) {
        mDataList.clear()
        mDataList.addAll(list)

        if(mSelectIndex >= 0 && mSelectIndex < mDataList.size) {
            for (bean in mDataList) {
                bean.isSelectedFlag = false
            }
            mDataList[mSelectIndex].isSelectedFlag = true
        }
        notifyDataSetChanged()
    }

    /**
     * The bean always goes to position 0. With isSelect, every other flag is cleared and
     * mSelectIndex is set during the next bind. Without it, the stored index is reapplied to the
     * list after insertion.
     */
    fun addDiscount(bean: GoodsBean, isSelect: Boolean = true) {
        isDiscount = true

        if (isSelect) {
            for (bean in mDataList) {
                bean.isSelectedFlag = false
            }
            bean.isSelectedFlag = true
            mDataList.add(0, bean)
        } else {
            mDataList.add(0, bean)

            if(mSelectIndex >= 0 && mSelectIndex < mDataList.size) {
                for (bean in mDataList) {
                    bean.isSelectedFlag = false
                }
                mDataList[mSelectIndex].isSelectedFlag = true
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Requires a selection first: with mSelectIndex at -1, ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    fun getSelectBean(): GoodsBean {
        return mDataList.get(mSelectIndex)
    }

    private var mOnPayOptionListAdapterLister: OnPayOptionListAdapterLister? = null

    fun setOnPayOptionListAdapterLister(lister: OnPayOptionListAdapterLister) {
        this.mOnPayOptionListAdapterLister = lister
    }

    /**
     * Receives the selected bean each time its row is bound.
     */
    interface OnPayOptionListAdapterLister {
        fun onItemClick(bean: GoodsBean)
    }
}
