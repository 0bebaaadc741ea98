package com.telrelia.mirrorhelper.ui.index

import androidx.lifecycle.MutableLiveData
import com.telrelia.mirrorhelper.base.BaseViewModel

/**
 * @desc 首页VM
 */
class IndexViewModel : BaseViewModel() {
    /**
     * 是否连接设备
     */
    var isLinkDevice = MutableLiveData(0)

    /**
     * 是否连接Wi-Fi
     */
    var isLinkWifi = MutableLiveData(0)

    /**
     * 设备名称
     */
    var deviceName = MutableLiveData("一键设备投屏")

    /**
     * wifi Name
     */
    var wifiName = MutableLiveData("请先连接到Wi-Fi网络")
}
