/*
 * Declares the three GET calls to the live-TV endpoints. Each returns an unexecuted Retrofit Call
 * whose body is a ResultData envelope, so the caller has to run the call.
 */
package com.telrelia.mirrorhelper.data.net

import com.telrelia.mirrorhelper.data.model.ChannelDataModel
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.data.model.ResultData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The live-TV channel endpoints of the app's server.
 */
interface ApiService {

    @GET("live-api/channel/groupList.do")
    fun findChannelGroupList(): Call<ResultData<List<ChannelDataModel>>>

    @GET("live-api/channel/list.do")
    fun findChannelList(@Query("groupId") groupId: String): Call<ResultData<List<LiveModel>>>

    /**
     * searchKey goes out as an encoded query parameter, so a key of "news 24" is sent as
     * searchKey=news%2024.
     */
    @GET("live-api/channel/search.do")
    fun searchList(@Query("searchKey") searchKey: String): Call<ResultData<List<LiveModel>>>
}
