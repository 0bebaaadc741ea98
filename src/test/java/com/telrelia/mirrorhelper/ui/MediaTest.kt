package com.telrelia.mirrorhelper.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.database.MatrixCursor
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.ui.device.DeviceActivity
import com.telrelia.mirrorhelper.ui.index.IndexFragment
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.media.MediaActivity
import com.telrelia.mirrorhelper.util.DataHelper
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.listener.DLNARegistryListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubtv.StubRenderer
import java.io.File
import java.time.Duration

/** Casting a photo from the home tab to the stand-in TV (J10). */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tv = StubRenderer("Bedroom TV " + System.nanoTime())

    @After
    fun stopTv() = tv.stop()

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun aPhotoFromTheHomeTabIsCastToTheTvAndKept() {
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        System.setProperty("stubserver.salt", meta.getString("THEOTHE_APP_SECRETSALT")!!)
        StubServer.startForTests()
        tv.start(meta.getString("DLNA_SSDP_ADDRESS")!!.substringAfterLast(':').toInt())
        val photo = File.createTempFile("beach", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // the phone's media store, holding one photo
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                MatrixCursor(arrayOf("_data", "title", "_size")).apply {
                    if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) addRow(arrayOf(photo.path, "beach", 64L)) }
            override fun onCreate() = true
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the home tab and the DLNA player") {
            main.supportFragmentManager.findFragmentByTag("index") is IndexFragment && DlnaHelper.mDLNAPlayer != null }
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.rv_local_photo).performClick()
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("投屏照片", media.findViewById<TextView>(R.id.tvTitleName).text.toString())
        val list = media.findViewById<RecyclerView>(R.id.rv_media)
        waitFor("the photo listed") { list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.tv_name)?.text == "beach" }

        // no TV connected yet: the cast button leads to the device list
        DlnaHelper.mDeviceInfo?.let { DlnaHelper.disconnect() }
        list.getChildAt(0).findViewById<View>(R.id.btn_cast).performClick()
        assertEquals(DeviceActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        var found: List<DeviceInfo> = emptyList()
        DLNAManager.getInstance().registerListener(object : DLNARegistryListener() {
            override fun onDeviceChanged(deviceList: List<DeviceInfo>) { found = deviceList }
        })
        waitFor("the TV found") { found.any { it.device.details.friendlyName == tv.friendlyName } }
        val info = found.last { it.device.details.friendlyName == tv.friendlyName }
        DlnaHelper.connect(info)
        waitFor("connected") { DlnaHelper.mDeviceInfo == info && info.isConnected }

        list.getChildAt(0).findViewById<View>(R.id.btn_cast).performClick()
        waitFor("the TV showing the photo") { tv.transportState == "PLAYING" && ShadowToast.getTextOfLatestToast() == "投屏成功" }
        assertTrue(tv.uri, tv.uri.endsWith("/" + photo.name))
        assertTrue(tv.metadata, tv.metadata.contains("object.item.imageItem"))
        assertTrue(DataHelper.getMediaList(1).any { it.path == photo.path })
        DlnaHelper.disconnect()
    }
}
