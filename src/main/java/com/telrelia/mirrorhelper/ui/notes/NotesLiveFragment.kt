/*
 * Shows saved channel records in a list with an edit mode. The adapter's edit callback reveals the
 * operate bar. Delete and clear ask for confirmation, then pass the records to the view model,
 * whose reloaded list flows back into the adapter. Bus events reload the list when a channel is
 * added and leave edit mode when the main tab is shown.
 */
package com.telrelia.mirrorhelper.ui.notes

import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.LiveNoteAdapter
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentNotesListBinding
import com.telrelia.mirrorhelper.dialog.AlterDialog
import com.jeremyliao.liveeventbus.LiveEventBus

/*
* 记录电台
**/
class NotesLiveFragment : BaseFragment<FragmentNotesListBinding>() {

    companion object {
        fun newInstance() = NotesLiveFragment()
    }

    val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            NotesLiveViewModel::class.java)
    }

    val mLiveAdapter by lazy { LiveNoteAdapter(requireContext()) }

    override val layoutId = R.layout.fragment_notes_list

    override fun initView(view: View) {
        binding.rvMedia.adapter = mLiveAdapter
        binding.rvMedia.layoutManager = LinearLayoutManager(requireContext())

        // Cancel only posts the event; the observer registered below does the reset, so any other
        // sender of that event triggers the same reset.
        binding.tvCancel.setOnClickListener {
            LiveEventBus.get<Any>("event_show_main_tab").post(Any())
        }

        binding.tvDelete.setOnClickListener {
            AlterDialog(this).show("是否要删除选中记录？","删除") {
                viewModel.deleteList(mLiveAdapter.getSelectItem())
            }
        }

        // isChecked is read after the click has toggled it, so the adapter gets the new state.
        binding.cbAllSelect.setOnClickListener {
            mLiveAdapter.allSelectItem(binding.cbAllSelect.isChecked)
        }

        binding.tvClear.setOnClickListener {
            AlterDialog(this).show("是否要清空全部记录？","清空") {
                viewModel.deleteList(mLiveAdapter.getAllItem())
            }
        }

        mLiveAdapter.setOnEditCallback {
            binding.layoutOperate.visibility = View.VISIBLE
        }

        // The load is asynchronous; LiveData hands its latest value to the observer registered
        // next, so the result is not lost.
        viewModel.getChannelList_2()

        viewModel.channelList.observe(viewLifecycleOwner) {
            mLiveAdapter.addAll(it)
        }

        LiveEventBus.get<Any>("event_add_channel").observe(viewLifecycleOwner) {
            viewModel.getChannelList_2()
        }

        // Unchecking select-all here keeps it from staying checked in the next edit session.
        LiveEventBus.get<Any>("event_show_main_tab").observe(viewLifecycleOwner) {
            mLiveAdapter.cancelEdit()
            binding.cbAllSelect.isChecked = false
            binding.layoutOperate.visibility = View.GONE
        }
    }

}
