/*
 * Lists the user's collected items and lets them be removed in batches. The view model loads the
 * list at start and again on each "event_collect_change" bus event, and each list it posts goes to
 * the adapter. The adapter's edit callback shows the operate bar. Its buttons cancel editing,
 * toggle select-all, or delete the selected items or all items after a confirmation dialog.
 */
package com.telrelia.mirrorhelper.ui.collect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.CollectAdapter
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityCollectBinding
import com.telrelia.mirrorhelper.dialog.AlterDialog
import com.jeremyliao.liveeventbus.LiveEventBus

class CollectActivity : BaseActivity<ActivityCollectBinding>() {

    override fun getLayoutId() = R.layout.activity_collect

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CollectActivity::class.java))
        }
    }


    private val mAdapter by lazy { CollectAdapter() }

    /**
     * NewInstanceFactory needs CollectViewModel to have a no-argument constructor. The lazy lookup
     * returns the instance kept in this activity's ViewModelStore.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CollectViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvTitleName).text = "我的收藏"

        binding.rvCollect.layoutManager = LinearLayoutManager(this)
        binding.rvCollect.adapter = mAdapter

        // Cancel resets the select-all box as well, so it does not start checked in the next edit
        // session.
        binding.tvCancel.setOnClickListener {
            mAdapter.cancelEdit()
            binding.cbAllSelect.isChecked = false
            binding.layoutOperate.visibility = View.GONE
        }

        binding.tvDelete.setOnClickListener {
            AlterDialog(this).show(
                "是否要删除选中收藏？",
                "删除",
                {
                    // The deletion runs in the view model, which then posts the re-read list. The
                    // adapter is refreshed by the observer below, not here.
                    viewModel.deleteList(mAdapter.getSelectItem())
                }
            )
        }

        // The listener runs after the box toggles, so isChecked is already the new state that is
        // applied to every item.
        binding.cbAllSelect.setOnClickListener { mAdapter.allSelectItem(binding.cbAllSelect.isChecked) }

        binding.tvClear.setOnClickListener {
            AlterDialog(this).show(
                "是否要清空全部收藏？",
                "清空",
                {
                    viewModel.deleteList(mAdapter.getAllItem())
                }
            )
        }

        mAdapter.setOnEditCallback { binding.layoutOperate.visibility = View.VISIBLE }

        viewModel.getCollectData()
        // Registering after the load request is fine, because LiveData delivers its latest value
        // once the activity is active.
        viewModel.collectDataList.observe(this) { mAdapter.addAll(it) }
        // Any post on this key reloads the whole list from DataHelper.
        LiveEventBus.get<Any>("event_collect_change").observe(this) { viewModel.getCollectData() }
    }
}
