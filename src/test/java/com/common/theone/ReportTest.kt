/*
 * Drives the SDK's report and content-check calls end to end on Robolectric against StubServer.
 * Each test calls startSdk first, then goes through the ReportFactory and FileCheckFactory
 * singletons and pumps the main looper with awaitMain until the asynchronous callbacks or UI
 * changes arrive. Results are checked on the client side through toasts, started activities and
 * callback codes. They are also checked on the server side through the requests that StubServer
 * records under the endpoint name, such as "report".
 */
package com.common.theone

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.common.theone.https.entity.ReportCustomParams
import com.common.theone.https.entity.ReportParams
import com.common.theone.privacy.CheckCallback
import com.common.theone.privacy.FileCheckFactory
import com.common.theone.privacy.report.ReportActivity
import com.common.theone.privacy.report.ReportFactory
import com.common.theone.privacy.report.ReportListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReportTest {

    @Test
    fun reportScreenSendsTheChosenTypeAndDescription() {
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReportFactory.getInstance().report(host, ReportParams("live", "ch-7", 0, null, null, null, null))
        assertNull(shadowOf(host).nextStartedActivity) // resType 0 is ignored
        ReportFactory.getInstance().report(host, ReportParams("live", "ch-7", 1, "http://x/7", null, "CCTV", null))
        // The Intent that report started for resType 1 is handed to a real ReportActivity, so its
        // layout and listeners run.
        val screen = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val types = screen.findViewById<RecyclerView>(R.id.rv_type)
        awaitMain("report types") { (types.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay out the RecyclerView by itself. Measuring it and laying it out
        // in a screen-sized frame creates the view holders, so the row at position 1 can be found
        // and clicked.
        types.measure(0, 0); types.layout(0, 0, 1080, 1920)
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.findViewById<android.view.View>(R.id.tv_report).performClick()
        // Clicking submit while the description is still empty must stop at this validation toast.
        assertEquals("举报描述不能为空", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.et_content).setText("盗播")
        screen.findViewById<android.view.View>(R.id.tv_report).performClick()
        // Submission is asynchronous, and the screen finishing marks that the server has answered.
        awaitMain("report sent") { screen.isFinishing }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
        val sent = StubServer.startForTests().records("report").last()
        // The row clicked at adapter position 1 must arrive at the server as type "2".
        assertEquals("2", sent["type"])
        assertEquals("live", sent["moduleCode"])
        assertEquals("盗播", sent["reportContent"])
    }

    @Test
    fun headlessReportChecksItsParamsAndReportsTheServersAnswer() {
        startSdk()
        val results = mutableListOf<Int>()
        val listener = object : ReportListener {
            override fun onFail(code: Int, msg: String?) { results.add(code) }
            override fun onSuccess() { results.add(0) }
        }
        // An empty reportContent fails before any request. The -1000 is already in results on the
        // next line, with no looper pumping.
        ReportFactory.getInstance().customReport(ReportCustomParams("live", "ch-7", 1, null, null, null, null, "1", "", null, null), listener)
        assertEquals(listOf(-1000), results)
        ReportFactory.getInstance().customReport(ReportCustomParams("live", "ch-7", 1, null, null, null, null, "1", "侵权", "13800000000", null), listener)
        // The valid call goes over the network, so its entry only appears once the main looper has
        // been pumped.
        awaitMain("headless report") { results.size == 2 }
        assertEquals(0, results[1])
        // The phone number must not reach the server as the raw string that was passed in.
        assertNotEquals("13800000000", StubServer.startForTests().records("report").last()["userPhone"])
    }

    @Test
    fun textAndImageChecksFlagWhatTheServerRefuses() {
        val app = startSdk()
        val codes = mutableListOf<Int>()
        val callback = object : CheckCallback {
            override fun onFail(errCode: Int, msg: String?) { codes.add(errCode) }
            override fun onSuccess() { codes.add(0) }
        }
        // The first text is refused by the server and gives code 1000. The second text passes and
        // gives 0.
        FileCheckFactory.getInstance().checkText("一起来赌博", "default", callback)
        awaitMain("flagged text") { codes.size == 1 }
        FileCheckFactory.getInstance().checkText("今晚的电视节目", "default", callback)
        awaitMain("clean text") { codes.size == 2 }
        // A plain text file and a real 8×8 PNG must both end in success, as the final assertion
        // requires.
        val notImage = File(app.cacheDir, "note.txt").apply { writeText("x") }
        FileCheckFactory.getInstance().checkFile(notImage, "report", callback)
        awaitMain("non-image") { codes.size == 3 }
        val png = File(app.cacheDir, "shot.png")
        png.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        FileCheckFactory.getInstance().checkFile(png, "report", callback)
        awaitMain("image") { codes.size == 4 }
        // Each awaitMain waits for exactly one more entry, so the codes line up in order with the
        // four calls.
        assertEquals(listOf(1000, 0, 0, 0), codes)
    }
}
