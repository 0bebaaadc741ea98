package com.telrelia.mirrorhelper.util

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.control.ControlActivity
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.listener.DLNARegistryListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubtv.StubRenderer

/** Casting (J8, J9, J11): DlnaHelper and the remote-control screen against the stand-in TV on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DlnaHelperTest {
    private val tv = StubRenderer("Living room TV " + System.nanoTime()) // a name of its own: found devices outlive a test
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val stream = "http://127.0.0.1:1/live/channel1.m3u8"

    @After
    fun stopTv() {
        DlnaHelper.disconnect() // the helper's state is process-wide: later tests start unconnected
        tv.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** As the app does: init from the main screen, discovery from the device list, connect from its row. */
    private fun connectToTv(): DeviceInfo {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("DLNA_SSDP_ADDRESS", tv.start())
        DlnaHelper.initDlna(host)
        waitFor("player") { DlnaHelper.mDLNAPlayer != null }
        var found: List<DeviceInfo> = emptyList()
        DLNAManager.getInstance().registerListener(object : DLNARegistryListener() {
            override fun onDeviceChanged(deviceList: List<DeviceInfo>) {
                found = deviceList
            }
        })
        waitFor("TV found") { found.any { it.device.details.friendlyName == tv.friendlyName } }
        val info = found.last { it.device.details.friendlyName == tv.friendlyName }
        DlnaHelper.connect(info)
        waitFor("connected") { DlnaHelper.mDeviceInfo == info && info.isConnected }
        return info
    }

    @Test
    fun findsConnectsCastsAStreamAsVideoAndSeeksByTime() {
        val info = connectToTv()
        DlnaHelper.startPlay(host, stream) // a live channel, as VideoPlayActivity casts it
        waitFor("playing") { tv.transportState == "PLAYING" && ShadowToast.getTextOfLatestToast() == "投屏成功" }
        assertEquals(stream, tv.uri)
        assertTrue(tv.metadata, tv.metadata.contains("object.item.videoItem"))

        // the remote control's seek (its pause, volume and stop: DeviceTest), carried out by the TV as a time
        val control = Robolectric.buildActivity(ControlActivity::class.java).setup().get()
        fun press(id: Int) = control.findViewById<View>(id).performClick()
        press(R.id.iv_play)
        waitFor("paused") { tv.transportState == "PAUSED_PLAYBACK" && DlnaHelper.mDLNAPlayer?.currentState == 2 }
        press(R.id.iv_forward)
        press(R.id.iv_forward)
        waitFor("sought to 2 s") { tv.position == 2L }

        DlnaHelper.disconnect()
        waitFor("disconnected") { !info.isConnected }
        assertNull(DlnaHelper.mDeviceInfo)
    }

    @Test
    fun aCastTheTvDoesNotAnswerFails() {
        connectToTv()
        tv.stop()
        DlnaHelper.startPlay(host, stream)
        waitFor("failure toast") { ShadowToast.getTextOfLatestToast() == "投屏失败" }
    }
}
