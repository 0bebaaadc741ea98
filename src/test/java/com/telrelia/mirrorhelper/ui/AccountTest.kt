package com.telrelia.mirrorhelper.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.easy.login.LoginTool
import com.ixmebex.pay.Payment
import com.telrelia.mirrorhelper.AppTesting.coldStart
import com.telrelia.mirrorhelper.AppTesting.popup
import com.telrelia.mirrorhelper.AppTesting.texts
import com.telrelia.mirrorhelper.AppTesting.waitFor
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.setting.SettingActivity
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /** WeChat login from the login screen; the test answers for the WeChat app with an auth code. */
    private fun login() {
        coldStart()
        DataHelper.setToken("")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_login).performClick()
        assertFalse(login.isFinishing)
        login.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        LoginTool.getInstance().setAuthor("wx-code-${System.nanoTime()}")
        waitFor("the login", 20) { DataHelper.isLogin() && login.isFinishing }
    }

    @Test
    fun wechatLoginStoresTheToken() = login()

    @Test
    fun buyingVipEndsUnpaidAndBackOffersTheDiscount() {
        login()
        DataHelper.setLong("hide_vip_time", 0)
        val vip = Robolectric.buildActivity(VipActivity::class.java, Intent().putExtra("source", "form_mine_page")).setup().get()
        waitFor("the goods") { (vip.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pay_goods).adapter?.itemCount ?: 0) > 0 }
        vip.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        vip.findViewById<View>(R.id.btn_vip_buy).performClick()
        // WeChat answers that the payment went through; the server knows better
        Payment::class.java.getDeclaredMethod("onWxPayResp", BaseResp::class.java).apply { isAccessible = true }
            .invoke(Payment.getInstance(), PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "支付失败" }
        vip.onBackPressed()
        assertFalse(vip.isFinishing)
        assertTrue(texts(popup()).contains("立即支付"))
        assertTrue(DataHelper.getLong("hide_vip_time", 0) > 0)
    }

    @Test
    fun settingsLogOutAndCancelTheAccount() {
        login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tv_logout).performClick()
        popup().findViewById<View>(R.id.tv_sure).performClick()
        waitFor("the logout") { !DataHelper.isLogin() && settings.isFinishing }

        login()
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        again.findViewById<View>(R.id.tv_out).performClick()
        waitFor("the confirmation") { again.supportFragmentManager.findFragmentByTag("out")?.view != null }
        again.supportFragmentManager.findFragmentByTag("out")!!.requireView().findViewById<View>(R.id.tv_sure).performClick()
        waitFor("the account gone") { !DataHelper.isLogin() && again.isFinishing }
    }

    @Test
    fun feedbackIsSentAndClosesTheScreen() {
        coldStart()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请输入您的建议或意见。", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.et_feedback).setText("投屏很好用")
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the feedback sent") { feedback.isFinishing }
    }
}
