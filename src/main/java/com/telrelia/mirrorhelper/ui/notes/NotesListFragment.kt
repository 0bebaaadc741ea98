/*
 * Shows the history list for one media type, read from the fragment arguments. Records are loaded
 * through NotesListViewModel and shown by MediaNotesAdapter. An edit mode lets the user delete
 * selected records or clear all of them. initView reads the type, builds the adapter, wires the
 * buttons, asks for the list and observes it. Bus events then refresh the list or leave edit mode.
 */
package com.telrelia.mirrorhelper.ui.notes

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.MediaNotesAdapter
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentNotesListBinding
import com.telrelia.mirrorhelper.dialog.AlterDialog
import com.jeremyliao.liveeventbus.LiveEventBus

class NotesListFragment:BaseFragment<FragmentNotesListBinding>() {
    companion object{
        /**
         * The type is stored in arguments so a recreated fragment keeps it. initView falls back to
         * 1 if it is missing.
         */
        fun newInstance(type:Int)= NotesListFragment().apply {
            arguments= Bundle().apply {
                putInt("type",type)
            }
        }
    }
    lateinit var mediaAdapter:MediaNotesAdapter
    val viewModel:NotesListViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(NotesListViewModel::class.java)
    }
    var mType=1
    override val layoutId = R.layout.fragment_notes_list


    override fun initView(view:View) {
        mType = arguments?.getInt("type")?:1
        mediaAdapter= MediaNotesAdapter(requireContext(),mType)
        binding.rvMedia.adapter=mediaAdapter
        binding.rvMedia.layoutManager=LinearLayoutManager(requireContext())
        // Cancel posts the same event observed below, so leaving edit mode happens in that
        // observer. This also resets every other live list page.
        binding.tvCancel.setOnClickListener {
            LiveEventBus.get<Any>("event_show_main_tab").post(Any())
        }
        binding.tvDelete.setOnClickListener {
            // Deletion runs only when the dialog is confirmed. deleteList then reloads the list,
            // which reaches the mediaList observer.
            AlterDialog(this@NotesListFragment).show(
                "是否要删除选中记录？",
                "删除"
            ) {
                viewModel.deleteList(mType, mediaAdapter.getSelectItem())
            }
        }
        binding.cbAllSelect.setOnClickListener {
            mediaAdapter.allSelectItem(binding.cbAllSelect.isChecked)
        }
        binding.tvClear.setOnClickListener {
            AlterDialog(this@NotesListFragment).show(
                "是否要清空全部记录？",
                "清空"
            ) {
                viewModel.deleteList(mType, mediaAdapter.getAllItem())
            }
        }
        // Any edit callback from the adapter shows the operate bar. The bus observer below hides
        // it again.
        mediaAdapter.setOnEditCallback{
            binding.layoutOperate.visibility=View.VISIBLE
        }
        // Asking before observing is fine: LiveData hands the latest posted value to the observer
        // once it is active.
        viewModel.getMediaList(mType)
        viewModel.mediaList.observe(viewLifecycleOwner,{
            mediaAdapter.addAll(it)
        })
        // When a media record is added elsewhere, the list is reloaded for this page's type.
        LiveEventBus.get<Any>("event_add_media")
            .observe(viewLifecycleOwner, Observer<Any> { viewModel.getMediaList(mType) })
        LiveEventBus.get<Any>("event_show_main_tab")
            .observe(viewLifecycleOwner, Observer<Any> {
                mediaAdapter.cancelEdit()
                binding.cbAllSelect.isChecked = false
                binding.layoutOperate.visibility = View.GONE
            })
    }
}
