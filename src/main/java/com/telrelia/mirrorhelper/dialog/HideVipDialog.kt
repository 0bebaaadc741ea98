/*
 * Shows a payment popup for one GoodsBean with a countdown timer, a pay button and a close icon,
 * and logs events for open, close, pay click and pay success. Both constructors inflate the same
 * layout. onViewCreated binds it and runs initView, which starts the countdown job and wires the
 * clicks. show() then fills in the price and name and displays the popup. The countdown job is
 * kept in mJob so dismiss() can cancel it, and a successful payment refreshes config and user info
 * before dismissing.
 */
package com.telrelia.mirrorhelper.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.utils.log.LogUtils
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.constant.PayItem
import com.telrelia.mirrorhelper.databinding.DialogHideVipBinding
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.EventUtil
import com.telrelia.mirrorhelper.userViewModel
import com.luck.picture.lib.utils.ToastUtils
import com.ixmebex.pay.Payment
import com.ixmebex.pay.entity.GoodsBean
import com.ixmebex.pay.listeners.PayCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import razerdp.basepopup.BasePopupWindow

class HideVipDialog : BasePopupWindow {

    private lateinit var binding: DialogHideVipBinding

    /**
     * Set by show() and run when the close icon is tapped, before the popup dismisses.
     */
    private var onClickCallback: (() -> Unit)? = null
    //支付方式
    private var mPayMode = PayItem.WX

    /**
     * Set by show(). Its id is passed to payWx, so a pay click before show() sends a null id.
     */
    private var mGoodsBean: GoodsBean? = null

    /**
     * Created in initView. dismiss() cancels it so the countdown stops writing to the views once
     * the popup closes.
     */
    private lateinit var mJob: Job

    /**
     * Outside taps and back press are disabled, so the popup closes only through the close icon, a
     * successful payment, or code calling dismiss.
     */
    constructor(context: Context) : super(context) {
        setContentView(createPopupById(R.layout.dialog_hide_vip))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        setContentView(createPopupById(R.layout.dialog_hide_vip))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The binding must be set before initView, which reaches every view through it.
        binding = DialogHideVipBinding.bind(contentView)
        initView()
    }

    override fun dismiss() {
        mJob.cancel()
        super.dismiss()
    }

    private fun initView() {
        EventUtil.onEventByType(context, "dialog_hide_vip", "dialog_open")
        DataHelper.setLong("hide_vip_time", System.currentTimeMillis())

        //倒计时
        val payTime = AdInfoVos.getInstance().getAdInfoValue("pay_page_time", "30")
        // The remote value is in minutes and must parse as an Int. Each tick is 10 ms, so the
        // default "30" gives 30*60*100 = 180000 ticks.
        val total = payTime.toInt() * 60 * 100//10ms计算
        mJob = flow {
            var countdown = total
            // Counts from total down to 0 inclusive, so it emits total+1 values about 10 ms apart.
            while (countdown >= 0) {
                emit(countdown--)
                delay(10)
            }
        }.flowOn(Dispatchers.Default).onCompletion {

        }.onEach {
            // For example, 12345 ticks gives minutes 2, seconds 123 shown as 123%60 = 03, and 45
            // hundredths.
            val minutes = it / 100 / 60
            val seconds = it / 100
            val ms = it % 100
            binding.tvMinutes.text = String.format("%02d", minutes)
            binding.tvSeconds.text = String.format("%02d", seconds % 60)
            binding.tvMilli.text = String.format("%02d", ms)
        }.flowOn(Dispatchers.Main).launchIn((context as AppCompatActivity).lifecycleScope)
        mJob.start()

        binding.tvCostPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//添加删除线

        // Logs the close event, invokes the callback, then dismisses, which cancels the countdown.
        binding.ivClose.setOnClickListener {
            EventUtil.onEventByType(context, "dialog_hide_vip", "dialog_close")
            onClickCallback?.invoke()
            dismiss()
        }

        binding.cbPayWx.setOnClickListener {
            mPayMode = PayItem.WX
        }

        // Builds a new callback on each click. Only PayItem.WX starts a payment.
        binding.btnPay.setOnClickListener {
            EventUtil.onEventByType(context, "dialog_hide_vip", "dialog_pay_click")
            val payCallback: PayCallback = object : PayCallback {
                // Refreshes config, logs success, reloads user info, then dismisses.
                override fun onSuccess(order: String) {
                    ConfigFactory.getInstance().getConfig(null)
                    EventUtil.onEventByType(context, "dialog_hide_vip", "dialog_pay_success")
                    userViewModel.getUserInfo()
                    dismiss()
                }

                // Only logs the code and shows a toast, leaving the popup open for another try.
                override fun onFail(code: String, message: String) {
                    LogUtils.d("PAY", code)
                    ToastUtils.showToast(context, "支付失败")
                }

                override fun onCreateOrder(order: String) {
                    LogUtils.d("PAY", order)
                }

                override fun onQrOrder(order: String, qrCode: Bitmap) {
                    LogUtils.d("PAY", order)
                }
            }
            if (mPayMode == PayItem.WX) {
                Payment.getInstance()
                        .payWx(context, "YOUR_WX_APP_ID", mGoodsBean?.id, "", payCallback)
            }
        }
    }

    fun show(goodsBean: GoodsBean, onClickCallback: () -> Unit) {
        mGoodsBean = goodsBean
        this.onClickCallback = onClickCallback
        // Both prices get a ¥ prefix. The original price carries the strike-through set in
        // initView.
        binding.tvPrice.text = "¥${mGoodsBean?.discountPrice}"
        binding.tvCostPrice.text = "¥${mGoodsBean?.originalPrice}"
        binding.tvName.text = mGoodsBean?.payPageDescribe
        showPopupWindow()
    }

}
