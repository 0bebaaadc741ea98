/*
 * Presents a three-page onboarding banner built from image, title and subtitle entries. Clicks
 * reported by WelcomeBannerAdapter either scroll the banner to the given page or, on the last
 * page, open NewGuidePayActivity and finish this screen. The banner is configured once in
 * initView, with looping off and a circle indicator.
 */
package com.telrelia.mirrorhelper.ui.welcome

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.data.model.WelcomeBannerModel
import com.telrelia.mirrorhelper.databinding.ActivityNewWelcomeBinding
import com.youth.banner.indicator.CircleIndicator

class NewWelcomeActivity : BaseActivity<ActivityNewWelcomeBinding>() {

    /**
     * The order of the adds fixes the page order, so the third entry is the last page.
     */
    private val bannerDataList: ArrayList<WelcomeBannerModel> by lazy {
        ArrayList<WelcomeBannerModel>().apply {
            add(
                WelcomeBannerModel(
                    R.drawable.ic_page_1, "投电脑 投电视 投手机", "畅享大屏生活"
                )
            )
            add(
                WelcomeBannerModel(
                    R.drawable.ic_page_2, "电影、直播、电视剧", "海量资源随心观看"
                )
            )
            add(
                WelcomeBannerModel(
                    R.drawable.ic_page_3, "文档投屏 轻松演示", "轻松一点，遇屏即连"
                )
            )
        }
    }

    private val bannerAdapter: WelcomeBannerAdapter by lazy {
        WelcomeBannerAdapter(bannerDataList).apply {
            setBannerClickListener(object : WelcomeBannerAdapter.BannerClickListener {
                // The adapter decides isLast and the target position; this code only scrolls there
                // with animation, or hands off to the pay screen.
                override fun listener(isLast: Boolean, position: Int) {
                    if (isLast) {
                        //跳转订阅页
                        startActivity(Intent(this@NewWelcomeActivity, NewGuidePayActivity::class.java))
                        finish()
                    } else {
                        // The banner is reached through the activity's binding because this
                        // listener is created inside the adapter's apply block.
                        this@NewWelcomeActivity.binding.welcomeBanner.setCurrentItem(position, true)
                    }
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersion(true)

        // Auto-looping is off, so only clicks or swipes change the page. The lifecycle observer
        // ties the banner to this activity, and start is called last, after all configuration.
        binding.welcomeBanner.setAdapter(bannerAdapter, false)
            .isAutoLoop(false)
            .setIndicator(CircleIndicator(this))
            .setIndicatorSelectedColor(ContextCompat.getColor(this, R.color.color_499EEC))
            .setIndicatorNormalColor(ContextCompat.getColor(this, R.color.color_D6E1EF))
            .setIndicatorSpace(8)
            .setIndicatorWidth(16, 16)
            .setIndicatorHeight(16)
            .addBannerLifecycleObserver(this).start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_welcome
    }
}
