/*
 * Runs a membership purchase page. It loads the "699" goods list, shows its first plan in a
 * featured card and the full list in a horizontal RecyclerView, and loads the "700" list as a
 * discount offer for the back-press dialog. mSelectGoodsBean is the shared selection: the list's
 * click callback, ClickProxy.toFirst and getGoods (when the first plan is flagged) write it, and
 * toPay reads it. A "login_success" bus event calls toPay again, so a purchase that stopped for
 * login continues after it.
 */
package com.telrelia.mirrorhelper.ui.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.theone.interfaces.common.admodel.PreAdConfigs
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.utils.log.LogUtils
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.PayGoods1Adapter
import com.telrelia.mirrorhelper.adapter.PayMessageBanner1Adapter
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.constant.PayItem
import com.telrelia.mirrorhelper.data.model.VipUserBean
import com.telrelia.mirrorhelper.databinding.ActivityVip1Binding
import com.telrelia.mirrorhelper.dialog.HideVipDialog
import com.telrelia.mirrorhelper.dialog.PaySuccessDialog
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.util.CommonUtils
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.EventUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import com.ixmebex.pay.Payment
import com.ixmebex.pay.entity.GoodsBean
import com.ixmebex.pay.listeners.PayCallback
import com.ixmebex.pay.listeners.PayInfoCallback
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer

class Vip1Activity : BaseActivity<ActivityVip1Binding>() {

    /**
     * First plan of the "699" list, shown in the rlItem card; stays null until getGoods' callback
     * runs.
     */
    private var mItemGoodsBean: GoodsBean? = null

    /**
     * Plan that toPay charges. While it is null, toPay returns without a message.
     */
    private var mSelectGoodsBean: GoodsBean? = null

    private var mWxGoodsList: List<GoodsBean> = arrayListOf()

    /**
     * Discount list from the "700" group. It is null until that callback arrives, so an earlier
     * back press neither finishes the page nor shows the dialog.
     */
    private var mDiscountGoods: List<GoodsBean>? = null


    /**
     * A positive stored "hide_vip_time" gives a normal back. Otherwise the first discount plan is
     * offered in HideVipDialog, and the page finishes only through that dialog's callback.
     */
    override fun onBackPressed() {
        if (DataHelper.getLong("hide_vip_time", 0) > 0) {
            super.onBackPressed()
        } else {
            mDiscountGoods?.let {
                HideVipDialog(this).show(it[0]) {
                    finish()
                }
            }
        }
    }

    private val mPayGoodsAdapter: PayGoods1Adapter by lazy { PayGoods1Adapter(this) }

    /**
     * Source tag from the launching intent, or an empty string when absent; it is sent with every
     * analytics event on this page.
     */
    private val mSource by lazy {
        intent?.getStringExtra("source") ?: ""
    }

    /**
     * Wires clicks and the plan list before getGoods, so the adapter and its listener exist when
     * the asynchronous goods result arrives.
     */
    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        EventUtil.onEventBySource(this, "vip_landing_page_show", mSource)

        setImmersion(true)
        binding.click = ClickProxy()
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        mPayGoodsAdapter.setOnPayOptionListAdapterLister(object : PayGoods1Adapter.OnPayOptionListAdapterLister {
            @SuppressLint("SetTextI18n")
            override fun onItemClick(bean: GoodsBean) {
                // Picking a list plan makes it the selection and greys the featured card, since
                // the card and the list are alternatives. A description of "A" and a discount
                // price of "9.9" show "A：¥" and "9.9". A null description shows "null：¥" because
                // Kotlin's String?.plus turns null into "null".
                runOnUiThread {
                    mSelectGoodsBean = bean
                    binding.tvPriceTitle.text = mSelectGoodsBean?.payPageDescribe+"："+"¥"

                    binding.tvPrice.text = mSelectGoodsBean?.discountPrice
                    binding.tvCostPrice.text = "原价￥${mSelectGoodsBean?.originalPrice}"
                    binding.rlItem.setBackgroundResource(R.drawable.iv_vip_price_unselect1)
                    binding.tvItemTitle.setTextColor(Color.parseColor("#8690A2"))
                    binding.tvItemPrice.setTextColor(Color.parseColor("#8690A2"))
                    binding.tvItemCostPrice.setTextColor(Color.parseColor("#8690A2"))
                    binding.tvItemTips.setTextColor(Color.parseColor("#F9CDA5"))
                }
            }
        })
        binding.rvPayGoods.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rvPayGoods.adapter = mPayGoodsAdapter
        getGoods()
        // Optional hint, on only when the launching intent sets "isShowToast".
        if (isShowToast) {
            ToastUtils.showToast(this, "会员不限投屏哦")
        }
        initObserve()
        // The banner's messages come from the bundled barrview.json, parsed as a VipUserBean list.
        // The banner scrolls vertically and its indicator is sized to zero, so no indicator shows.
        val assetsData = CommonUtils.getAssetsData(this, "barrview.json")
        val list: List<VipUserBean> = Gson().fromJson(
            assetsData, object : TypeToken<List<VipUserBean>>() {}.type
        )
        binding.baseBanner
            .setAdapter(PayMessageBanner1Adapter(list))
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setIntercept(false)
            .setBannerRound(10f)
            .setIndicator(CircleIndicator(this))
            .setIndicatorHeight(0)
            .setOrientation(RecyclerView.VERTICAL)
            .setPageTransformer(AlphaPageTransformer())
            .setIndicatorWidth(0, 0)
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .setOnBannerListener { _, _ -> }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Fetches group "699". The first item becomes the featured card, and the whole list, first
     * item included, is handed to the adapter. The discount fetch starts only inside this
     * callback, so it never runs if this request fails. onError is empty, so on failure the page
     * stays without plans.
     */
    private fun getGoods() {
        Payment.getInstance().findAllGoods("699", object : PayInfoCallback {
            @SuppressLint("SetTextI18n")
            override fun onPayGoods(goodsList: List<GoodsBean>) {
                mItemGoodsBean = goodsList[0]    //默认获取第一个商品
                mWxGoodsList = goodsList
                mPayGoodsAdapter.addAll(mWxGoodsList)
                // With false, the discount plan is only stored for the back dialog and is not
                // added to the list.
                getDiscount(false)

                mItemGoodsBean?.let {
                    binding.tvItemTitle.text = it.payPageDescribe
                    binding.tvItemPrice.text = "¥" + it.discountPrice
                    binding.tvItemCostPrice.text = "原价：" + it.originalPrice
                    binding.tvItemCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvItemTips.text = it.describe
                    // The plan's own flag decides the default selection. When it is false, nothing
                    // is selected until the user taps, and pay does nothing until then.
                    if (it.isSelectedFlag) {
                        mSelectGoodsBean = it
                        binding.rlItem.setBackgroundResource(R.drawable.iv_vip_price_select1)
                        binding.tvItemTitle.setTextColor(Color.parseColor("#613810"))
                        binding.tvItemPrice.setTextColor(Color.parseColor("#AC8F75"))
                        binding.tvItemCostPrice.setTextColor(Color.parseColor("#613810"))
                        binding.tvItemTips.setTextColor(Color.parseColor("#F31616"))
                        binding.tvPriceTitle.text = mSelectGoodsBean?.payPageDescribe+"："+"¥"

                        binding.tvPrice.text = mSelectGoodsBean?.discountPrice
                        binding.tvCostPrice.text = "原价￥${mSelectGoodsBean?.originalPrice}"
                    }else{
                        binding.rlItem.setBackgroundResource(R.drawable.iv_vip_price_unselect1)
                        binding.tvItemTitle.setTextColor(Color.parseColor("#8690A2"))
                        binding.tvItemPrice.setTextColor(Color.parseColor("#8690A2"))
                        binding.tvItemCostPrice.setTextColor(Color.parseColor("#8690A2"))
                        binding.tvItemTips.setTextColor(Color.parseColor("#F9CDA5"))
                    }
                }


            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    /**
     * With isShow true, the first discount plan is also appended to the list through addDiscount.
     */
    private fun getDiscount(isShow: Boolean) {
        Payment.getInstance().findAllGoods("700", object : PayInfoCallback {
            override fun onPayGoods(goodsList: List<GoodsBean>) {
                // Logs the whole discount list as JSON at error level.
                Log.e("onPayGoodsTAG", "onPayGoods: ${Gson().toJson(goodsList)}")
                mDiscountGoods = goodsList
                if (isShow) {
                    mPayGoodsAdapter.addDiscount(goodsList[0])
                }

            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }

    fun initObserve() {
        // Observed against this activity's lifecycle. A new ClickProxy works here because toPay
        // reads only activity state.
        LiveEventBus.get<Any>("login_success").observe(this) {
            ClickProxy().toPay()
        }
    }

    override fun getLayoutId() = R.layout.activity_vip1

    private val isShowToast by lazy {
        intent.getBooleanExtra("isShowToast", false)
    }

    /**
     * actionStart sets only "source", so a page opened this way never shows the toast hint.
     */
    companion object {
        fun actionStart(context: Context, source: String) {
            val intent = Intent(context, Vip1Activity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    /**
     * Payment channel. toPay starts a payment only for WX, and the success event reports "wechat"
     * or "ali" from this value.
     */
    var mPayMode: PayItem = PayItem.WX

    /**
     * Set as binding.click, so the layout binds its buttons to these methods.
     */
    inner class ClickProxy {

        @SuppressLint("SetTextI18n")
        fun toFirst() {
            mPayGoodsAdapter.unSelect()
            mSelectGoodsBean = mItemGoodsBean
            binding.rlItem.setBackgroundResource(R.drawable.iv_vip_price_select1)
            binding.tvItemTitle.setTextColor(Color.parseColor("#613810"))
            binding.tvItemPrice.setTextColor(Color.parseColor("#AC8F75"))
            binding.tvItemCostPrice.setTextColor(Color.parseColor("#613810"))
            binding.tvItemTips.setTextColor(Color.parseColor("#F31616"))
            binding.tvPriceTitle.text = mSelectGoodsBean?.payPageDescribe+"："+"¥"

            binding.tvPrice.text = mSelectGoodsBean?.discountPrice
            binding.tvCostPrice.text = "原价￥${mSelectGoodsBean?.originalPrice}"
        }

        fun toPay() {
            // Checks run in this order: agreement checkbox, then login, then selection. The click
            // event is recorded only after all three pass.
            if (!binding.cbProtocol.isChecked) {
                ToastUtils.showToast(this@Vip1Activity, "请先阅读并同意《会员服务协议》！")
                return
            }
            if (!DataHelper.isLogin()) {
                // The login flow posts "login_success", and initObserve then calls toPay again.
                LoginActivity.actionStart(this@Vip1Activity, true, false)
                return
            }
            if (mSelectGoodsBean == null) return
            EventUtil.onEventBySource(this@Vip1Activity, "vip_landing_page_click", mSource)
            val payCallback = object : PayCallback {
                override fun onSuccess(p0: String?) {
                    EventUtil.onPay(
                        this@Vip1Activity,
                        "vip_landing_page_pay_success",
                        mSource,
                        if (mPayMode == PayItem.WX) {
                            "wechat"
                        } else "ali",
                        mSelectGoodsBean?.payPageDescribe
                    )
                    // On success, the pay event is recorded with the channel and plan description
                    // and the remote config is requested again. Closing the success dialog reloads
                    // the user's info.
                    ConfigFactory.getInstance().getConfig(null)
                    PaySuccessDialog(this@Vip1Activity).show {
                        userViewModel.getUserInfo()
                    }
                }

                override fun onFail(p0: String?, p1: String?) {
                    LogUtils.d("PAY", p0)
                    ToastUtils.showToast(this@Vip1Activity, "支付失败")
                }

                override fun onCreateOrder(p0: String?) {
                    LogUtils.d("PAY", p0)
                }

                override fun onQrOrder(p0: String?, p1: Bitmap?) {
                    LogUtils.d("PAY", p0)
                }
            }
            // Only WeChat payment is started. The selected plan's id is passed, which may be null.
            if (mPayMode == PayItem.WX) {
                Payment.getInstance().payWx(
                    this@Vip1Activity,
                    "YOUR_WX_APP_ID",
                    mSelectGoodsBean?.id,
                    "",
                    payCallback
                )
            }
        }

        /**
         * Opens the membership agreement at the URL from remote config key "user_vip_url", or an
         * empty string when that key is unset.
         */
        fun toVipUrl() {
            WebViewActivity.newInstance(
                this@Vip1Activity,
                "会员服务协议",
                PreAdConfigs.getInstance().getValue("user_vip_url", "")
            )
        }
    }
}
