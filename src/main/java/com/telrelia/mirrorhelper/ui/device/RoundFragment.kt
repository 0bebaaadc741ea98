/*
 * Shows devices found by DLNA discovery in the first tab. initView sets up the list and wires
 * pull-to-refresh. It then builds the listener in initSubscribe and calls autoRefresh. The
 * listener is registered in onResume and unregistered in onPause. Each onDeviceChanged callback
 * shares the list through DlnaHelper, loads it into the adapter, and ends the refresh spinner.
 */
package com.telrelia.mirrorhelper.ui.device

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.DeviceAdapter
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentRoundBinding
import com.telrelia.mirrorhelper.util.DlnaHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.listener.DLNARegistryListener

class RoundFragment : BaseFragment<FragmentRoundBinding>() {

    private lateinit var adapter: DeviceAdapter //设备适配器
    private lateinit var mDLNARegistryListener: DLNARegistryListener
    override val layoutId=R.layout.fragment_round
    companion object {
        fun newInstance() =
            RoundFragment()

    }
    override fun initView(view: View) {
        binding.rvDevice.layoutManager= LinearLayoutManager(requireActivity())
        adapter = DeviceAdapter(requireActivity())
        binding.rvDevice.adapter = adapter
        binding.srlDevice.setOnRefreshListener {
            // A refresh is done by unregistering and re-registering the listener. The next
            // onDeviceChanged callback then calls finishRefresh.
            DLNAManager.getInstance().unregisterListener(mDLNARegistryListener)
            DLNAManager.getInstance().registerListener(mDLNARegistryListener)
        }
        // initSubscribe must run before autoRefresh, because the refresh handler reads the
        // lateinit listener created there.
        initSubscribe()
        binding.srlDevice.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        DLNAManager.getInstance().registerListener(mDLNARegistryListener)
    }
    override fun onPause() {
        super.onPause()
        DLNAManager.getInstance().unregisterListener(mDLNARegistryListener)
    }
    private fun initSubscribe(){
        mDLNARegistryListener = object : DLNARegistryListener() {
            override fun onDeviceChanged(deviceList: List<DeviceInfo>) {
                DlnaHelper.mDeviceInfoList=deviceList
                adapter.addAll(deviceList)
                binding.srlDevice.finishRefresh()
            }
        }
        // A device change event only redraws the current rows, and the list itself stays as last
        // delivered by discovery.
        LiveEventBus.get("event_device_change",DeviceInfo::class.java).observe(this){
            adapter.notifyDataSetChanged()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
