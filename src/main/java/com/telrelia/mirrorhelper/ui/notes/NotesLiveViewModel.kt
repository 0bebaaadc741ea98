/*
 * Loads channel records from DataHelper inside launched coroutines and publishes them through
 * channelList. Deleting removes records one at a time, then reloads, so observers get the list as
 * it is after deletion.
 */
package com.telrelia.mirrorhelper.ui.notes

import androidx.lifecycle.MutableLiveData

import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.util.DataHelper

class NotesLiveViewModel : BaseViewModel() {

    var channelList = MutableLiveData<List<LiveModel>>()

    fun getChannelList_2() {
        launch {
            val res = DataHelper.getChannelList()
            channelList.postValue(res)
        }
    }

    /**
     * An empty list still reloads and posts the current channels.
     */
    fun deleteList(list :List<LiveModel>) {
        launch {
            list.forEach {
                DataHelper.delChannel(it)
            }
            val res = DataHelper.getChannelList()
            channelList.postValue(res)
        }
    }

}
