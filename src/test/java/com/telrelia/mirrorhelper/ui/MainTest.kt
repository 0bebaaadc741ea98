/*
 * Checks the main screen's tabs, the floating remote button, how tabs are restored after
 * recreation, the Wi-Fi name on the home tab once location is granted, the history tab's edit mode
 * and the mine tab's links. Tests cold-start the app first. main() also clears the queued intents,
 * so nextStartedActivity returns only what the test's own clicks launched. Tabs are found by their
 * fragment tags (index, channel, notes and mine), and views are found by their visible text
 * through the shared helpers.
 */
package com.telrelia.mirrorhelper.ui

import android.Manifest
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.telrelia.mirrorhelper.AppTesting.coldStart
import com.telrelia.mirrorhelper.AppTesting.popup
import com.telrelia.mirrorhelper.AppTesting.row
import com.telrelia.mirrorhelper.AppTesting.texts
import com.telrelia.mirrorhelper.AppTesting.viewWithText
import com.telrelia.mirrorhelper.AppTesting.waitFor
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.channel.ChannelFragment
import com.telrelia.mirrorhelper.ui.control.ControlActivity
import com.telrelia.mirrorhelper.ui.index.IndexFragment
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.mine.MineFragment
import com.telrelia.mirrorhelper.ui.notes.NotesFragment
import com.telrelia.mirrorhelper.ui.web.WebViewActivity
import com.common.theone.privacy.PrivacyCenterActivity
import org.junit.Assert.assertEquals
import com.google.android.material.tabs.TabLayout
import com.telrelia.mirrorhelper.data.model.MediaBean
import com.telrelia.mirrorhelper.util.DataHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class MainTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    private fun main(): MainActivity {
        coldStart()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        app.clearNextStartedActivities()
        return main
    }

    @Test
    fun tabsSwitchPagesAndTheFloatingButtonOpensTheRemote() {
        val main = main()
        waitFor("the home tab") { main.supportFragmentManager.findFragmentByTag("index") is IndexFragment }
        main.findViewById<View>(R.id.tv_channel).performClick()
        waitFor("the channel tab") { main.supportFragmentManager.findFragmentByTag("channel") is ChannelFragment }
        main.findViewById<View>(R.id.tv_notes).performClick()
        // Notes is tapped without a wait. Once the mine tab shows, the notes fragment must already
        // have been added, which the check below confirms.
        main.findViewById<View>(R.id.tv_mine).performClick()
        waitFor("the mine tab") { main.supportFragmentManager.findFragmentByTag("mine") is MineFragment }
        // Tab fragments stay in the fragment manager after being shown, so notes is still found
        // after moving on to mine.
        assertTrue(main.supportFragmentManager.findFragmentByTag("notes") is NotesFragment)
        // The floating button is the label's parent view, so the touch goes to the container
        // rather than the text.
        val float = viewWithText(main.window.decorView, "遥控")!!.parent as View
        val t = SystemClock.uptimeMillis()
        // A real DOWN and UP at the same point (5, 5), 50 ms apart, goes through the view's touch
        // handling. With no movement between them, it counts as a tap rather than a drag.
        float.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        float.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertEquals(ControlActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun aRecreatedMainScreenShowsOnlyTheRestoredHomeTab() {
        coldStart()
        // The controller is kept so the same activity can be recreated and then read again through
        // get().
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the home tab") { controller.get().supportFragmentManager.findFragmentByTag("index") is IndexFragment }
        controller.get().findViewById<View>(R.id.tv_channel).performClick()
        waitFor("the channel tab") { controller.get().supportFragmentManager.findFragmentByTag("channel") is ChannelFragment }
        // recreate() rebuilds the activity from its saved state, and the fragment manager restores
        // the index and channel fragments added before.
        controller.recreate()
        // The home fragment ends up visible even though channel was the tab showing before
        // recreation.
        waitFor("the home tab again") { controller.get().supportFragmentManager.findFragmentByTag("index")?.isHidden == false }
        val tabs = controller.get().supportFragmentManager.fragments.filter { it is IndexFragment || it is ChannelFragment }
        // Exactly two tab fragments may exist, with only home visible. A duplicated tab or a
        // second visible one fails here.
        assertEquals(listOf(IndexFragment::class.java), tabs.filter { !it.isHidden }.map { it.javaClass })
        assertEquals(2, tabs.size)
    }

    @Test
    fun homeAsksForLocationOnceThenShowsTheWifiName() {
        val main = main()
        waitFor("the home tab") { main.supportFragmentManager.findFragmentByTag("index") is IndexFragment }
        // The second text in the top bar is the Wi-Fi line, found by position rather than by its
        // wording. Tapping it brings up the location popup.
        viewWithText(main.findViewById(R.id.rl_index_top), texts(main.findViewById<View>(R.id.rl_index_top))[1])!!.performClick()
        assertTrue(texts(popup()).contains("该功能需要访问您的定位权限"))
        // The permission is granted before the popup is dismissed, so whatever runs after
        // dismissal sees location allowed.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        popup().findViewById<View>(R.id.tv_know).performClick()
        // the device is on the Wi-Fi network "HomeNet" and tells the watchers of Wi-Fi networks
        val wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("HomeNet") })
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Each registered callback gets an empty capabilities object. The name can therefore only
        // reach the home tab by the app reading it from WifiManager at that point.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, ShadowNetworkCapabilities.newInstance()) }
        waitFor("the Wi-Fi name") { texts(main.findViewById<View>(R.id.rl_index_top)).contains("HomeNet") }
    }

    @Test
    fun historyListsCastMediaAndEditingHidesTheTabs() {
        // A photo is recorded under type 1 before the screen starts, so the photo history holds
        // one entry named beach.
        DataHelper.addMedia(1, MediaBean("beach", "/sdcard/DCIM/beach.jpg", 100))
        val main = main()
        main.findViewById<View>(R.id.tv_notes).performClick()
        waitFor("the photo history") { viewWithText(main.window.decorView, "beach") != null }
        // The four labels are read from each tab's custom view, in order 0 to 3. A reordered or
        // renamed tab fails here.
        assertEquals(listOf("照片", "视频", "音乐", "频道"), (0..3).map {
            (main.findViewById<TabLayout>(R.id.tl_notes).getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvName)).text.toString() })
        // A long press on the row enters edit mode, which hides the tab bar. Pressing the view
        // labelled 取消 leaves edit mode and brings the bar back.
        row(viewWithText(main.window.decorView, "beach")!!).performLongClick()
        waitFor("edit mode") { main.findViewById<View>(R.id.layout_tab).visibility == View.GONE }
        viewWithText(main.window.decorView, "取消")!!.performClick()
        waitFor("the tabs back") { main.findViewById<View>(R.id.layout_tab).visibility == View.VISIBLE }
    }

    @Test
    fun mineTabOpensThePolicyPagesAndThePrivacyCentre() {
        val main = main()
        main.findViewById<View>(R.id.tv_mine).performClick()
        waitFor("the mine tab") { main.supportFragmentManager.findFragmentByTag("mine") is MineFragment }
        main.findViewById<View>(R.id.ll_protocol).performClick()
        // The intent is taken right after each click, so each assertion sees the intent from its
        // own click.
        val page = app.nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("用户协议", page.getStringExtra("title"))
        main.findViewById<View>(R.id.ll_privacy_center).performClick()
        assertEquals(PrivacyCenterActivity::class.java.name, app.nextStartedActivity.component?.className)
    }
}
