/*
 * Loads live-channel lists from DataRepository inside coroutines started by launch. It posts each
 * result's data to liveDataList, which both the group load and the keyword search share.
 */
package com.telrelia.mirrorhelper.ui.channel

import androidx.lifecycle.MutableLiveData
import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.data.net.DataRepository
import com.telrelia.mirrorhelper.data.net.NetworkClient
import java.util.concurrent.atomic.AtomicInteger

class LiveViewModel : BaseViewModel() {

    private val mDataRepository = DataRepository.getInstance(
        NetworkClient.getInstance()
    )

    var liveDataList = MutableLiveData<List<LiveModel>>()

    /**
     * Search counter. For example, "a" gets 1 and "ab" gets 2; if the reply for "a" arrives last,
     * 1 != 2 and it is dropped.
     */
    private val searchSeq = AtomicInteger(0)

    fun getLiveData(groupId: String) {
        launch {
            val result = mDataRepository.findChannelList(groupId)
            liveDataList.postValue(result.data)
        }
    }

    fun searchList(searchKey: String) {
        // Taken before launch, so the order of calls decides which search counts as newest.
        val seq = searchSeq.incrementAndGet()
        launch {
            val result = mDataRepository.searchList(searchKey)
            if (seq == searchSeq.get()) {
                liveDataList.postValue(result.data)
            }
        }
    }

}
