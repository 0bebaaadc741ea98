package com.telrelia.mirrorhelper.data.model

/**
 * A tile of a channel group: a url starting with "app://" opens the in-app list of the group id,
 * any other url is a web page.
 */
data class Channel(val id: String = "", val title: String = "", val url: String = "", val image: String? = null)
