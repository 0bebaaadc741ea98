/*
 * Keeps the collected items in LiveData. Both loading and batch deleting run inside the base
 * class's launch, and each ends by posting a list freshly read from DataHelper.
 */
package com.telrelia.mirrorhelper.ui.collect

import androidx.lifecycle.MutableLiveData

import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.CollectModel
import com.telrelia.mirrorhelper.util.DataHelper

class CollectViewModel : BaseViewModel() {

    var collectDataList: MutableLiveData<List<CollectModel>> = MutableLiveData()

    fun getCollectData() {
        launch { collectDataList.postValue(DataHelper.getCollectList()) }
    }

    /**
     * Items are deleted one at a time and the list is read once at the end, so observers get a
     * single update. An empty list just posts the current data again.
     */
    fun deleteList(list: List<CollectModel>) {
        launch {
            for (item in list) {
                DataHelper.delCollect(item)
            }
            collectDataList.postValue(DataHelper.getCollectList())
        }
    }

}
