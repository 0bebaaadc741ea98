/*
 * Fetches the channel group list from DataRepository inside launch and posts its data to
 * channelDataList; position holds the tab index that MainActivity sets.
 */
package com.telrelia.mirrorhelper.ui.main

import androidx.lifecycle.MutableLiveData

import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.ChannelDataModel
import com.telrelia.mirrorhelper.data.net.DataRepository
import com.telrelia.mirrorhelper.data.net.NetworkClient

class MainViewModel : BaseViewModel() {

    private val mDataRepository = DataRepository.getInstance(NetworkClient.getInstance())

    var position = MutableLiveData<Int>()
    var channelDataList = MutableLiveData<List<ChannelDataModel>>()

    fun getChannelData() {
        launch {
            mDataRepository.findChannelGroupList().let {
                // postValue lets the list be delivered from whatever thread the launch block runs
                // on.
                channelDataList.postValue(it.data)
            }
        }
    }
}
