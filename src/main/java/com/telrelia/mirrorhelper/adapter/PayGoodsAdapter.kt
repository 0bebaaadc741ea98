/*
 * Shows purchasable goods as a grid of fixed-size cards, keeps one item selected, and can put a
 * time-limited discount item at the front. Lists come in through addAll and addDiscount. Taps and
 * binding keep each bean's isSelectedFlag and mSelectIndex in step, and binding the selected card
 * reports it to the registered listener. When a discount sits at position 0, its first bind starts
 * a countdown on the activity's lifecycle scope. The countdown updates that card's timer text and,
 * when it runs out, drops the discount item and selects whatever is then first.
 */
package com.telrelia.mirrorhelper.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DisplayUtil
import com.ixmebex.pay.entity.GoodsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class PayGoodsAdapter(private val context: Context) :
    RecyclerView.Adapter<PayGoodsAdapter.ViewHolder>() {

    /**
     * Backing list. The selection is held twice: in each bean's isSelectedFlag and in
     * mSelectIndex, and the methods below keep both in step.
     */
    private val mDataList = ArrayList<GoodsBean>()

    /**
     * -1 means nothing is selected yet. Binding a flagged item rewrites this index, so it can lag
     * until that bind happens.
     */
    private var mSelectIndex = -1
    private var mOnPayOptionListAdapterLister: OnPayOptionListAdapterLister? = null
    /**
     * True while position 0 holds the discount item. It is set by addDiscount and cleared when the
     * countdown ends.
     */
    private var isDiscount: Boolean = false
    private var mJob : Job? = null
    /**
     * Reset on every bind of position 0.
     */
    private var mDiscountHolder: ViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pay_goods, parent, false)
        return ViewHolder(inflate).apply {
            // The listener is attached once per holder, and the position is read at tap time, so
            // it stays correct after the holder is recycled.
            rlContent.setOnClickListener {
                // Clearing the old flag first (if any) keeps exactly one item selected.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (mSelectIndex != -1) mDataList[mSelectIndex].isSelectedFlag = false
                mSelectIndex = adapterPosition
                mDataList[mSelectIndex].isSelectedFlag = true
                // A full refresh rebinds the new selection, which also fires the listener from
                // onBindViewHolder.
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Card width is a third of the screen minus 20dp, and the height keeps a 115:148 ratio.
        // For example, a 1080px screen at 3x density gives (1080-60)/3 = 340 wide by 437 high.
        val d =
            (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 20f)).toDouble() / 3
        holder.rlContent.layoutParams.width = d.toInt()
        holder.rlContent.layoutParams.height = (d * 148 / 115).toInt()
        val goodsBean = mDataList[position]
        holder.tvTitle.text = goodsBean.payPageDescribe
        holder.tvPrice.text = goodsBean.discountPrice
        holder.tvCostPrice.text = goodsBean.describe
        val tips = goodsBean.tips
        // A blank or whitespace-only tip hides the badge.
        if(TextUtils.isEmpty(tips.trim())){
            holder.tvTips.visibility = View.GONE
        }else{
            holder.tvTips.visibility = View.VISIBLE
            holder.tvTips.text = goodsBean.tips
        }
        if (goodsBean.isSelectedFlag) {
            // Re-syncs the index from the flag, because addDiscount with isSelect flags its bean
            // without touching the index.
            mSelectIndex = holder.adapterPosition
            holder.tvPrice.setTextColor(Color.parseColor("#FFF31616"))
            holder.tvPriceUnit.setTextColor(Color.parseColor("#FFF31616"))
            // Fires on every bind of the selected item, not only on taps, and reports a discount
            // only for position 0 while one is shown.
            mOnPayOptionListAdapterLister?.onItemClick(position == 0 && isDiscount, goodsBean);
        } else {
            holder.tvPrice.setTextColor(Color.parseColor("#FFDB7519"))
            holder.tvPriceUnit.setTextColor(Color.parseColor("#FFDB7519"))
        }
        val layoutParams = holder.layoutPrice.layoutParams as RelativeLayout.LayoutParams
        if (isDiscount && position == 0) {
            holder.tvDiscountCount.visibility = View.VISIBLE
            holder.tvDiscountDesc.visibility = View.VISIBLE
            holder.tvCostPrice.visibility = View.GONE
            holder.tvDiscountDesc.text = goodsBean.name;
            layoutParams.topMargin = 0
            mDiscountHolder = holder
            // Position 0 is rebound often, so this guard keeps a single countdown. mJob is never
            // cleared, so no second countdown starts later. The timer writes into the holder
            // currently bound at position 0.
            if (mJob == null) {
                val hideVipTime = DataHelper.getLong("hide_vip_time", 0L)
                val stringExtra = AdInfoVos.getInstance().getAdInfoValue("pay_page_time", "30")
                // Remaining countdown in hundredths of a second
                var allTime = (stringExtra.toInt() * 60 * 100) - (System.currentTimeMillis() - hideVipTime) / 10
                mJob = flow {
                    // Counts down one unit per 10 ms delay on a background dispatcher, and stops
                    // after emitting 0.
                    while (allTime >= 0) {
                        emit(allTime--)
                        delay(10)
                    }
                }.flowOn(Dispatchers.Default)
                    .onCompletion {
                        // a countdown cancelled with the screen changes nothing
                        if (it != null) return@onCompletion
                        // Runs only on normal completion. It removes the front item, clears every
                        // flag and selects the new first item, if any. mSelectIndex catches up
                        // when that item is bound.
                        isDiscount = false
                        mDataList.removeAt(0)
                        for (i in mDataList) {
                            i.isSelectedFlag = false
                        }
                        mDataList.firstOrNull()?.isSelectedFlag = true
                        notifyDataSetChanged()
                    }
                    .onEach {
                        // Formats minutes, seconds and hundredths. For 174000 that is 174000/6000
                        // = 29, 1740 % 60 = 0 and 0.
                        mDiscountHolder?.tvDiscountCount?.text =
                            "${String.format("%02d", it / 6000)}:${String.format("%02d", it / 100 % 60)}:${String.format("%02d", it % 100)}"
                    }
                    .flowOn(Dispatchers.Main)
                    .launchIn((context as AppCompatActivity).lifecycleScope)
                mJob?.start()
            }
            val goodsNumber = goodsBean.getGoodsNumber()
            // Integer division, so the alternate drawables apply from 36500 upward (36500/365 =
            // 100).
            if(goodsNumber.toInt()/365 > 99 ){
                holder.tvTips.setBackgroundResource(R.drawable.ic_vip_pay_tip2)
                if (goodsBean.isSelectedFlag) {
                    holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_pre2)
                } else {
                    holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_nor2)
                }
            }else{
                holder.tvTips.setBackgroundResource(R.drawable.ic_vip_pay_tip1)
                if (goodsBean.isSelectedFlag) {
                    holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_pre1)
                } else {
                    holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_nor1)
                }
            }
        } else {
            holder.tvDiscountCount.visibility = View.GONE
            holder.tvDiscountDesc.visibility = View.GONE
            holder.tvCostPrice.visibility = View.VISIBLE
            // Holders are recycled between positions, so this branch restores every visibility and
            // the 10dp margin that the discount branch changes.
            layoutParams.topMargin = DisplayUtil.dip2px(context, 10f)
            holder.tvTips.setBackgroundResource(R.drawable.ic_vip_pay_tip)
            if (goodsBean.isSelectedFlag) {
                holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_pre)
            } else {
                holder.rlContent.setBackgroundResource(R.drawable.ic_pay_goods_nor)
            }
        }
    }

    override fun getItemCount() = mDataList.size


    /**
     * Looks up each card view once per inflate, so binding does not search the view tree again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rlContent: RelativeLayout = view.findViewById(R.id.rl_content)
        val tvTips: TextView = view.findViewById(R.id.tv_tips)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvPriceUnit: TextView = view.findViewById(R.id.tv_price_unit)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        val tvCostPrice: TextView = view.findViewById(R.id.tv_cost_price)
        val tvDiscountCount: TextView = view.findViewById(R.id.tv_discount_count)
        val tvDiscountDesc: TextView = view.findViewById(R.id.tv_discount_desc)
        val layoutPrice: LinearLayout = view.findViewById(R.id.layout_price)
    }

    /**
     * Replaces the contents. A previous index that is still in range overrides the incoming flags;
     * otherwise the new list's flags are kept as given. The index is not reset, so an old
     * out-of-range value stays until a flagged item is bound.
     */
    fun addAll(list: List<GoodsBean>) {
        mDataList.clear()
        mDataList.addAll(list)
        if (mSelectIndex in 0 until mDataList.size) {
            mDataList.forEach {
                it.isSelectedFlag = false
            }
            mDataList[mSelectIndex].isSelectedFlag = true
        }
        notifyDataSetChanged()
    }

    /**
     * Puts bean first and enables the discount branch for position 0. With isSelect the bean
     * becomes the only flagged item; otherwise the existing selection moves down one place to
     * follow its item.
     */
    fun addDiscount(bean: GoodsBean, isSelect: Boolean = true) {
        isDiscount = true;
        if (isSelect) {
            mDataList.forEach {
                it.isSelectedFlag = false
            }
            bean.isSelectedFlag = true
            mDataList.add(0, bean)
        } else {
            mDataList.add(0, bean)
            if (mSelectIndex != -1) mSelectIndex++
            if (mSelectIndex in 0 until mDataList.size) {
                mDataList.forEach {
                    it.isSelectedFlag = false
                }
                mDataList[mSelectIndex].isSelectedFlag = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the item at mSelectIndex, which reflects the last tap or the last selected item
     * bound.
     */
    fun getSelectBean() = mDataList[mSelectIndex]

    //设置项目点击回调接口
    interface OnPayOptionListAdapterLister {
        /**
         * isDiscount is true only when the reported bean is the discount item at position 0.
         */
        fun onItemClick(isDiscount: Boolean, bean: GoodsBean)
    }

    //设置项目点击回调监听
    fun setOnPayOptionListAdapterLister(lister: OnPayOptionListAdapterLister) {
        // Only one listener is held, and a later call replaces it.
        mOnPayOptionListAdapterLister = lister
    }
}
