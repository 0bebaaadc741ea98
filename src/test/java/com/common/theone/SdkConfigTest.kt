/*
 * Checks SDK startup, config refresh and feedback against StubServer. After startSdk runs the
 * pre-init, tests pump the main looper until configs reach the AdConfigs, AdInfoVos, PreAdConfigs
 * and AdConfigRecommends singletons, then read values back from them. ConfigUtils holds the user
 * token that decides which config the server returns, so tests set or clear it before each
 * getConfig. Feedback requests are checked through the records StubServer keeps.
 */
package com.common.theone

import com.common.theone.base.TheoneSDKApplication
import com.common.theone.interfaces.common.admodel.AdConfigRecommends
import com.common.theone.interfaces.common.admodel.AdConfigs
import com.common.theone.interfaces.common.admodel.AdInfoVos
import com.common.theone.interfaces.common.admodel.PreAdConfigs
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.interfaces.common.factory.FactoryCallBack
import com.common.theone.interfaces.common.factory.FeedbackFactory
import com.common.theone.utils.ConfigUtils
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import stubserver.StubServerTesting

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkConfigTest {

    /**
     * Maps each FactoryCallBack outcome to one entry in result: true for onSuccess and false for
     * onError. Tests can then count the answers and compare their order.
     */
    private fun callBack(result: MutableList<Boolean>) = object : FactoryCallBack {
        override fun onSuccess() { result.add(true) }
        override fun onError() { result.add(false) }
    }

    @Test
    fun initSdkFetchesTokenAndConfigsAndAnswersOnTheMainThread() {
        val app = startSdk()
        // The pre-config arrives asynchronously after the pre-init, and a non-empty user_vip_url
        // marks that it has landed.
        awaitMain("pre-config") { PreAdConfigs.getInstance().getValue("user_vip_url", "").isNotEmpty() }
        // The token is cleared first, so the later non-empty token check can only pass if initSdk
        // fetched one.
        ConfigUtils.updateUserToken(null)
        var answer: Boolean? = null
        var onMain = false
        // The callback also records whether it ran on the main looper, and the assertion requires
        // that it did.
        TheoneSDKApplication.initSdk(app) { ok -> answer = ok; onMain = Looper.myLooper() == Looper.getMainLooper() }
        awaitMain("initSdk callback") { answer != null }
        assertTrue(answer!! && onMain)
        assertTrue(ConfigUtils.getUserToken().isNotEmpty())
        // The two-argument form takes a default value. With the token initSdk obtained, "vip" must
        // read false.
        assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("ui_show_channel", false))
        assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("vip"))
        assertEquals(0, ConfigUtils.getUserCreateDays())
        assertEquals("76", AdInfoVos.getInstance().getAdInfoValue("banner_height", "0"))
        // An unknown key returns the default that was passed in.
        assertEquals("fallback", AdInfoVos.getInstance().getAdInfoValue("no_such_value", "fallback"))
        assertTrue(AdConfigRecommends.getInstance().getRecommendModel("dmTuiKuanUrl").nameCn.endsWith("refund.html"))
    }

    @Test
    fun refreshAfterLoginAndPayTurnsTheVipSwitchOnAndLogoutOff() {
        startSdk()
        val token = loginToken("config-refresh")
        // A WeChat order is placed directly over HTTP with the login token, so the test can then
        // mark that order paid.
        val order = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
            .url(ConfigUtils.getBaseUrl() + "paycenter-api/pay/wxOrder.do?token=$token")
            .post(okhttp3.FormBody.Builder().add("goodsId", "69901").add("payType", "1").build()).build())
            .execute().body!!.string()
        // The outTradeNo is cut from the raw order JSON and marked paid on the server, which makes
        // this user a paying one.
        StubServerTesting.setPaid(StubServer.startForTests(), Regex("\"outTradeNo\":\"(\\w+)\"").find(order)!!.groupValues[1])
        val result = mutableListOf<Boolean>()
        ConfigUtils.updateUserToken(token)
        // With the paying user's token, getConfig must switch the vip flag on.
        ConfigFactory.getInstance().getConfig(callBack(result))
        awaitMain("member config") { result.size == 1 }
        assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("vip"))
        ConfigUtils.updateUserToken(null)
        // After the token is cleared, the refresh must turn vip off again, and both refreshes must
        // report success.
        ConfigFactory.getInstance().getConfig(callBack(result))
        awaitMain("guest config") { result.size == 2 }
        assertEquals(listOf(true, true), result)
        assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("vip"))
    }

    @Test
    fun feedbackIsSentWithoutImagesAndRefusedWhenEmpty() {
        startSdk()
        val result = mutableListOf<Boolean>()
        // The four-argument form carries the content, an empty second value and a phone. The
        // one-argument form with empty content must end in onError.
        FeedbackFactory.getInstance().requestData("投屏卡顿", "", "13800000000", callBack(result))
        awaitMain("feedback") { result.size == 1 }
        FeedbackFactory.getInstance().requestData("", callBack(result))
        awaitMain("empty feedback") { result.size == 2 }
        assertEquals(listOf(true, false), result)
        // The last recorded feedback must still be the first request, so the refused empty one
        // leaves no record.
        val sent = StubServer.startForTests().records("feedback").last()
        assertEquals("投屏卡顿", sent["content"])
        assertEquals("13800000000", sent["phone"])
    }
}
