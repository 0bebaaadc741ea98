/*
 * Loads channel groups from the shared repository and publishes them in channelDataList.
 */
package com.telrelia.mirrorhelper.ui.channel

import androidx.lifecycle.MutableLiveData

import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.ChannelDataModel
import com.telrelia.mirrorhelper.data.net.DataRepository
import com.telrelia.mirrorhelper.data.net.NetworkClient

class ChannelViewModel : BaseViewModel() {
    private val mDataRepository = DataRepository.getInstance(NetworkClient.getInstance())
    var channelDataList = MutableLiveData<List<ChannelDataModel>>()
    fun getChannelData() {
        launch {
            val data = mDataRepository.findChannelGroupList()
            // postValue hands the list to observers on the main thread, so this works whichever
            // thread launch runs on.
            channelDataList.postValue(data.data)
        }
    }
}
