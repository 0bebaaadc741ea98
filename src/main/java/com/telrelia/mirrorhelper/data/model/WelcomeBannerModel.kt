package com.telrelia.mirrorhelper.data.model

import androidx.annotation.DrawableRes

/**
 * One page of the intro banner.
 */
data class WelcomeBannerModel(@DrawableRes val layerImageResource: Int, val title: String, val subtitle: String)
