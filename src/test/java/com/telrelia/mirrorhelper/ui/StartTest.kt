/*
 * Exercises the splash screen on each kind of start: first consent leading to the welcome screen,
 * a later start leading to the main screen, an updated-policy prompt that stays until agreed, the
 * splash ad on return from the background, and the privacy link inside the consent dialog. The
 * tests see where a screen went through app.nextStartedActivity. For that reason, each test clears
 * or consumes the queued intents before the step it checks.
 */
package com.telrelia.mirrorhelper.ui

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.telrelia.mirrorhelper.AppTesting.coldStart
import com.telrelia.mirrorhelper.AppTesting.texts
import com.telrelia.mirrorhelper.AppTesting.waitFor
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.cast.CastActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import com.telrelia.mirrorhelper.ui.splash.PrivateDialog
import com.telrelia.mirrorhelper.ui.splash.SplashActivity
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.telrelia.mirrorhelper.ui.welcome.WelcomeActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.common.theone.constants.UserConstants
import com.common.theone.privacy.PrivateUpdateDialogActivity
import com.common.theone.utils.ConfigUtils
import com.common.theone.utils.data.SdkSpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun coldStartAsksConsentThenOpensWelcomeAndLaterMain() {
        // coldStart returns the intent launched by the first start, which here is the welcome
        // screen.
        assertEquals(WelcomeActivity::class.java.name, coldStart().component?.className)
        // On a second splash run, with consent stored, the splash finishes itself and opens
        // MainActivity.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the second start", 20) { again.isFinishing }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun anUpdatedPolicyPromptStaysOverTheScreensUntilAgreed() {
        coldStart()
        SdkSpUtils.putLong(UserConstants.APP_PRIVATE_AGREE_TIME, 1L) // agreed before the policy's update
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("the second start", 20) { again.isFinishing }
        // Main is built from the splash's intent, and starting it queues the update prompt.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup()
        val prompt = app.nextStartedActivity
        assertEquals(PrivateUpdateDialogActivity::class.java.name, prompt.component?.className)

        Robolectric.buildActivity(PrivateUpdateDialogActivity::class.java, prompt).setup().get()
            .findViewById<View>(com.common.theone.R.id.tv_submit).performClick()
        app.clearNextStartedActivities()
        // pause().resume() re-runs main's resume checks, where consent that is still out of date
        // would start the prompt again.
        main.pause().resume()
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun returningFromBackgroundShowsTheSplashAdAndGoesBackToTheScreen() {
        coldStart()
        val screen = Robolectric.buildActivity(CastActivity::class.java).setup()
        app.clearNextStartedActivities()
        // The full stop and start cycle makes the screen launch the splash with isBackGround set
        // to true.
        screen.pause().stop().start().resume()
        val intent = app.nextStartedActivity
        assertTrue(intent.getBooleanExtra("isBackGround", false))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        waitFor("the splash ad") { texts(splash.findViewById<FrameLayout>(R.id.adFrameLayout)).contains("Ad") }
        waitFor("the ad to close", 20) { splash.isFinishing }
        // After the ad, the splash finishes without starting anything, so the screen under it
        // shows again.
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun privacyLinkOpensThePolicyInAnInAppPage() {
        coldStart()
        DataHelper.setBoolean("hidePrivateDialog", false)
        // The consent link opens ConfigUtils' policy URL, so the test waits until that URL is
        // known.
        waitFor("the policy address") { ConfigUtils.getPrivateUrl().isNotEmpty() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = splash.supportFragmentManager.findFragmentByTag("private") as PrivateDialog
        val content = dialog.requireView().findViewById<TextView>(R.id.tv_content)
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java)[0].onClick(content)
        assertTrue(DataHelper.getBoolean("privateLinkClick", false))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, app.nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        assertEquals(ConfigUtils.getPrivateUrl(), shadowOf(web).lastLoadedUrl)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tvTitleName).text.toString())
    }
}
