package com.telrelia.mirrorhelper.util

import android.content.Context
import android.net.wifi.WifiManager

object WifiUtils {
    /**
     * The SSID of the Wi-Fi network the device is on, without the quotes Android puts around it.
     */
    fun getWifiName(context: Context): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo?.ssid?.removeSurrounding("\"") ?: ""
    }
}
