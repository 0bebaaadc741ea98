package com.telrelia.mirrorhelper

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubserver.StubServer
import java.time.Duration
import com.telrelia.mirrorhelper.util.DataHelper
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import com.telrelia.mirrorhelper.ui.splash.PrivateDialog
import com.telrelia.mirrorhelper.ui.splash.SplashActivity

/** What the app tests share: the server stand-in, waiting on the app's threads, reading screens. */
object AppTesting {
    fun server(): StubServer = StubServer.startForTests()

    /** Runs the main looper until cond holds (the app's network work runs on its own threads). */
    fun waitFor(what: String, seconds: Int = 10, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what (last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()})")
    }

    /** Runs the launcher as a first-time user does: agree to the privacy dialog, wait for the next screen. */
    fun coldStart(): Intent {
        server()
        // DataHelper keeps one store for the whole test JVM: start each test as a first-time user
        DataHelper.setBoolean("hidePrivateDialog", false)
        DataHelper.setBoolean("privateLinkClick", false)
        DataHelper.setBoolean("first_app", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        (splash.get().supportFragmentManager.findFragmentByTag("private") as PrivateDialog)
            .requireView().findViewById<View>(R.id.tv_sure).performClick()
        waitFor("the first screen", 20) { splash.get().isFinishing }
        splash.pause().stop().destroy()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** The view showing exactly this text. */
    fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /** Waits for a full-screen ad and closes it, as the user does. */
    fun closeAd() {
        waitFor("the ad", 20) { ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).contains("Ad") } == true }
        ShadowDialog.getLatestDialog().dismiss()
    }

    /** The list row (a RecyclerView's child) that holds this view. */
    fun row(v: View): View = if (v.parent is androidx.recyclerview.widget.RecyclerView) v else row(v.parent as View)

    /** The content of the popup (BasePopup) shown last. */
    fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView

    /** Every text the view tree shows. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(a: Activity) = texts(a.window.decorView)
}
