/*
 * Wraps the callback-based Retrofit service calls as suspend functions that return the parsed
 * ResultData body. A shared instance comes from getInstance, which creates it lazily with a check,
 * a lock on the class, and a second check. Each request method builds its Call from apiService and
 * then suspends in await until Retrofit's callback resumes it.
 */
package com.telrelia.mirrorhelper.data.net

import android.util.Log
import com.telrelia.mirrorhelper.data.model.ChannelDataModel
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.data.model.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * 网络请求客户端
 */
class NetworkClient {

    /**
     * One service proxy per client, built from the Retrofit instance that ServiceCreator holds.
     */
    private val apiService = ServiceCreator.create(ApiService::class.java)

    companion object {
        private var network: NetworkClient? = null

        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating a client.
        fun getInstance(): NetworkClient {
            if (network == null) {
                synchronized(NetworkClient::class.java) {
                    if (network == null) {
                        network = NetworkClient()
                    }
                }
            }
            return network!!
        }
    }

    suspend fun findChannelGroupList(): ResultData<List<ChannelDataModel>> {
        return apiService.findChannelGroupList().await()
    }

    suspend fun findChannelList(groupId: String): ResultData<List<LiveModel>> {
        return apiService.findChannelList(groupId).await()
    }

    suspend fun searchList(searchKey: String): ResultData<List<LiveModel>> {
        return apiService.searchList(searchKey).await()
    }

    /**
     * Suspends the caller until enqueue reports back, so any network error or missing body reaches
     * the caller as a thrown exception that it must catch.
     */
    private suspend fun <T> Call<T>.await(): T {
        return suspendCoroutine {
            enqueue(object : Callback<T> {

                override fun onFailure(call: Call<T>, t: Throwable) {
                    Log.d("NetworkClient", "onFailure: ${t.message}")
                    it.resumeWithException(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Retrofit gives a null body for non-2xx responses as well as for empty ones,
                    // so an HTTP error status also ends in the RuntimeException below.
                    val data = response.body()
                    if (data != null) {
                        Log.d("NetworkClient", "onResponse ")
                        it.resumeWith(Result.success(data))
                    } else {
                        val exception = RuntimeException("response body is null")
                        it.resumeWithException(exception)
                    }
                }
            })
        }
    }
}
