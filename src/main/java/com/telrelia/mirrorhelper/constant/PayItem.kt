package com.telrelia.mirrorhelper.constant

/**
 * The ways to pay; the pay screens offer WeChat Pay.
 */
enum class PayItem {
    WX
}
