package com.telrelia.mirrorhelper.data.model

/**
 * One group of live-TV channels, shown as a titled grid of tiles.
 */
data class ChannelDataModel(val groupName: String = "", val groupList: ArrayList<Channel> = arrayListOf())
