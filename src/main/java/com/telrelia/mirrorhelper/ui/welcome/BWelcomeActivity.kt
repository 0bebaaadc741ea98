/*
 * Runs a four-page onboarding pager whose last page sells a membership. The first three pages each
 * move the pager forward with their next button. The fourth page shows the purchasable goods, a
 * terms link and a pay button. Goods are fetched once when the view is set up and fill
 * GoodsAdapter, which tracks the single selection that pay() reads. Paying needs a login: a
 * logged-out user is sent to LoginActivity, and the login_success event observed here calls pay()
 * again. Both a successful and a failed payment end on MainActivity and close this screen.
 */
package com.telrelia.mirrorhelper.ui.welcome

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.common.theone.interfaces.common.admodel.PreAdConfigs
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.utils.log.LogUtils
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.constant.PayItem
import com.telrelia.mirrorhelper.databinding.ActivityBwelcomeBinding
import com.telrelia.mirrorhelper.dialog.PaySuccessDialog
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.EventUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import com.ixmebex.pay.Payment
import com.ixmebex.pay.entity.GoodsBean
import com.ixmebex.pay.listeners.PayCallback
import com.ixmebex.pay.listeners.PayInfoCallback

class BWelcomeActivity : BaseActivity<ActivityBwelcomeBinding>() {

    /**
     * pay() starts a payment only when this is PayItem.WX, and nothing in this class changes it.
     */
    private var mPayMode = PayItem.WX
    /**
     * The fourth page's list, getGoods() and pay() all use this one instance, so pay() reads the
     * same list the user picks from.
     */
    private val mGoodsAdapter by lazy { GoodsAdapter() }

    companion object {
        /**
         * The Intent carries no extras, because the screen loads its goods itself.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, BWelcomeActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_bwelcome
    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(immersion = true)

        // Each page is inflated without a parent because WelAdapter attaches it to the pager. Each
        // next button jumps to the following page index.
        val wel1 =
            layoutInflater.inflate(R.layout.layout_bwelcome_1, null).also {
                it.findViewById<Button>(R.id.btn_next).setOnClickListener {
                    binding.pager.currentItem = 1
                }
            }
        val wel2 =
            layoutInflater.inflate(R.layout.layout_bwelcome_2, null).also {
                it.findViewById<Button>(R.id.btn_next).setOnClickListener {
                    binding.pager.currentItem = 2
                }
            }
        val wel3 =
            layoutInflater.inflate(R.layout.layout_bwelcome_3, null).also {
                it.findViewById<Button>(R.id.btn_next).setOnClickListener {
                    binding.pager.currentItem = 3
                }
            }
        // On the final page, close skips the purchase. The terms link opens a web page whose URL
        // comes from the user_vip_url config, or an empty string when that is unset. The next
        // button starts the pay flow.
        val wel4 =
            layoutInflater.inflate(R.layout.layout_bwelcome_4, null).also {
                it.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                    // 直接进入主界面
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
                it.findViewById<TextView>(R.id.termsOfService).setOnClickListener {
                    WebViewActivity.newInstance(
                        this,
                        "会员服务协议",
                        PreAdConfigs.getInstance().getValue("user_vip_url", "")
                    )
                }
                it.findViewById<Button>(R.id.btn_next).setOnClickListener {
                    EventUtil.onEvent(this, "pay_leading_page_click")
                    // A logged-out user goes to LoginActivity. When login succeeds, the
                    // login_success event handled in initObserve calls pay(), so the selected
                    // goods are bought without another tap.
                    if (DataHelper.isLogin()) {
                        pay()
                    } else {
                        LoginActivity.actionStart(this, false, true)
                    }
                }
                val rvGoods = it.findViewById<RecyclerView>(R.id.rv_pay_goods)
                // Shows three goods per row.
                rvGoods.layoutManager = GridLayoutManager(this, 3)
                rvGoods.adapter = mGoodsAdapter

                val cbPayWx = it.findViewById<RadioButton>(R.id.cb_pay_wx)
            }

        // The order of this list is the pager index order that the next buttons and onPageSelected
        // rely on.
        val viewList = arrayListOf<View>(wel1, wel2, wel3, wel4)
        val adapter = WelAdapter(viewList)
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("CutPasteId")
            override fun onPageSelected(position: Int) {

                // Logs one analytics event per page reached. Index 3, the pay page, logs a show
                // event for the pay page instead of a welcome-page event.
                when(position) {
                    0 -> {
                        EventUtil.onEvent(this@BWelcomeActivity, "wel_page_1")
                    }
                    1 -> {
                        EventUtil.onEvent(this@BWelcomeActivity, "wel_page_2")
                    }
                    2 -> {
                        EventUtil.onEvent(this@BWelcomeActivity, "wel_page_3")
                    }
                    3 -> {
                        EventUtil.onEvent(this@BWelcomeActivity, "pay_leading_page_show")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        getGoods()
        initObserve()
    }

    private fun pay() {
        // Uses the adapter's current selection. Before any goods have loaded, getSelectGoods
        // returns null and pay() returns without doing anything.
        val goodsBean = mGoodsAdapter.getSelectGoods() ?: return
        val payCallback = object : PayCallback {
            override fun onSuccess(order: String) {
                EventUtil.onEvent(this@BWelcomeActivity, "pay_leading_page_pay_success")
                ConfigFactory.getInstance().getConfig(null)
                LogUtils.d("PAY", order)
                // MainActivity opens only from the success dialog's callback, which first
                // refreshes the user info.
                PaySuccessDialog(this@BWelcomeActivity).show {
                    userViewModel.getUserInfo()
                    startActivity(
                        Intent(
                            this@BWelcomeActivity,
                            MainActivity::class.java
                        )
                    )
                    finish()
                }
            }

            // On failure the user sees a toast and is still sent to MainActivity, so this screen
            // closes after either payment result.
            override fun onFail(reason: String, msg: String) {
                LogUtils.d("PAY", reason)
                ToastUtils.showToast(this@BWelcomeActivity, "支付失败")
                Intent(
                    this@BWelcomeActivity,
                    MainActivity::class.java
                ).also {
                    startActivity(it)
                    finish()
                }
            }

            override fun onCreateOrder(msg: String) {
                LogUtils.d("PAY", msg)
            }

            override fun onQrOrder(order: String, bitmap: Bitmap) {
                LogUtils.d("PAY", order)
            }

        }
        // Any mode other than WX leaves pay() without effect. goodsBean.id picks the product to
        // charge.
        if (mPayMode == PayItem.WX) {
            Payment.getInstance().payWx(this, "YOUR_WX_APP_ID", goodsBean.id, "", payCallback)
        }
    }

    private fun getGoods() {
        Payment.getInstance()
            .findAllGoods(
                if (App.abTestGroupId == 1) "701" else "699",
                object : PayInfoCallback {
                    override fun onPayGoods(goodsList: List<GoodsBean>) {
                        mGoodsAdapter.addAll(goodsList)
                    }

                    // An error leaves the list empty, so a later pay() returns early.
                    override fun onError(code: Int, msg: String) {}
                })
    }

    private fun initObserve() {
        // The observer is bound to this activity's lifecycle, so the event is handled only while
        // the screen is alive.
        LiveEventBus.get<Boolean>("login_success").observe(this, Observer {
            pay()
        })
    }

    /**
     * A single-choice list: mSelectIndex points at the chosen item, and each item's isSelectedFlag
     * drives how its row looks.
     */
    inner class GoodsAdapter : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {

        /**
         * Starts at 0, so the first loaded goods is the default pick even if no item carries
         * isSelectedFlag.
         */
        private var mSelectIndex = 0
        private val mDataList = arrayListOf<GoodsBean>()

        fun getSelectGoods(): GoodsBean? {
            return if (mDataList.isEmpty()) {
                null
            } else {
                mDataList[mSelectIndex]
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_bwel_pay_goods, parent, false)
            val holder = ViewHolder(view)
            // Clears the old item's flag, flags the tapped position and redraws every row. For
            // example, tapping row 2 while row 0 is selected moves mSelectIndex from 0 to 2 and
            // repaints both rows.
            holder.rlContent.setOnClickListener {
                mDataList[mSelectIndex].isSelectedFlag = false
                mSelectIndex = holder.adapterPosition
                mDataList[mSelectIndex].isSelectedFlag = true
                notifyDataSetChanged()
            }
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val item = mDataList[position]
            holder.tvTitle.text = item.payPageDescribe

            holder.tvPrice.text = item.discountPrice
            holder.tvPreferential.text = item.describe
            if (item.isSelectedFlag) {
                // Binding also syncs mSelectIndex to a flagged item, so a flag already set in the
                // loaded data becomes the selection once that row is drawn.
                mSelectIndex = holder.adapterPosition
                holder.rlContent.setBackgroundResource(R.drawable.bg_bwel_pay_nor)
                holder.tvPriceUnit.alpha = 1f
                holder.tvTitle.alpha = 1f
                holder.tvPrice.alpha = 1f
            } else {
                holder.rlContent.setBackgroundResource(R.drawable.bg_bwel_pay_pre)
                holder.tvPriceUnit.alpha = 0.6f
                holder.tvPrice.alpha = 0.6f
                holder.tvTitle.alpha = 0.6f
            }
            // describeType 1 replaces the paint flags with only the strike-through flag. Any other
            // type clears just the strike-through bit and keeps the rest.
            if (item.describeType == 1) {
                holder.tvPreferential.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.tvPreferential.paint.flags =
                    holder.tvPreferential.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        override fun getItemCount(): Int = mDataList.size

        @SuppressLint("NotifyDataSetChanged")
        fun addAll(list: List<GoodsBean>) {
            // Replaces the list instead of appending to it, so a repeated fetch does not duplicate
            // goods.
            mDataList.clear()
            mDataList.addAll(list)
            notifyDataSetChanged()
        }

        inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
            val rlContent = item.findViewById<RelativeLayout>(R.id.rl_content)

            val tvTitle = item.findViewById<TextView>(R.id.tv_title)
            val tvPreferential = item.findViewById<TextView>(R.id.tv_price_preferential)
            val tvPriceUnit = item.findViewById<TextView>(R.id.tv_price_unit)
            val tvPrice = item.findViewById<TextView>(R.id.tv_price)
        }
    }

    /**
     * The pages are the prebuilt views themselves, so isViewFromObject compares the view with the
     * returned object. destroyItem only detaches the view, which keeps it in viewList so it can be
     * added again later.
     */
    inner class WelAdapter(private val viewList: List<View>) : PagerAdapter() {
        override fun getCount(): Int = viewList.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position], 0)
            return viewList[position]
        }
    }
}
