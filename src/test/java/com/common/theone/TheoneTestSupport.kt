package com.common.theone

import android.app.Application
import android.os.Looper
import com.common.theone.base.TheoneSDKApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Starts the server stand-in and the SDK's pre-init the way App.onCreate does. */
fun startSdk(): Application {
    StubServer.startForTests()
    val app = RuntimeEnvironment.getApplication()
    TheoneSDKApplication.preInitSdk(app, null)
    return app
}

/** Runs the main looper until the condition holds (the SDK answers on the main thread). */
fun awaitMain(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Signs a user in on the server stand-in (WeChat login endpoint) and gives the login token. */
fun loginToken(openId: String): String {
    val request = okhttp3.Request.Builder()
        .url(com.common.theone.utils.ConfigUtils.getBaseUrl() + "app-user-api/app-login/loginForWechat.do?openId=$openId")
        .post(okhttp3.FormBody.Builder().build()).build()
    val body = okhttp3.OkHttpClient().newCall(request).execute().body!!.string()
    return Regex("\"loginToken\":\"(\\w+)\"").find(body)!!.groupValues[1]
}
