/*
 * Shows a horizontal list of goods fetched from the Payment singleton, lets the user select one,
 * and pays for it through WeChat. initView binds a ClickEvent to the layout, installs the adapter
 * and then requests the goods. The goods callback stores the list in goodsList and hands the same
 * instance to the adapter, so selection flags set here are what the adapter draws. goPay takes the
 * adapter's selected item and requires login first: it otherwise opens LoginActivity with request
 * code 1000, and an OK result re-enters goPay. Both payment success and failure end on
 * MainActivity.
 */
package com.telrelia.mirrorhelper.ui.welcome

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.theone.interfaces.common.admodel.PreAdConfigs
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.utils.ConfigUtils
import com.common.theone.utils.log.LogUtils
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.constant.PayItem
import com.telrelia.mirrorhelper.databinding.ActivityNewGuiePayBinding
import com.telrelia.mirrorhelper.dialog.PaySuccessDialog
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.luck.picture.lib.utils.ToastUtils
import com.ixmebex.pay.Payment
import com.ixmebex.pay.entity.GoodsBean
import com.ixmebex.pay.listeners.PayCallback
import com.ixmebex.pay.listeners.PayInfoCallback

class NewGuidePayActivity : BaseActivity<ActivityNewGuiePayBinding>() {

    private val goodsAdapter: NewGuidePayGoodsAdapter by lazy {
        NewGuidePayGoodsAdapter()
    }

    //默认微信支付
    private var mPayMode: PayItem = PayItem.WX
    /**
     * Empty until onPayGoods runs, and it stays empty if findAllGoods reports an error.
     */
    private var goodsList: List<GoodsBean> = ArrayList()

    /**
     * The adapter is installed before getGoods so that the goods callback always has an adapter to
     * fill. binding.click exposes the ClickEvent handlers to the layout.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(true)
        binding.click = ClickEvent()
        initAdapter()
        getGoods()
    }

    /**
     * The goods code depends on App.abTestGroupId: group 1 requests "701" and any other value
     * requests "699". onError is empty, so on failure the list stays empty and goPay returns
     * early.
     */
    private fun getGoods() {
        Payment.getInstance()
            .findAllGoods(
                if (App.abTestGroupId == 1) {
                    "701"
                } else {
                    "699"
                }, object : PayInfoCallback {
                    override fun onError(code: Int, msg: String) {

                    }

                    override fun onPayGoods(goodsList: List<GoodsBean>) {
                        this@NewGuidePayActivity.goodsList = goodsList
                        goodsAdapter.setGoodsBean(goodsList)
                    }

                })
    }

    private fun initAdapter() {
        binding.goodsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.goodsRecyclerView.adapter = goodsAdapter
        // Clears every flag and sets only the tapped one, so exactly one card is highlighted;
        // tapping position 2 of three items leaves the flags false, false, true. Indexing
        // goodsList by the adapter position works because both refer to the same list.
        goodsAdapter.setRecyclerViewItemClickListener(object : NewGuidePayGoodsAdapter.RecyclerViewItemClickListener {
            override fun onClick(position: Int) {
                for (bean in goodsList) {
                    bean.isSelectedFlag = false
                }
                goodsList[position].isSelectedFlag = true
                goodsAdapter.setGoodsBean(goodsList)
            }
        })
    }

    /**
     * Request code 1000 comes from goPay's login branch, so a successful login resumes payment
     * without another tap. A fresh ClickEvent works because it is inner and reads the activity's
     * state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1000 -> {
                    ClickEvent().goPay()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_guie_pay
    }

    inner class ClickEvent {

        /**
         * Skipping payment goes to MainActivity and finishes this page, so Back does not return
         * here.
         */
        fun closePage() {
            startActivity(Intent(this@NewGuidePayActivity, MainActivity::class.java))
            finish()
        }

        /**
         * Only WX can be selected, and mPayMode already starts as WX.
         */
        fun checkWechat() {
            mPayMode = PayItem.WX
            binding.wechatCheck.setImageResource(R.drawable.ic_new_guide_check)
        }

        /**
         * The early return on a null item means tapping pay before the goods load does nothing.
         */
        fun goPay() {
            if (DataHelper.isLogin()) {
                // Does nothing until a goods item has loaded.
                val goods = goodsAdapter.getSelectGoods() ?: return
                val callback = object : PayCallback {
                    override fun onSuccess(orderInfo: String?) {
                        LogUtils.d("PAY", orderInfo)
                        ConfigFactory.getInstance().getConfig(null)
                        val paySuccessDialog = PaySuccessDialog(this@NewGuidePayActivity)
                        // The block given to show refreshes user info and then leaves for
                        // MainActivity.
                        paySuccessDialog.show {
                            userViewModel.getUserInfo()
                            val intent = Intent(this@NewGuidePayActivity, MainActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }

                    // On failure the code logs the message, shows a failure toast and still moves
                    // on to MainActivity.
                    override fun onFail(message: String?, msg: String?) {
                        LogUtils.d("PAY", message)
                        ToastUtils.showToast(this@NewGuidePayActivity, "支付失败")
                        val intent = Intent(this@NewGuidePayActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    }

                    override fun onCreateOrder(orderInfo: String?) {
                        LogUtils.d("PAY", orderInfo)
                    }

                    override fun onQrOrder(orderInfo: String?, qrCode: Bitmap?) {
                        LogUtils.d("PAY", orderInfo)
                    }

                }
                // Only WX mode has a payment call; any other mode would start no payment.
                if (mPayMode == PayItem.WX) {
                    Payment.getInstance().payWx(this@NewGuidePayActivity, "YOUR_WX_APP_ID", goods.id, "", callback)
                }
            } else {
                startActivityForResult(Intent(this@NewGuidePayActivity, LoginActivity::class.java), 1000)
            }
        }

        fun privacyPolicy() {
            WebViewActivity.newInstance(
                this@NewGuidePayActivity,
                "隐私政策",
                ConfigUtils.getPrivateUrl()
            )
        }

        /**
         * Opens the terms URL stored under key "user_vip_url", or an empty string if none is set.
         */
        fun termsOfService() {
            WebViewActivity.newInstance(
                this@NewGuidePayActivity,
                "会员服务协议",
                PreAdConfigs.getInstance().getValue("user_vip_url", "")
            )
        }
    }
}
