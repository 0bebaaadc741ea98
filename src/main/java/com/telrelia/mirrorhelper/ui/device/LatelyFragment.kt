/*
 * Shows the stored device records in the second tab. initView sets up the list, turns off
 * pull-to-refresh, subscribes, and then asks the view model to load. The result reaches the
 * adapter through the deviceList LiveData. Two bus events keep the list current: a device change
 * redraws the existing rows, and event_add_device triggers a fresh load. Every subscription is
 * bound to viewLifecycleOwner, so it stops when the view is destroyed.
 */
package com.telrelia.mirrorhelper.ui.device

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.DeviceNotesAdapter
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentRoundBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.listener.DLNARegistryListener

class LatelyFragment : BaseFragment<FragmentRoundBinding>() {

    private lateinit var adapter: DeviceNotesAdapter //设备适配器
    private lateinit var mDLNARegistryListener: DLNARegistryListener
    /**
     * NewInstanceFactory builds the view model through its no-argument constructor. The lazy
     * delegate defers this until the first access, in initView.
     */
    val viewModel:LatelyViewModel by lazy { ViewModelProvider(this,ViewModelProvider.NewInstanceFactory()).get(LatelyViewModel::class.java) }
    override val layoutId=R.layout.fragment_round
    companion object {
        fun newInstance() =
            LatelyFragment()

    }
    override fun initView(view: View) {
        binding.rvDevice.layoutManager= LinearLayoutManager(requireActivity())
        adapter = DeviceNotesAdapter(requireContext())
        binding.rvDevice.adapter = adapter
        // This list reloads only through getDeviceList_2, so the pull gesture is disabled rather
        // than left without a handler.
        binding.srlDevice.setEnableRefresh(false)
        initSubscribe()
        viewModel.getDeviceList_2()

    }

    private fun initSubscribe(){
        viewModel.deviceList.observe(viewLifecycleOwner){
            adapter.addAll(it)
        }
        LiveEventBus.get("event_device_change",DeviceInfo::class.java).observe(viewLifecycleOwner){
            adapter.notifyDataSetChanged()
        }
        LiveEventBus.get<Any>("event_add_device").observe(viewLifecycleOwner){
            viewModel.getDeviceList_2()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
