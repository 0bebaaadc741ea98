/*
 * Runs the app end to end under Robolectric against a StubRenderer listening on loopback.
 * connect() writes the renderer's address into the app's DLNA_SSDP_ADDRESS manifest meta-data,
 * goes from the main screen through the reward popups to the device list, and waits until
 * DlnaHelper reports the renderer connected. The single test then casts a photo, a video and a
 * song from the Media provider, casts a live channel, and drives volume, pause and stop from the
 * remote screen. It ends by checking the recent-device list. DlnaHelper's static fields carry the
 * connection from one screen to the next, so these steps must run in this order within one test.
 */
package com.telrelia.mirrorhelper.ui

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import com.telrelia.mirrorhelper.App
import com.telrelia.mirrorhelper.AppTesting.closeAd
import com.telrelia.mirrorhelper.AppTesting.coldStart
import com.telrelia.mirrorhelper.AppTesting.popup
import com.telrelia.mirrorhelper.AppTesting.row
import com.telrelia.mirrorhelper.AppTesting.viewWithText
import com.telrelia.mirrorhelper.AppTesting.waitFor
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.channel.VideoPlayActivity
import com.telrelia.mirrorhelper.ui.control.ControlActivity
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.media.MediaActivity
import com.telrelia.mirrorhelper.ui.vip.VipActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DlnaHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubtv.StubRenderer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val app = shadowOf(context)
    /**
     * The friendly name is the text searched for in the device list and in the recent-devices
     * list, and the name DataHelper is expected to record.
     */
    private val tv = StubRenderer("Living room TV")

    @After
    fun stopTv() = tv.stop()

    /** Home → device list (after the reward ad) → the stand-in TV → connect (after the reward ad). */
    private fun connect(): MainActivity {
        // start() returns the address the renderer answers discovery on. It is put into the
        // manifest meta-data before the app starts, so it is already in place when the app reads
        // DLNA_SSDP_ADDRESS.
        val address = tv.start()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("DLNA_SSDP_ADDRESS", address)
        coldStart()
        // a fresh process: the reward gates are on
        App.isShowReward = true
        App.isShowLinkReward = true
        // Clearing DlnaHelper's static player and device makes the waits below see this run's
        // player and connection, not ones left from earlier in the process.
        DlnaHelper.mDLNAPlayer = null
        DlnaHelper.mDeviceInfo = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The link button is pressed only once MainActivity's setup has produced the player.
        waitFor("the DLNA player") { DlnaHelper.mDLNAPlayer != null }
        // Clears the intents queued by the start, so nextStartedActivity below is the one that
        // follows the link button.
        app.clearNextStartedActivities()
        main.findViewById<View>(R.id.tv_link_round).performClick()
        popup().findViewById<View>(R.id.btn_single).performClick()
        closeAd()
        // The device list's intent is read only after the popup is accepted and the ad is closed.
        val devices = Robolectric.buildActivity(DeviceActivity::class.java, app.nextStartedActivity).setup().get()
        waitFor("the TV in the list", 20) { viewWithText(devices.window.decorView, "Living room TV") != null }
        // row() climbs from the name to its list row, so the connect button of that same row is
        // pressed.
        row(viewWithText(devices.window.decorView, "Living room TV")!!).findViewById<View>(R.id.tv_link).performClick()
        // With isShowLinkReward set, connecting passes through the same popup-then-ad sequence as
        // opening the list.
        popup().findViewById<View>(R.id.btn_single).performClick()
        closeAd()
        waitFor("the connection", 20) { DlnaHelper.mDeviceInfo?.isConnected == true }
        // A successful connect appends the TV to DataHelper's device list, which the
        // recent-devices check at the end relies on.
        assertEquals("Living room TV", DataHelper.getDeviceList().last().name)
        return main
    }

    // one test: the DLNA state (DlnaHelper, the discovery) lives for the whole process, as on a phone
    @Test
    fun connectTheTvCastPhotoVideoSongAndAChannelControlItAndFindItInRecentDevices() {
        // Registering Media under the MediaStore authority routes MediaActivity's queries to
        // Media's one-row cursors.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        connect()
        // Types 1, 2 and 3 are paired with the names Media returns for image, video and audio
        // URIs.
        for ((type, name) in listOf(1 to "beach", 2 to "clip", 3 to "song")) {
            val media = Robolectric.buildActivity(MediaActivity::class.java, Intent().putExtra("type", type)).setup().get()
            waitFor("the local files") { viewWithText(media.window.decorView, name) != null }
            row(viewWithText(media.window.decorView, name)!!).findViewById<View>(R.id.btn_cast).performClick()
            // contains(name) can match because Media names each temp file after its title, for
            // example beach12345.bin.
            waitFor("the TV to get the $name", 20) { tv.uri.contains(name) && tv.transportState == "PLAYING" }
        }
        val play = Robolectric.buildActivity(VideoPlayActivity::class.java,
            Intent().putExtra("video_title", "CGTN").putExtra("video_url", "http://127.0.0.1/live/cgtn.m3u8")).setup().get()
        play.findViewById<View>(R.id.ivCast).performClick()
        // The player screen casts the channel by its URL, and the renderer must end up holding
        // exactly that URL.
        waitFor("the channel on the TV", 20) { tv.uri == "http://127.0.0.1/live/cgtn.m3u8" }

        val remote = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        remote.findViewById<View>(R.id.iv_volume_add).performClick()
        waitFor("the volume") { tv.volume == 11 }
        // While the channel plays, the play button acts as pause, so the next state is
        // PAUSED_PLAYBACK.
        remote.findViewById<View>(R.id.iv_play).performClick()
        waitFor("pause") { tv.transportState == "PAUSED_PLAYBACK" }
        remote.findViewById<View>(R.id.iv_stop).performClick()
        waitFor("stop") { tv.transportState == "STOPPED" }

        // Built without extras, the device list shows recent devices, which include the TV
        // recorded by connect().
        val again = Robolectric.buildActivity(DeviceActivity::class.java).setup().get()
        waitFor("recent devices") { viewWithText(again.window.decorView, "Living room TV") != null }
        // A value of 1 changes what the list's connect button does. The finally block puts it back
        // to 0 because App's static field outlives this test.
        App.SCREEN0_CONNECT_AB_TEST_VALUE = 1
        // After the disconnect, the TV's row is expected to show its connect text again.
        DlnaHelper.disconnect()
        try {
            waitFor("the TV in the list", 20) { viewWithText(again.window.decorView, "连接") != null }
            viewWithText(again.window.decorView, "连接")!!.performClick()
            // With the value at 1 and no connection, pressing connect opens VipActivity instead of
            // connecting.
            assertEquals(VipActivity::class.java.name, app.nextStartedActivity.component?.className)
        } finally {
            App.SCREEN0_CONNECT_AB_TEST_VALUE = 0
        }
    }

    /** The device's media store: one photo, one video, one song. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): MatrixCursor {
            // The kind is chosen from the query URI: "video" gives clip, "audio" gives song, and
            // anything else gives beach. For example, an images URI yields beach.
            val name = if ("video" in uri.toString()) "clip" else if ("audio" in uri.toString()) "song" else "beach"
            // Every query creates a new 64-byte temp file, so the _data path points at a file that
            // exists on disk.
            val file = File.createTempFile(name, ".bin").apply { writeBytes(ByteArray(64)) }
            // Columns and values line up in order: path, title, a _size of 64 matching the bytes
            // written, and a duration of 1000.
            return MatrixCursor(arrayOf("_data", "title", "_size", "duration")).apply { addRow(arrayOf(file.path, name, 64L, 1000L)) }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
