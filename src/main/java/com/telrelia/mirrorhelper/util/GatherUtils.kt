/*
 * Shows splash and banner ads through TorriVioService inside a FrameLayout supplied by the caller.
 * The splash path gives control back through the skip callback when the ad times out, is closed or
 * fails to load, so the caller can move on. The banner path is gated by a remote switch and a
 * stored flag, and it only logs failures.
 */
package com.telrelia.mirrorhelper.util

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.torrivio.sdk.TorriVioService
import com.torrivio.sdk.style.listeners.OnAdEventListener
import com.torrivio.sdk.style.listeners.OnSplashAdEventListener

object GatherUtils {

    /**
     * isBackground picks the ad id string: "SPLASH_AD_ID_BACKGROUND" when true, otherwise
     * "SPLASH_AD_ID". skip is called only from time-over, close and load failure; clicks, ticks
     * and the show events do nothing.
     */
    fun showOpenScreenAd(
        activity: Activity,
        adView: FrameLayout,
        isBackground: Boolean,
        skip: () -> Unit
    ) {
        Log.d("lode", "showOpenScreenAd: $isBackground")
        TorriVioService.splashAd(if (isBackground) "SPLASH_AD_ID_BACKGROUND" else "SPLASH_AD_ID")
            .showAd(activity, adView, object : OnSplashAdEventListener() {
                override fun onAdTimeOver() {
                    skip()
                }

                override fun onAdClose() {
                    skip()
                }

                override fun onAdClick() {

                }

                override fun onAdShowLoadFail(code: Int, message: String?) {
                    Log.d("lode", "onOpenAdShowLoadFail: $message")
                    skip()
                }

                override fun onAdShow() {
                }

                override fun onAdTick(millisUntilFinished: Long) {

                }

                override fun onAdShowLoaded() {

                }

            })
    }

    fun showBannerAd(activity: Activity, adView: FrameLayout) {
        // The banner shows if the remote switch is on and the stored "privateLinkClick" flag is
        // not set. Otherwise adView is left untouched.
        if ("home_banner_ad_switch".switch_() && !DataHelper.getBoolean(
                "privateLinkClick", false
            )
        ) {
            // Load failures are only logged, and no callback here changes adView or retries the
            // ad.
            TorriVioService.bannerAd("BANNER_AD_ID")
                .showAd(activity, adView, object : OnAdEventListener {
                    override fun onAdShowLoadFail(code: Int, message: String?) {
                        Log.d("lode", "onAdShowLoadFail: $message")
                    }

                    override fun onAdShow() {

                    }

                    override fun onAdClose() {

                    }

                    override fun onAdClick() {

                    }

                    override fun onAdShowLoaded() {

                    }

                    override fun onRenderSuccess(contentView: View?) {

                    }

                    override fun onRenderFail(code: Int, message: String?) {

                    }

                })
        }
    }
}
