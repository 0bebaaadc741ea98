/*
 * Shows the membership purchase screen: it loads a goods group from the Payment service into a
 * horizontal list, may load a discount group as well, and pays for the selected item through
 * WeChat. The chosen item lives in mSelectGoodsBean, which the adapter's item callback or
 * changeDiscount sets and toPay reads together with mPayMode. The stored hide_vip_time value is
 * read by getGoods, changeGoods and onBackPressed to decide whether discount goods appear and
 * whether leaving goes through HideVipDialog. User info comes from userViewModel, whose observer
 * redraws the header and closes the screen when the user becomes null. A login_success event
 * re-runs toPay, so a purchase interrupted by login continues afterwards.
 */
package com.telrelia.mirrorhelper.ui.vip

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.common.theone.interfaces.common.admodel.PreAdConfigs
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.utils.log.LogUtils
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.PayGoodsAdapter
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.constant.PayItem
import com.telrelia.mirrorhelper.databinding.ActivityVipBinding
import com.telrelia.mirrorhelper.dialog.HideVipDialog
import com.telrelia.mirrorhelper.dialog.PaySuccessDialog
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DateUtils
import com.telrelia.mirrorhelper.util.EventUtil
import com.easy.login.entity.UserInfo
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.utils.ToastUtils
import com.ixmebex.pay.Payment
import com.ixmebex.pay.entity.GoodsBean
import com.ixmebex.pay.listeners.PayCallback
import com.ixmebex.pay.listeners.PayInfoCallback

/**
 * Vip会员界面
 * @约定 source 传递来源
 * @约定 isShowToast 是否要提示"会员不限投屏哦"
 */
class VipActivity : BaseActivity<ActivityVipBinding>() {
    /**
     * Filled by getDiscount. Readers take index 0 when the discount box is checked and index 1
     * when it is not, so they expect at least two entries.
     */
    private var mDiscountGoods: List<GoodsBean>? = null
    /**
     * Item that toPay charges for. toPay returns silently while it is null.
     */
    internal var mSelectGoodsBean: GoodsBean? = null
    private val mPayGoodsAdapter: PayGoodsAdapter by lazy { PayGoodsAdapter(this) }
    private var mWxGoodsList: List<GoodsBean> = mutableListOf()
    /**
     * Starts as WX, and toWx is the only shown setter. toPay only starts a payment in the WX case.
     */
    internal var mPayMode: PayItem = PayItem.WX

    override fun getLayoutId() = R.layout.activity_vip

    //来源
    internal val mSource: String by lazy {
        // Falls back to an empty string when the extra is missing. It is passed to every analytics
        // event as the source.
        intent?.getStringExtra("source") ?: ""
    }

    private val isShowToast: Boolean by lazy {
        // Defaults to false. actionStart does not set this extra.
        intent.getBooleanExtra("isShowToast", false)
    }

    override fun onResume() {
        super.onResume()
        // Draws the current value right away, and the observer then redraws on each later change.
        // A null user closes the screen.
        userViewModel.mUserInfo.value?.let { updateUser(it) }
        userViewModel.mUserInfo.observe(this) {
            if (it == null)
                finish()
            else
                updateUser(it)
        }
    }

    override fun onBackPressed() {
        // A positive hide_vip_time means that time was already recorded, so back works as usual.
        // Otherwise back opens HideVipDialog with the first discount item, and the screen closes
        // only from the dialog's callback. Nothing happens while the discount list has not loaded.
        if (DataHelper.getLong("hide_vip_time", 0L) <= 0L) {
            mDiscountGoods?.let {
                HideVipDialog(this).show(it.get(0)) {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventUtil.onEventBySource(this, "vip_landing_page_show", mSource)
        setImmersion(true)
        binding.click = ClickProxy()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Strikes through the original price so it reads as the old price.
        binding.tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        mPayGoodsAdapter.setOnPayOptionListAdapterLister(object : PayGoodsAdapter.OnPayOptionListAdapterLister {
            override fun onItemClick(isDiscount: Boolean, bean: GoodsBean) {
                // Posts the UI work to the main thread, so the adapter may call back from any
                // thread.
                runOnUiThread {
                    if (isDiscount) {
                        // For the discount entry, the item charged for follows the discount
                        // checkbox rather than the clicked bean. The bean only supplies the
                        // savings shown below.
                        mSelectGoodsBean = if (binding.cbDiscount.isChecked) {
                            mDiscountGoods?.get(0)
                        } else {
                            mDiscountGoods?.get(1)
                        }
                        // Savings are computed as doubles, for example original "30" minus
                        // discount "18" shows "- ¥12.0".
                        binding.tvDiscountPrice.text = "- \u00a5${bean.originalPrice.toDouble() - bean.discountPrice.toDouble()}"
                        binding.layoutDiscount.visibility = View.VISIBLE
                        binding.layoutPay.visibility = View.VISIBLE
                        binding.cbPayWx.visibility = View.GONE
                    } else {
                        mSelectGoodsBean = bean
                        binding.layoutDiscount.visibility = View.GONE
                        binding.layoutPay.visibility = View.GONE
                        binding.cbPayWx.visibility = View.VISIBLE
                    }
                    // Both price fields come from the item just selected, whichever branch chose
                    // it.
                    binding.tvPrice.text = mSelectGoodsBean?.discountPrice
                    binding.tvCostPrice.text = "原价\uffe5${mSelectGoodsBean?.originalPrice}"
                }
            }
        })

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPayGoods.layoutManager = manager
        binding.rvPayGoods.adapter = mPayGoodsAdapter

        getGoods()
        if(isShowToast){
            ToastUtils.showToast(this,"会员不限投屏哦")
        }

        initObserve()
    }

    private fun updateUser(userInfo: UserInfo) {
        binding.tvUserName.text = userInfo.nickName
        Glide.with(this)
            .load(userInfo.avatar)
            .into(binding.ivUserHead)
        if (userInfo.memberFlag) {
            binding.ivUserVip.setImageResource(R.drawable.ic_vip_pre)
            binding.tvVipTime.visibility = View.VISIBLE
            binding.tvVipTime.text = "到期时间：${userInfo.memberExpireDay}"
            binding.tvBtnPayDesc.text = "立即续费"

            // Membership lasting longer than about 30 years is shown as lifetime
            if (DateUtils.stringToLong(userInfo.memberExpireDay, "yyyy-MM-dd") - System.currentTimeMillis() > 946080000000L) {
                binding.tvVipTime.visibility = View.GONE
                binding.btnVipBuy.visibility = View.GONE
                binding.btnVipLife.visibility = View.VISIBLE
            } else {
                binding.tvVipTime.visibility = View.VISIBLE
                binding.btnVipBuy.visibility = View.VISIBLE
                binding.btnVipLife.visibility = View.GONE
            }
        } else {
            binding.ivUserVip.setImageResource(R.drawable.ic_vip_nor)
            binding.tvVipTime.visibility = View.GONE
            binding.tvBtnPayDesc.text = "确认支付"
        }
    }

    private fun getGoods() {
        // The goods group is chosen by the A/B group: one id when abTestGroupId is 1 and the other
        // for any other value.
        val payGroupId = if (App.abTestGroupId == 1) {
            "701"
        } else {
            "699"
        }
        Payment.getInstance().findAllGoods(payGroupId, object : PayInfoCallback {
            override fun onPayGoods(goodsList: List<GoodsBean>) {
                // Errors are ignored, so on failure the list stays empty and no discount is
                // fetched.
                mWxGoodsList = goodsList
                mPayGoodsAdapter.addAll(mWxGoodsList)
                val time = DataHelper.getLong("hide_vip_time", 0)
                // Minutes since hide_vip_time. When that value is 0 this is just the current time
                // in minutes, so the time <= 0 test is checked first.
                val minute = (System.currentTimeMillis() - time) / 1000 / 60
                val showTime = AdInfoVos.getInstance().getAdInfoValue("pay_page_time", "30").toInt()
                // Example with the default limit of 30: hidden 20 minutes ago gives
                // getDiscount(true), and the discount item is added to the list. Hidden 45 minutes
                // ago skips the fetch, so mDiscountGoods stays null. Never hidden gives
                // getDiscount(false), which loads discounts for the back dialog without listing
                // them.
                if(time <= 0 || minute <= showTime) {
                    getDiscount(time > 0)
                }
            }

            override fun onError(code: Int, msg: String) {

            }
        })

    }

    private fun getDiscount(isShow: Boolean) {
        // Discount group id, chosen by the same A/B rule as getGoods.
        val payDiscountLevel = if (App.abTestGroupId == 1) {
            "702"
        } else {
            "700"
        }
        Payment.getInstance().findAllGoods(payDiscountLevel, object : PayInfoCallback {
            override fun onPayGoods(goodsList: List<GoodsBean>) {
                Log.e("onPayGoodsTAG", "onPayGoods: ${Gson().toJson(goodsList)}")
                // Kept even when isShow is false, because onBackPressed and changeDiscount read it
                // later.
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
        // Bound to this activity's lifecycle. Each login success retries payment with the current
        // selection and checks.
        LiveEventBus.get<Any>("login_success").observe(this) {
            ClickProxy().toPay()
        }
    }

    inner class ClickProxy {
        fun toWx() {
            mPayMode = PayItem.WX
            binding.cbPayWx.isChecked = true
            binding.cbPayWx1.isChecked = true
        }

        /**
         * Adds the first discount item with a false flag only when exactly two discount items
         * exist and hide_vip_time is set.
         */
        fun changeGoods() {
            val time = DataHelper.getLong("hide_vip_time", 0)
            mDiscountGoods?.let {
                if (it.size == 2 && time > 0) {
                    mPayGoodsAdapter.addDiscount(it[0], false)
                }
            }
        }

        fun toPay() {
            // The order of checks matters: protocol consent first, then login, then a selected
            // item. Only after all three pass is the click event logged.
            if (!binding.cbProtocol.isChecked) {
                ToastUtils.showToast(this@VipActivity, "请先阅读并同意《会员服务协议》！")
                return
            }

            if (!DataHelper.isLogin()) {
                // Returns here, and the login_success observer calls toPay again after login.
                LoginActivity.actionStart(this@VipActivity, true, false)
                return
            }

            mSelectGoodsBean ?: return

            EventUtil.onEventBySource(this@VipActivity, "vip_landing_page_click", mSource)

            if (mPayMode == PayItem.WX) {
                Payment.getInstance().payWx(this@VipActivity, "WX_APP_ID_PLACEHOLDER", mSelectGoodsBean?.id, "", object : PayCallback {
                    override fun onSuccess(order: String?) {
                        // mPayMode is read again at callback time, so the label follows whatever
                        // mode is current then.
                        val pay = if(mPayMode == PayItem.WX) "wechat" else "ali"
                        EventUtil.onPay(this@VipActivity,"vip_landing_page_pay_success",mSource,pay,mSelectGoodsBean?.payPageDescribe)
                        ConfigFactory.getInstance().getConfig(null)
                        // Refreshing user info in the dialog callback updates mUserInfo, and the
                        // onResume observer then redraws the header through updateUser.
                        PaySuccessDialog(this@VipActivity).show() {
                            userViewModel.getUserInfo()
                        }
                    }

                    override fun onFail(message: String?, code: String?) {
                        // Failure is only logged and shown as a toast. The selection is left
                        // unchanged so the user can retry.
                        LogUtils.d("PAY", message)
                        ToastUtils.showToast(this@VipActivity, "支付失败")
                    }

                    override fun onCreateOrder(order: String?) {
                        LogUtils.d("PAY", order)
                    }

                    override fun onQrOrder(order: String?, qrCode: Bitmap?) {
                        LogUtils.d("PAY", order)
                    }
                })
            }
        }

        fun changeDiscount() {
            // Flips the checkbox first, so the next lines pick the item for its new state: index 0
            // when checked, index 1 when not.
            binding.cbDiscount.isChecked = !binding.cbDiscount.isChecked
            mSelectGoodsBean = if (binding.cbDiscount.isChecked) {
                mDiscountGoods?.get(0)
            } else {
                mDiscountGoods?.get(1)
            }
            binding.tvPrice.text = mSelectGoodsBean?.discountPrice
            binding.tvCostPrice.text = "原价\uffe5${mSelectGoodsBean?.originalPrice}"
        }

        fun toVipUrl() {
            // The agreement URL comes from remote config and falls back to an empty string.
            val url = PreAdConfigs.getInstance().getValue("user_vip_url", "")
            WebViewActivity.newInstance(this@VipActivity, "会员服务协议", url)
        }
    }

    companion object {
        /**
         * Sets only the source extra, so isShowToast stays false on screens opened this way.
         */
        fun actionStart(context: Context, source: String) {
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }
}
