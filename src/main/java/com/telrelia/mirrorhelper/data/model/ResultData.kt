package com.telrelia.mirrorhelper.data.model

/**
 * The server's envelope: code 0 means ok, msg says why otherwise, data carries the answer.
 */
data class ResultData<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
