/*
 * Runs a four-page onboarding pager whose last page sells a membership. The first three pages each
 * move the pager forward from their button. The fourth page lists goods from Payment.findAllGoods
 * in a grid, links to the agreement page and starts payment. Buying goes through pay(), which
 * reads the selected GoodsBean from GoodsAdapter. A user who isn't logged in is sent to
 * LoginActivity first, and the "login_success" event observed in initObserve calls pay() again.
 * Payment success, payment failure and the close icon all end by opening MainActivity and
 * finishing this screen, while each page selection is reported through EventUtil.
 */
package com.telrelia.mirrorhelper.ui.welcome

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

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
import com.telrelia.mirrorhelper.databinding.ActivityWelcomeBinding
import com.telrelia.mirrorhelper.dialog.PaySuccessDialog
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.EventUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import com.ixmebex.pay.Payment
import com.ixmebex.pay.entity.GoodsBean
import com.ixmebex.pay.listeners.PayCallback
import com.ixmebex.pay.listeners.PayInfoCallback

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    override fun getLayoutId(): Int
        = R.layout.activity_welcome

    /**
     * Picks the branch taken in pay(); nothing in this class reassigns it, so pay() always takes
     * the WX branch.
     */
    private var mPayMode = PayItem.WX
    /**
     * A single instance is shared by initView (which attaches it to the grid), getGoods (which
     * fills it) and pay (which reads the selection).
     */
    private val mGoodsAdapter by lazy { GoodsAdapter() }
    
    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(true)

        // Pages are inflated without a parent because WelAdapter attaches them to the pager
        // itself; each next button jumps to the following index, so page 0 goes to 1, 1 to 2 and 2
        // to 3.
        val view1 = layoutInflater.inflate(R.layout.layout_welcome_1, null)
        view1.findViewById<Button>(R.id.btn_next).setOnClickListener { binding.pager.currentItem = 1 }

        val view2 = layoutInflater.inflate(R.layout.layout_welcome_2, null)
        view2.findViewById<Button>(R.id.btn_next).setOnClickListener { binding.pager.currentItem = 2 }

        val view3 = layoutInflater.inflate(R.layout.layout_welcome_3, null)
        view3.findViewById<Button>(R.id.btn_next).setOnClickListener { binding.pager.currentItem = 3 }

        val view4 = layoutInflater.inflate(R.layout.layout_welcome_4, null)
        // Closing the pay page leaves onboarding without buying anything.
        view4.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            this.finish()
        }
        view4.findViewById<TextView>(R.id.termsOfService).setOnClickListener {
            // The agreement URL is read from PreAdConfigs under "user_vip_url" each time the link
            // is tapped.
            val url = PreAdConfigs.getInstance().getValue("user_vip_url", "")
            WebViewActivity.newInstance(this, "会员服务协议", url)
        }
        // Logged-in users pay at once; others log in first, and the "login_success" observer
        // resumes the purchase by calling pay().
        view4.findViewById<Button>(R.id.btn_next).setOnClickListener {
            EventUtil.onEvent(this, "pay_leading_page_click")
            if (DataHelper.isLogin()) {
                pay()
            } else {
               LoginActivity.actionStart(this, false, true)
            }
        }

        val goodsRv = view4.findViewById<RecyclerView>(R.id.rv_pay_goods)
        // Three goods per row.
        goodsRv.layoutManager = GridLayoutManager(this, 3)
        goodsRv.adapter = mGoodsAdapter

        view4.findViewById<RadioButton>(R.id.cb_pay_wx)

        // List order is page order, because WelAdapter indexes pager positions straight into this
        // list.
        val list = arrayListOf(view1, view2, view3, view4)
        val adapter = WelAdapter(list)
        binding.pager.adapter = adapter

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Positions 0 to 2 are the intro pages and 3 is the pay page, which logs its own show
            // event; no other position exists.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        EventUtil.onEvent(this@WelcomeActivity, "wel_page_1")
                    }
                    1 -> {
                        EventUtil.onEvent(this@WelcomeActivity, "wel_page_2")
                    }
                    2 -> {
                        EventUtil.onEvent(this@WelcomeActivity, "wel_page_3")
                    }
                    3 -> {
                        EventUtil.onEvent(this@WelcomeActivity, "pay_leading_page_show")
                    }
                }
            }

        })
        // Goods load asynchronously; until onPayGoods arrives the adapter is empty and pay()
        // returns without doing anything.
        getGoods()
        initObserve()
    }

    private fun pay() {
        // Returns early when no goods have loaded yet, so a tap before the list arrives does
        // nothing.
        val selectGoods = mGoodsAdapter.getSelectGoods() ?: return
        val payCallback = object : PayCallback {
            override fun onSuccess(result: String?) {
                EventUtil.onEvent(this@WelcomeActivity, "pay_leading_page_pay_success")
                //支付成功后获取最新User数据和配置数据
                ConfigFactory.getInstance().getConfig(null)
                LogUtils.d("PAY", result)
                // The block passed to show refreshes user info, opens MainActivity and finishes
                // this screen.
                PaySuccessDialog(this@WelcomeActivity).show {
                    userViewModel.getUserInfo()
                    startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                    this@WelcomeActivity.finish()
                }
            }

            // A failed payment also leaves onboarding for MainActivity instead of staying on the
            // pay page.
            override fun onFail(error: String?, debugMessage: String?) {
                LogUtils.d("PAY", error)
                ToastUtils.showToast(this@WelcomeActivity, "支付失败")
                startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                this@WelcomeActivity.finish()
            }

            // Order creation and QR callbacks are only logged; neither changes the screen.
            override fun onCreateOrder(order: String?) {
                LogUtils.d("PAY", order)
            }

            override fun onQrOrder(qrUrl: String?, bitmap: Bitmap?) {
                LogUtils.d("PAY", qrUrl)
            }
        }

        when (mPayMode) {
            PayItem.WX -> {
                // The selected goods' id names the product being bought, and every outcome comes
                // back through payCallback.
                Payment.getInstance().payWx(this, "YOUR_WX_APP_ID", selectGoods.id, "", payCallback)
            }
        }
    }

    private fun getGoods() {
        // The goods classification follows the A/B group: group 1 gets "701", every other group
        // gets "699".
        val classify = if (App.abTestGroupId == 1) "701" else "699"
        Payment.getInstance().findAllGoods(classify, object : PayInfoCallback {
            // On error the grid keeps its current contents, which are empty on the first load.
            override fun onError(errorCode: Int, errorMsg: String) {

            }

            override fun onPayGoods(goodsList: List<GoodsBean>) {
                // addAll replaces the list rather than appending to it.
                mGoodsAdapter.addAll(goodsList)
            }

        })
    }

    private fun initObserve() {
        // 登录成功监听
        LiveEventBus.get<Any>("login_success").observe(this) {
            pay()
        }
    }

    /**
     * Single-choice goods grid. mSelectIndex starts at 0, so the first item counts as selected for
     * getSelectGoods even when no bean has isSelectedFlag set.
     */
    inner class GoodsAdapter : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {

        private var mSelectIndex = 0
        private val mDataList = arrayListOf<GoodsBean>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wel_pay_goods, parent, false)
            val holder = ViewHolder(view)
            // A tap clears the flag on the old selection, flags the tapped row and redraws every
            // row. Example: selection at 0, tap row 2, so bean 0 is unflagged, mSelectIndex
            // becomes 2 and bean 2 is flagged.
            holder.rlContent.setOnClickListener {
                mDataList[mSelectIndex].isSelectedFlag = false
                mSelectIndex = holder.adapterPosition
                mDataList[mSelectIndex].isSelectedFlag = true
                notifyDataSetChanged()
            }
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = mDataList[position]
            holder.tvTitle.text = bean.payPageDescribe
            holder.tvPrice.text = bean.discountPrice

            if (bean.isSelectedFlag) {
                // Binding a flagged bean moves mSelectIndex to it, so an item that arrives already
                // flagged becomes the one pay() buys.
                mSelectIndex = holder.adapterPosition
                holder.rlContent.setBackgroundResource(R.drawable.bg_wel_pay_pre)
                holder.tvPriceUnit.setTextColor(Color.parseColor("#FF5889FF"))
                holder.tvPrice.setTextColor(Color.parseColor("#FF5889FF"))
            } else {
                holder.rlContent.setBackgroundResource(R.drawable.bg_wel_pay_nor)
                holder.tvPriceUnit.setTextColor(Color.parseColor("#FF393A52"))
                holder.tvPrice.setTextColor(Color.parseColor("#FF393A52"))
            }
        }

        override fun getItemCount(): Int {
            return mDataList.size
        }

        fun addAll(list: List<GoodsBean>) {
            mDataList.clear()
            mDataList.addAll(list)
            notifyDataSetChanged()
        }

        inner class ViewHolder : RecyclerView.ViewHolder {
            val rlContent: RelativeLayout
            val tvTitle: TextView
            val tvPriceUnit: TextView
            val tvPrice: TextView

            constructor(itemView: View) : super(itemView) {
                rlContent = itemView.findViewById(R.id.rl_content)
                tvTitle = itemView.findViewById(R.id.tv_title)
                tvPriceUnit = itemView.findViewById(R.id.tv_price_unit)
                tvPrice = itemView.findViewById(R.id.tv_price)
            }
        }

        /**
         * Null only while the list is empty; otherwise returns the bean at mSelectIndex.
         */
        fun getSelectGoods(): GoodsBean? {
            if (mDataList.isEmpty()) return null
            return mDataList[mSelectIndex]
        }
    }

    /**
     * Pager adapter over views built in advance: each page object is the view itself, which is why
     * isViewFromObject compares the two directly.
     */
    inner class WelAdapter(private val viewList: List<View>) : PagerAdapter() {

        override fun getCount(): Int {
            return viewList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewList[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Adds the view and returns that same view; destroyItem later removes it by the same
            // position, so the list must stay unchanged while the pager uses it.
            container.addView(viewList[position], 0)
            return viewList[position]
        }
    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, WelcomeActivity::class.java))
        }
    }
}
