package com.telrelia.mirrorhelper.data.model

/**
 * A row of the "recent buyers" ticker (assets/barrview.json); avatar is a drawable name.
 */
data class VipUserBean(val avatar: String? = null, val nickName: String? = null, val describe: String? = null)
