/*
 * Checks the channel, player, in-app browser and favourites screens under Robolectric after
 * AppTesting.coldStart has run a first launch. Screens are built directly or from an intent that a
 * tap recorded on the application's shadow. Lists are awaited by the text of a row, found with
 * viewWithText and clicked through row on the RecyclerView child that holds it. Results are read
 * back from DataHelper's history and favourites, from the next started intent, and from the
 * browser's WebViewClient answers to hand-built requests.
 */
package com.telrelia.mirrorhelper.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import com.telrelia.mirrorhelper.AppTesting.coldStart
import com.telrelia.mirrorhelper.AppTesting.row
import com.telrelia.mirrorhelper.AppTesting.viewWithText
import com.telrelia.mirrorhelper.AppTesting.waitFor
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.data.model.CollectModel
import com.telrelia.mirrorhelper.ui.channel.LiveActivity
import com.telrelia.mirrorhelper.ui.channel.LiveSearchActivity
import com.telrelia.mirrorhelper.ui.channel.VideoPlayActivity
import com.telrelia.mirrorhelper.ui.collect.CollectActivity
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.web.WebActivity
import com.telrelia.mirrorhelper.util.DataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelTest {
    /**
     * The application's shadow; the intents that screens start are read from its queue.
     */
    private val app = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun channelTabListsGroupsThenAGroupsChannelsAndSearchFindsThem() {
        coldStart()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops the intents left from coldStart, so the group tap's intent is the next one read.
        app.clearNextStartedActivities()
        main.findViewById<View>(R.id.tv_channel).performClick()
        waitFor("the channel groups") { viewWithText(main.window.decorView, "央视频道") != null }
        // row climbs to the RecyclerView child, so the click reaches the row's listener, not just
        // the label.
        row(viewWithText(main.window.decorView, "新闻")!!).performClick()
        val group = app.nextStartedActivity
        // The group's id travels to LiveActivity as a String extra.
        assertEquals("7", group.getStringExtra("groupId"))
        val live = Robolectric.buildActivity(LiveActivity::class.java, group).setup().get()
        waitFor("the channels") { viewWithText(live.window.decorView, "CGTN") != null }

        val search = Robolectric.buildActivity(LiveSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.et_live).setText("卫视")
        waitFor("the search result") { viewWithText(search.window.decorView, "湖南卫视") != null }
        // The search keeps only matching channels, so a channel of the other group is absent.
        assertNull(viewWithText(search.window.decorView, "CGTN"))
    }

    @Test
    fun playingAChannelKeepsItInHistoryAndCollectsIt() {
        coldStart()
        val live = Robolectric.buildActivity(LiveActivity::class.java).setup().get()
        waitFor("the channels") { viewWithText(live.window.decorView, "CGTN") != null }
        row(viewWithText(live.window.decorView, "CGTN")!!).performClick()
        // The tap records the channel into history at once, at index 0, before the player opens.
        assertEquals("CGTN", DataHelper.getChannelList()[0].tvTitle)
        val play = Robolectric.buildActivity(VideoPlayActivity::class.java, app.nextStartedActivity).setup().get()
        play.findViewById<View>(R.id.ivCollect).performClick()
        // Exactly one favourite for this title with type 1, so the tap adds it once.
        assertEquals(1, DataHelper.getCollectList().count { it.title == "CGTN" && it.type == 1 })
        play.findViewById<View>(R.id.ivCast).performClick()
        assertEquals(DeviceActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun browserFindsTheStreamOfAPageAndBlocksAds() {
        val base = System.getProperty("server.base.url")!!
        coldStart()
        val web = Robolectric.buildActivity(WebActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", "${base}static/tv.html")).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        val client = shadowOf(view).webViewClient
        // An ad script gets a non-null response from the client, so the WebView does not load it.
        assertNotNull(client.shouldInterceptRequest(view, request("${base}ads/banner.js")))
        // A stream request returns null and loads normally, and its detection switches the cast
        // icon checked next.
        assertNull(client.shouldInterceptRequest(view, request("${base}live/cctv1.m3u8")))
        waitFor("the stream") { shadowOf(web.findViewById<ImageView>(R.id.ivCast).drawable).createdFromResId == R.drawable.ic_toolbar_cast }
    }

    @Test
    fun favouritesOpenAndDelete() {
        coldStart()
        // Favourites persist in DataHelper across tests, so the list is emptied before the single
        // entry is added.
        DataHelper.getCollectList().forEach { DataHelper.delCollect(it) }
        DataHelper.addCollect(CollectModel("央视", "http://127.0.0.1/live/cctv1.m3u8", 1))
        val collect = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        waitFor("the favourite") { viewWithText(collect.window.decorView, "央视") != null }
        row(viewWithText(collect.window.decorView, "央视")!!).performClick()
        assertEquals(VideoPlayActivity::class.java.name, app.nextStartedActivity.component?.className)
        // A long click puts the list into delete mode, which shows tv_delete.
        row(viewWithText(collect.window.decorView, "央视")!!).performLongClick()
        collect.findViewById<View>(R.id.tv_delete).performClick()
        // Deletion asks for confirmation in a popup, and the list empties only after tv_sure.
        com.telrelia.mirrorhelper.AppTesting.popup().findViewById<View>(R.id.tv_sure).performClick()
        waitFor("the deletion") { DataHelper.getCollectList().isEmpty() }
        assertFalse(DataHelper.isCollect(CollectModel("央视", "http://127.0.0.1/live/cctv1.m3u8", 1)))
    }

    /**
     * A sub-resource GET for the given URL, with no headers, no gesture and no redirect, passed
     * straight to the client's shouldInterceptRequest.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
