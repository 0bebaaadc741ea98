/*
 * Runs a live-channel search screen. Each edit to the search field sends the field's full current
 * text to the view model's searchList. Each list the view model publishes through liveDataList is
 * handed to the adapter of the recycler view. Only afterTextChanged acts, so one edit starts one
 * search request. The view model is created through a NewInstanceFactory, which works because
 * LiveViewModel has a no-argument constructor.
 */
package com.telrelia.mirrorhelper.ui.channel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.adapter.LiveAdapter
import com.telrelia.mirrorhelper.base.BaseActivity
import com.telrelia.mirrorhelper.databinding.ActivityLiveSearchBinding

class LiveSearchActivity : BaseActivity<ActivityLiveSearchBinding>() {

    companion object {
        /**
         * Opens the screen with no extras, so the results list stays empty until the user types.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, LiveSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val mAdapter: LiveAdapter by lazy { LiveAdapter(this) }

    override fun getLayoutId() = R.layout.activity_live_search

    /**
     * ViewModelProvider scopes the instance to this activity's store, so it survives configuration
     * changes.
     */
    val viewModel: LiveViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            LiveViewModel::class.java
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.rvLive.layoutManager = LinearLayoutManager(this)
        binding.rvLive.adapter = mAdapter

        binding.etLive.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field still sends a search, with an empty key.
                viewModel.searchList(s.toString())
            }
        })

        // The activity is the lifecycle owner, so updates arrive only while it is started, and the
        // observer is removed on destroy.
        viewModel.liveDataList.observe(this) {
            mAdapter.run {
                addAll(it)
            }
        }

    }

}
