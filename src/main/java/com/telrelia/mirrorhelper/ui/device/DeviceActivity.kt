/*
 * Shows a two-tab pager of devices: the first page lists devices found by DLNA discovery, and the
 * second lists stored device records. initView calls initTab. initTab attaches the adapter, links
 * the tab strip to the pager, and only then installs custom tab views. It also installs a listener
 * that recolours the label and toggles the indicator as the selection moves. The custom views must
 * be set after setupWithViewPager, because that call rebuilds the tabs from the adapter and would
 * drop them.
 */
package com.telrelia.mirrorhelper.ui.device

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityDeviceBinding
import com.google.android.material.tabs.TabLayout

class DeviceActivity : BaseActivity<ActivityDeviceBinding>() {

    override fun getLayoutId() = R.layout.activity_device

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, DeviceActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.click = ClickProxy()
        initTab()
    }

    private fun initTab() {
        binding.vpDevice.adapter = DevicePagerAdapter(supportFragmentManager)
        // There are only two pages, so this limit keeps the page next to the current one alive
        // while swiping between them.
        binding.vpDevice.offscreenPageLimit=2
        binding.tlDevice.setupWithViewPager(binding.vpDevice)
        // getTabAt returns null for a missing position, so the safe call skips styling rather than
        // crashing.
        binding.tlDevice.getTabAt(0)?.customView = getTabView(0)
        binding.tlDevice.getTabAt(1)?.customView = getTabView(1)
        binding.tlDevice.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The selected colour matches the one getTabView gives position 0, so the first
                // tab looks the same before and after any selection change.
                tab?.customView?.findViewById<TextView>(R.id.tvName)?.setTextColor(Color.parseColor("#232224"))
                tab?.customView?.findViewById<View>(R.id.viewIndicator)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvName)?.setTextColor(Color.parseColor("#999999"))
                tab?.customView?.findViewById<View>(R.id.viewIndicator)?.visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun getTabView(position: Int): View {
        // attachToRoot is false, so the tab strip is used only for layout params and the tab
        // attaches the view itself as its customView.
        val view: View = LayoutInflater.from(this).inflate(R.layout.tab_device, binding.tlDevice, false)
        view.findViewById<TextView>(R.id.tvName).text=if (position == 0) "附近设备" else "最近使用"
        // The pager opens on page 0, so only that tab starts styled as selected. Tab 1 keeps the
        // layout's default look until it is selected.
        if (position == 0){
            view.findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor("#232224"))
            view.findViewById<View>(R.id.viewIndicator).visibility=View.VISIBLE
        }
        return view
    }


    inner class ClickProxy : BaseClickProxy() {

    }

    /**
     * Position 0 maps to RoundFragment and any other position to LatelyFragment. getCount
     * returning 2 limits the positions to 0 and 1.
     */
    inner class DevicePagerAdapter(fragmentManager:FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            return if (position == 0) RoundFragment.newInstance() else LatelyFragment.newInstance()
        }

        override fun getCount(): Int {
            return 2
        }

    }
}
