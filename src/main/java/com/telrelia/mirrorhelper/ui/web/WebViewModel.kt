/*
 * Checks on a background thread whether a URL serves playable media. It fetches the URL with a
 * lazily created OkHttp client. When the response body's content type is one of four streaming or
 * video types, it posts that URL to liveUrl for observers.
 */
package com.telrelia.mirrorhelper.ui.web

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.CollectModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

class WebViewModel : BaseViewModel() {

    private val httpClient by lazy {
        OkHttpClient()
    }

    var liveUrl = MutableLiveData<String>()
    var collectModel = MutableLiveData<CollectModel>()

    fun getType(url: String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val request = Request.Builder().url(url).build()
                val response = httpClient.newCall(request).execute()
                // The type string must match exactly. For example, a body typed video/mp4 posts
                // the URL. Any other type, a missing body or a thrown error posts nothing, and
                // liveUrl keeps its old value.
                if (response.body?.contentType().toString() == "application/x-mpegURL")
                    liveUrl.postValue(url)
                if (response.body?.contentType().toString() == "video/mp4")
                    liveUrl.postValue(url)
                if (response.body?.contentType().toString() == "application/vnd.apple.mpegurl")
                    liveUrl.postValue(url)
                if (response.body?.contentType().toString() == "video/x-flv")
                    liveUrl.postValue(url)
                response.close()
            }catch (e: Exception){}
        }
    }
}
