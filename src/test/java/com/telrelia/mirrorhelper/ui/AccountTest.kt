/*
 * Runs the mine tab's account screens under Robolectric against the server AppTesting starts, each
 * test beginning with mineTab: a launch with the privacy dialog agreed and the user logged out,
 * then the main screen's mine tab. Screens a tap opens are taken from the application's recorded
 * intents by opened and built with show, which records their controllers so closeScreens destroys
 * them. WeChat's replies are delivered by building WXEntryActivity or WXPayEntryActivity and
 * calling onResp directly. waitFor runs the main looper until the app's background work shows up
 * in a toast, a log line, a popup, a finishing screen or DataHelper.
 */
package com.telrelia.mirrorhelper.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.easy.login.LoginTool
import com.easy.login.entity.LogoutData
import com.easy.login.listeners.LogoutCallback
import com.telrelia.mirrorhelper.AppTesting
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.mine.MineFragment
import com.telrelia.mirrorhelper.ui.splash.PrivateDialog
import com.telrelia.mirrorhelper.ui.splash.SplashActivity
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.userViewModel
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.wxapi.WXEntryActivity
import com.telrelia.mirrorhelper.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import stubserver.StubServer
import stubserver.StubServerTesting

/** The account jobs from the mine tab: WeChat login (J21), buying VIP (J22), settings (J23), feedback (J25). */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    /**
     * Controllers of screens built through show, in creation order; the splash in mineTab is built
     * directly and is not among them.
     */
    private val built = mutableListOf<ActivityController<*>>()

    /** Builds a screen as the host does; each is destroyed after the test, so none listens on into the next. */
    private fun <T : Activity> show(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { built += it }.setup().get()

    /**
     * Tears down newest first, and runCatching lets the remaining screens be destroyed even when
     * one lifecycle step throws, for example on a screen that already finished.
     */
    @After
    fun closeScreens() = built.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /**
     * Allows 15 seconds, longer than the AppTesting default of 10, for the login and payment round
     * trips.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = AppTesting.waitFor(what, 15, cond)

    /** The launch (privacy agreed, the SDKs set up, logged out), then the mine tab of the main screen. */
    private fun mineTab(): View {
        server = AppTesting.server()
        DataHelper.setToken("")
        // The privacy dialog must show, or the fragment tagged "private" looked up next would be
        // missing and the cast would fail.
        DataHelper.setBoolean("hidePrivateDialog", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        (splash.get().supportFragmentManager.findFragmentByTag("private") as PrivateDialog)
            .requireView().findViewById<View>(R.id.tv_sure).performClick()
        // The splash finishes only once the agreed launch work is done and it has moved on.
        waitFor("the launch") { splash.get().isFinishing }
        val main = show(MainActivity::class.java)
        main.findViewById<View>(R.id.tv_mine).performClick()
        // Selecting the tab adds the fragment through a transaction, so it appears only after the
        // looper runs.
        waitFor("the mine tab") { main.supportFragmentManager.findFragmentByTag("mine") is MineFragment }
        // Drops the intents started during launch, so opened reads only what the test's own tap
        // starts.
        shadowOf(app).clearNextStartedActivities()
        return main.supportFragmentManager.findFragmentByTag("mine")!!.requireView()
    }

    /**
     * Takes the next recorded intent, asserts it targets T and builds T from that intent so its
     * extras arrive; if no screen was started the intent is null and the assertion fails.
     */
    private inline fun <reified T : Activity> opened(): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return show(T::class.java, intent)
    }

    /**
     * Text of the latest toast as a String, or null when none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** Ticks the protocol box and taps login; WeChat answers WXEntryActivity with a fresh code. */
    private fun loginByWeChat(login: LoginActivity) {
        // Without the ticked box the login is refused with the toast checked in
        // weChatLoginFromTheMineTab.
        login.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        // Only created, not resumed: onResp is called directly with the auth reply, and the
        // nanoTime suffix keeps every login in the JVM on a distinct code.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { code = "code-" + System.nanoTime() })
        waitFor("the login") { login.isFinishing }
    }

    @Test
    fun weChatLoginFromTheMineTab() {
        val mine = mineTab()
        mine.findViewById<View>(R.id.rl_index_top).performClick()
        val login = opened<LoginActivity>()
        login.findViewById<View>(R.id.btn_login).performClick()
        // Tapping before the box is ticked refuses at once, so the toast is read without waiting.
        assertEquals("请先阅读并同意《隐私政策》与《用户协议》！", toast())
        loginByWeChat(login)
        assertEquals("登录成功！", toast())
        // The login screen hands RESULT_OK back to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(DataHelper.isLogin())
        // The mine tab refreshes the user asynchronously after the login screen finishes.
        waitFor("the user on the mine tab") {
            mine.findViewById<TextView>(R.id.tv_user_name).text.startsWith("微信用户")
        }
    }

    @Test
    fun buyingVipAsksForLoginThenEndsUnpaidAndBackOffersTheDiscount() {
        // A time far in the past, like the 31 minutes in
        // theDiscountHeadsTheGoodsOnlyWithinThePayPageTime, so no discount row is expected and the
        // goods number three.
        DataHelper.setLong("hide_vip_time", 0L)
        mineTab().findViewById<View>(R.id.iv_vip_desc).performClick()
        val vip = opened<VipActivity>()
        waitFor("the goods") { vip.findViewById<RecyclerView>(R.id.rv_pay_goods).childCount == 3 }
        vip.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        // Buying while logged out opens LoginActivity first; after the login the payment carries
        // on without another tap.
        vip.findViewById<View>(R.id.btn_vip_buy).performClick()
        loginByWeChat(opened<LoginActivity>())
        // the login resumes the payment: an order is made, WeChat answers, the server says unpaid
        waitFor("the order sent to WeChat") { ShadowLog.getLogsForTag("Payment").any { it.msg.startsWith("payWx sendReq") } }
        // An empty PayResp; the order was never marked paid, so the payment ends with the failure
        // toast.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp())
        waitFor("the unpaid answer") { toast() == "支付失败" }
        assertFalse(vip.isFinishing)
        // Back does not leave yet: it shows the discount popup once and records the time in
        // hide_vip_time, checked below.
        vip.onBackPressed()
        val dialog = shadowOf(app).latestPopupWindow!!.contentView
        assertEquals("年度会员限时特惠", dialog.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("¥68", dialog.findViewById<TextView>(R.id.tv_price).text.toString())
        assertTrue(DataHelper.getLong("hide_vip_time", 0L) > 0)
        // Closing the offer popup is what finally finishes the VIP screen.
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(vip.isFinishing)
    }

    @Test
    fun settingsLogOutAndCancelAccount() {
        // Each pass repeats the whole route for one of the two buttons; mineTab resets the login,
        // so the second pass starts logged out again.
        for (button in listOf(R.id.tv_logout, R.id.tv_out)) {
            val mine = mineTab()
            mine.findViewById<View>(R.id.ll_setting).performClick()
            // The first settings tap, made while logged out, leads to login; the second tap then
            // opens SettingActivity.
            loginByWeChat(opened<LoginActivity>())
            mine.findViewById<View>(R.id.ll_setting).performClick()
            val setting = opened<com.telrelia.mirrorhelper.ui.setting.SettingActivity>()
            setting.findViewById<View>(button).performClick()
            if (button == R.id.tv_logout) {
                // The logout confirmation is a PopupWindow, while the cancel-account confirmation
                // is a DialogFragment tagged "out" that appears only after the looper runs.
                shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_sure).performClick()
            } else {
                waitFor("the dialog") { setting.supportFragmentManager.findFragmentByTag("out") != null }
                (setting.supportFragmentManager.findFragmentByTag("out") as DialogFragment)
                    .requireView().findViewById<View>(R.id.tv_sure).performClick()
            }
            waitFor("the logout") { setting.isFinishing }
            assertFalse(DataHelper.isLogin())
            // Both routes must also clear the shared user view model, not just the stored login.
            assertNull(userViewModel.mUserInfo.value)
        }
    }

    @Test
    fun feedbackNeedsATextThenIsSent() {
        mineTab().findViewById<View>(R.id.ll_feedback).performClick()
        val feedback = opened<com.telrelia.mirrorhelper.ui.feedback.FeedbackActivity>()
        // Blank text counts as empty and is refused with a toast before anything is sent.
        feedback.findViewById<EditText>(R.id.et_feedback).setText("   ")
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请输入您的建议或意见。", toast())
        // The nanoTime suffix lets the last feedback record on the server be matched to this run.
        val text = "投屏后没有声音 " + System.nanoTime()
        feedback.findViewById<EditText>(R.id.et_feedback).setText(text)
        feedback.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the feedback sent") { feedback.isFinishing }
        // The server keeps the posted fields by name, so content and phone are read straight from
        // the last record.
        val sent = server.records("feedback").last()
        assertEquals(text, sent["content"])
        assertEquals("13800000000", sent["phone"])
    }

    @Test
    fun aWeChatRefusalKeepsTheUserOut() {
        mineTab().findViewById<View>(R.id.rl_index_top).performClick()
        val login = opened<LoginActivity>()
        login.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        login.findViewById<View>(R.id.btn_login).performClick()
        Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
            .onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertEquals("登录失败！", toast())
        assertFalse(login.isFinishing)
        assertFalse(DataHelper.isLogin())
    }

    @Test
    fun theDiscountHeadsTheGoodsOnlyWithinThePayPageTime() {
        // Lambdas look the views up again each call, because two different VIP screens are checked
        // in turn.
        val rows = { vip: VipActivity -> vip.findViewById<RecyclerView>(R.id.rv_pay_goods) }
        val price = { vip: VipActivity -> vip.findViewById<View>(R.id.layout_pay).findViewById<TextView>(R.id.tv_price).text }
        mineTab()
        // Five minutes after the stored time the discount is still within its window: a fourth
        // row, the discount, heads the list.
        DataHelper.setLong("hide_vip_time", System.currentTimeMillis() - 5 * 60_000)
        val vip = show(VipActivity::class.java)
        waitFor("the goods and the discount") { rows(vip).childCount == 4 }
        assertEquals("限时特惠", rows(vip).getChildAt(0).findViewById<TextView>(R.id.tv_discount_desc).text.toString())
        assertEquals("88", price(vip).toString()) // the box unticked: tier 1
        vip.onBackPressed()
        assertTrue(vip.isFinishing) // the offer was seen: back leaves

        // Thirty-one minutes later the window has passed, so only the three regular goods are
        // expected.
        DataHelper.setLong("hide_vip_time", System.currentTimeMillis() - 31 * 60_000)
        val later = show(VipActivity::class.java)
        waitFor("the goods") { rows(later).childCount == 3 }
        // Idles two seconds more and counts again, so a discount row added late would still fail
        // the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(3, rows(later).childCount)
        assertEquals("18", price(later).toString())
    }

    @Test
    fun aPaidLifetimeOrderMakesALifetimeMember() {
        mineTab().findViewById<View>(R.id.rl_index_top).performClick()
        loginByWeChat(opened<LoginActivity>())
        val vip = show(VipActivity::class.java)
        val rows = vip.findViewById<RecyclerView>(R.id.rv_pay_goods)
        waitFor("the goods") { rows.childCount == 3 }
        // The third row, index 2, is the lifetime goods; its price shows on the pay bar once
        // chosen.
        rows.getChildAt(2).findViewById<View>(R.id.rl_content).performClick()
        waitFor("the lifetime goods chosen") { vip.findViewById<View>(R.id.layout_pay).findViewById<TextView>(R.id.tv_price).text == "168" }
        vip.findViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        vip.findViewById<View>(R.id.btn_vip_buy).performClick()
        waitFor("the order") { ShadowLog.getLogsForTag("PAY").isNotEmpty() }
        // The last PAY log line is handed to setPaid, which marks that order paid on the server
        // before WeChat's reply is delivered.
        StubServerTesting.setPaid(server, ShadowLog.getLogsForTag("PAY").last().msg) // the test pays it
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp())
        waitFor("the paid dialog") { shadowOf(app).latestPopupWindow?.contentView?.findViewById<View>(R.id.tv_sure) != null }
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_sure).performClick()
        // After the paid dialog is confirmed the screen swaps the buy button for the lifetime
        // card.
        waitFor("the lifetime card") { vip.findViewById<View>(R.id.btn_vip_life).visibility == View.VISIBLE }
        assertEquals(View.GONE, vip.findViewById<View>(R.id.btn_vip_buy).visibility)
        assertTrue(userViewModel.isMember())
    }

    @Test
    fun aLogoutTheServerRefusesKeepsTheUserAndTheScreen() {
        val mine = mineTab()
        mine.findViewById<View>(R.id.ll_setting).performClick()
        loginByWeChat(opened<LoginActivity>())
        mine.findViewById<View>(R.id.ll_setting).performClick()
        val setting = opened<com.telrelia.mirrorhelper.ui.setting.SettingActivity>()
        val token = DataHelper.getToken()
        var ended = false // the session ends elsewhere, behind the app's back
        // Calls the login SDK's logout directly, so the server session ends while the app still
        // holds its token.
        LoginTool.getInstance().logout(object : LogoutCallback {
            override fun onSuccess(data: LogoutData?) { ended = true }
            override fun onFail(code: String?, msg: String?) {}
        })
        waitFor("the session ended") { ended }
        setting.findViewById<View>(R.id.tv_logout).performClick()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.tv_sure).performClick()
        waitFor("the refusal") { ShadowLog.getLogsForTag("").isNotEmpty() } // SettingActivity logs it, no more
        // Idles one second more so a late finish or token change would still show before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(setting.isFinishing)
        assertEquals(token, DataHelper.getToken())
    }
}
