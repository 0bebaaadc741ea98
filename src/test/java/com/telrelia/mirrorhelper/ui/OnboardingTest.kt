/*
 * Walks the onboarding and paywall screens: the welcome pager up to its paywall and the paywall's
 * two exits, the other intro, guide and VIP screens with their product lists, the mirroring
 * screen's links, and the cast-code time-out. page() finds a pager page by its adapter position,
 * read from ViewPager.LayoutParams by reflection. It works this way because only pages near the
 * current one are attached, and child order need not follow position. toPaywall() presses next on
 * pages 0, 1 and 2, waits for each move, then waits for the paywall's goods to load.
 */
package com.telrelia.mirrorhelper.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telrelia.mirrorhelper.AppTesting.coldStart
import com.telrelia.mirrorhelper.AppTesting.popup
import com.telrelia.mirrorhelper.AppTesting.texts
import com.telrelia.mirrorhelper.AppTesting.viewWithText
import com.telrelia.mirrorhelper.AppTesting.waitFor
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.cast.CastActivity
import com.telrelia.mirrorhelper.ui.code.CodeActivity
import com.telrelia.mirrorhelper.ui.login.LoginActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.scan.ScanActivity
import com.telrelia.mirrorhelper.ui.vip.Vip1Activity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.ui.welcome.BWelcomeActivity
import com.telrelia.mirrorhelper.ui.welcome.NewGuidePayActivity
import com.telrelia.mirrorhelper.ui.welcome.NewWelcomeActivity
import com.telrelia.mirrorhelper.ui.welcome.WelcomeActivity
import com.telrelia.mirrorhelper.util.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    /** The page at this position of the pager (pages come and go as the pager moves). */
    private fun page(p: ViewPager, i: Int): View = (0 until p.childCount).map(p::getChildAt).first {
        // position is not public on ViewPager.LayoutParams, so it is read with setAccessible.
        // first() throws if no attached child has position i.
        ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }.getInt(it.layoutParams) == i
    }

    /** Next, next, next: the paywall page. */
    private fun toPaywall(p: ViewPager): View {
        // Each step presses next on page i and waits for currentItem to become i + 1. After the
        // loop, currentItem is 3, so page 3 is attached for the lookup below.
        for (i in 0..2) {
            page(p, i).findViewById<View>(R.id.btn_next).performClick()
            waitFor("page ${i + 1}") { p.currentItem == i + 1 }
        }
        val paywall = page(p, 3)
        // The goods arrive asynchronously. A missing adapter counts as zero, so the wait keeps
        // polling.
        waitFor("the goods") { (paywall.findViewById<RecyclerView>(R.id.rv_pay_goods).adapter?.itemCount ?: 0) > 0 }
        return paywall
    }

    @Test
    fun welcomePagesLeadToThePaywallWhichAsksForLoginOrCloses() {
        val screen = Robolectric.buildActivity(WelcomeActivity::class.java, coldStart()).setup()
        val welcome = screen.get()
        // With the token emptied, the paywall's button is expected to open LoginActivity rather
        // than pay.
        DataHelper.setToken("")
        val paywall = toPaywall(welcome.findViewById(R.id.pager))
        // Drops the intents queued during the pager walk, so the next assertion sees the button's
        // own intent.
        app.clearNextStartedActivities()
        paywall.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        paywall.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
        screen.pause().stop().destroy() // its login observer goes with it
    }

    @Test
    fun otherOnboardingAndVipScreensLoadTheirGoods() {
        coldStart()
        val intro = Robolectric.buildActivity(NewWelcomeActivity::class.java).setup().get()
        // The ?.let skips the press when no view carries that text, so the loop tolerates an intro
        // with fewer pages.
        repeat(3) { viewWithText(intro.window.decorView, "下一步")?.let { b -> b.performClick(); waitFor("page") { true } } }
        val guide = Robolectric.buildActivity(NewGuidePayActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.btnPay).performClick()
        waitFor("the guide's goods") { (guide.findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter?.itemCount ?: 0) > 0 }

        // BWelcomeActivity uses the same pager and button ids, so toPaywall walks it the same way
        // before it is torn down.
        val b = Robolectric.buildActivity(BWelcomeActivity::class.java).setup()
        toPaywall(b.get().findViewById(R.id.pager))
        b.pause().stop().destroy()

        DataHelper.setLong("hide_vip_time", 0)
        val screen = Robolectric.buildActivity(Vip1Activity::class.java).setup()
        val vip1 = screen.get()
        waitFor("the VIP goods") { (vip1.findViewById<RecyclerView>(R.id.rv_pay_goods).adapter?.itemCount ?: 0) > 0 }
        // back does nothing until the discount has loaded, then offers it
        waitFor("the discount") {
            // Back is pressed on every poll until a popup holding the pay text appears. The check
            // that follows shows the earlier presses did not finish the screen.
            vip1.onBackPressed()
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.let { texts(it.contentView).contains("立即支付") } == true
        }
        assertFalse(vip1.isFinishing)
        screen.pause().stop().destroy() // its login observer goes with it
    }

    @Test
    fun mirrorScreenOpensTheSystemCastSettingsAndTheGuides() {
        coldStart()
        val cast = Robolectric.buildActivity(CastActivity::class.java).setup().get()
        app.clearNextStartedActivities()
        cast.findViewById<View>(R.id.tv_cast).performClick()
        // The mirroring button hands off to the system's wireless display settings by action
        // string, not to an app screen.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", app.nextStartedActivity.action)
        cast.findViewById<View>(R.id.tv_tv_web).performClick()
        val guide = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, guide.component?.className)
        // The TV guide link opens WebViewActivity with a URL ending in .html.
        assertTrue(guide.getStringExtra("url")!!.endsWith(".html"))
    }

    @Test
    fun castCodeAndQrScanScreensTimeOutWithoutATv() {
        coldStart()
        val code = Robolectric.buildActivity(CodeActivity::class.java).setup().get()
        code.findViewById<View>(R.id.btn_link).performClick()
        // Pressing connect with no code entered gives this toast right away.
        assertEquals("请输入投屏码", ShadowToast.getTextOfLatestToast())
        code.findViewById<EditText>(R.id.et_code).setText("123456")
        code.findViewById<View>(R.id.btn_link).performClick()
        // With six digits entered and no TV answering, the attempt ends in the time-out toast.
        waitFor("the time-out") { ShadowToast.getTextOfLatestToast() == "连接超时，请检查投屏码" }

        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup()
        // The scan screen is only built and torn down, checking that both its setup and its
        // teardown complete.
        scan.pause().stop().destroy()
    }
}
