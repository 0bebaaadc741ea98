package com.telrelia.mirrorhelper

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import stubtv.StubRenderer
import java.io.File
import java.time.Duration

/**
 * The program's start, as its host (Android) does it, under Robolectric: the server stand-in and the stand-in TV
 * on this machine, then the manifest's launcher, then what a first-time user does (agree to the privacy dialog,
 * through the splash ad to the welcome pages, then the main screen, closing its ad and offer). Each screen's
 * visible texts, and a PNG where Robolectric's native graphics run, go to target/start/. Run by tools/start.sh, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {
    private val out = File("target/start").apply { mkdirs() }
    private var shots = 0
    private val frame = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    @Test
    fun start() {
        StubServer.startForTests()
        val app = RuntimeEnvironment.getApplication()
        val ssdp = app.packageManager.getApplicationInfo(app.packageName, 128).metaData.getString("DLNA_SSDP_ADDRESS")!!
        StubRenderer("Living-room TV").start(ssdp.substringAfterLast(':').toInt())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        settle()
        screen(activity)
        // the privacy dialog: agree
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("private") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_sure).performClick()
        activity = next(activity) // through the splash ad to the welcome pages
        screen(activity)
        val pager = activity.findViewById<ViewPager>(R.id.pager)
        repeat(3) {
            pageView(pager).findViewById<View>(R.id.btn_next).performClick()
            settle()
            screen(activity)
        }
        pageView(pager).findViewById<View>(R.id.iv_close).performClick()
        activity = next(activity)
        screen(activity)
        // the main screen's interstitial ad: the user closes it
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            it.onBackPressed()
            settle()
            screen(activity)
        }
        // then the offer that follows it: "close"
        windowRoots().firstNotNullOfOrNull { withText(it, "关闭") }?.let {
            it.performClick()
            settle()
            screen(activity)
        }
    }

    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /** The page that the pager shows now. */
    private fun pageView(pager: ViewPager): View {
        val position = ViewPager.LayoutParams::class.java.getDeclaredField("position").apply { isAccessible = true }
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { position.getInt(it.layoutParams) == pager.currentItem }
    }

    /** Lets the main looper, the network and the ad stand-ins run, drawing frames as the host does. */
    private fun settle(seconds: Int = 3) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            windowRoots().forEach { it.draw(Canvas(frame)) }
            Thread.sleep(5)
        }
    }

    /** The activity that [from] started, created as the host would, waiting for it while the app works. */
    private fun next(from: Activity): Activity {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            settle(1)
            val intent = shadowOf(from).nextStartedActivity
            if (intent != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val started = Robolectric.buildActivity(cls, intent).setup().get()
                settle()
                return if (started.isFinishing) next(started) else started
            }
            check(System.currentTimeMillis() < end) { "${from.javaClass.simpleName} started nothing" }
        }
    }

    private fun screen(activity: Activity) {
        val name = "%02d-%s".format(++shots, activity.javaClass.simpleName)
        val roots = windowRoots().filter { root -> root === activity.window.decorView ||
            generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }.sortedBy { it !== activity.window.decorView }
        File(out, "$name.txt").writeText(roots.flatMap { texts(it) }.joinToString("\n"))
        try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            roots.forEach { view ->
                val at = IntArray(2).also { view.getLocationOnScreen(it) }
                Canvas(bitmap).apply { translate(at[0].toFloat(), at[1].toFloat()) }.also { view.draw(it) }
            }
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Throwable) {
            File(out, "$name.png.txt").writeText("no picture on this machine: $e")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isShown }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect()) -> listOf(view.text.toString())
        else -> emptyList()
    }
}
