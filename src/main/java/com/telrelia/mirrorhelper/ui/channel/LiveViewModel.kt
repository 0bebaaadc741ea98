package com.telrelia.mirrorhelper.ui.channel

import androidx.lifecycle.MutableLiveData
import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.data.net.DataRepository
import com.telrelia.mirrorhelper.data.net.NetworkClient

class LiveViewModel : BaseViewModel() {

    private val mDataRepository = DataRepository.getInstance(
        NetworkClient.getInstance()
    )

    /**
     * Both getLiveData and searchList post into this one list, so the screen shows whichever
     * result posts last.
     */
    var liveDataList = MutableLiveData<List<LiveModel>>()

    fun getLiveData(groupId: String) {
        launch {
            val result = mDataRepository.findChannelList(groupId)
            // postValue can be called from a background thread.
            liveDataList.postValue(result.data)
        }
    }

    fun searchList(searchKey: String) {
        launch {
            val result = mDataRepository.searchList(searchKey)
            liveDataList.postValue(result.data)
        }
    }

}
