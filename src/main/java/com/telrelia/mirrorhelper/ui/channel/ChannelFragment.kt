/*
 * Lists channel groups in a vertical RecyclerView, fed by the channel list of the MainViewModel
 * shared with the host activity.
 */
package com.telrelia.mirrorhelper.ui.channel

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.ChannelAdapter
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentChannelBinding
import com.telrelia.mirrorhelper.ui.main.MainActivity
import com.telrelia.mirrorhelper.ui.main.MainViewModel

/**
 * @Description: 频道
 */
class ChannelFragment : BaseFragment<FragmentChannelBinding>() {
    private val mAdapter: ChannelAdapter by lazy {
        ChannelAdapter(requireContext())
    }

    override val layoutId: Int = R.layout.fragment_channel

    /**
     * This is scoped to the hosting activity, so the cast fails unless the host is MainActivity,
     * and the data is shared with the other users of that activity's MainViewModel.
     */
    val viewModel: MainViewModel by lazy {
        ViewModelProvider(
            this.activity as MainActivity,
            ViewModelProvider.NewInstanceFactory()
        )[MainViewModel::class.java]
    }

    companion object {
        fun newInstance(): ChannelFragment {
            return ChannelFragment()
        }
    }

    override fun initView(view: View) {
        binding.rvChannel.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChannel.adapter = mAdapter
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; each
        // emission is appended through addAll.
        viewModel.channelDataList.observe(viewLifecycleOwner) {
            mAdapter.addAll(it)
        }
    }
}
