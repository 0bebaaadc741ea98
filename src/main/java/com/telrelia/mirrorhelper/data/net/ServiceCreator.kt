/*
 * Builds one Retrofit instance when the object is first used and hands out service implementations
 * from it. Its OkHttp client adds the token and logging interceptors and is set to Proxy.NO_PROXY.
 * The base URL is read once from ConfigUtils at that point.
 */
package com.telrelia.mirrorhelper.data.net

import com.common.theone.https.LoggingInterceptor
import com.common.theone.https.TokenRequestInterceptor
import com.common.theone.utils.ConfigUtils
import java.net.Proxy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServiceCreator {

    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(TokenRequestInterceptor())
        .addInterceptor(LoggingInterceptor())
        .proxy(Proxy.NO_PROXY)

    /**
     * The scalars converter is added before Gson, so String and primitive bodies go to it first
     * and all other types fall through to Gson.
     */
    private val builder = Retrofit.Builder().baseUrl(ConfigUtils.getBaseUrl()).client(httpClient.build())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())

    private val retrofit = builder.build()

    fun <T : Any> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

}
