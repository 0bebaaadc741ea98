/*
 * Loads stored device records inside the base class's launch block and publishes them through
 * deviceList. postValue accepts any thread.
 */
package com.telrelia.mirrorhelper.ui.device

import androidx.lifecycle.MutableLiveData
import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.DeviceModel
import com.telrelia.mirrorhelper.util.DataHelper

class LatelyViewModel :BaseViewModel(){
    var deviceList = MutableLiveData<List<DeviceModel>>()

    fun getDeviceList_2(){
        launch {
            val list=DataHelper.getDeviceList()
            deviceList.postValue(list)
        }
    }
}
