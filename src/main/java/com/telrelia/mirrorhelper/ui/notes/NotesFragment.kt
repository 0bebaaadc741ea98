/*
 * Shows notes as four swipeable pages with a tab bar whose tabs use custom views. Tab colors and
 * indicator are switched by a tab listener. Each page change logs a show event and posts
 * "event_show_main_tab". NotesListFragment pages observe that event to leave edit mode. The tab
 * listener is added only after the tabs are created, so getTabView gives tab 0 its selected look
 * directly.
 */
package com.telrelia.mirrorhelper.ui.notes

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.telrelia.mirrorhelper.R
import com.telrelia.mirrorhelper.base.BaseFragment
import com.telrelia.mirrorhelper.databinding.FragmentNotesBinding
import com.telrelia.mirrorhelper.util.EventUtil
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus

class NotesFragment : BaseFragment<FragmentNotesBinding>() {
    companion object{
        fun newInstance():NotesFragment=NotesFragment()
    }

    val viewModel:NotesViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(NotesViewModel::class.java)
    }
    override val layoutId = R.layout.fragment_notes

    private val tabTitle= arrayListOf("照片","视频","音乐","频道")


    override fun initView(view:View) {
        // ViewPager does not call onPageSelected for the starting page, so the first tab's show
        // event is logged here.
        EventUtil.onEventByShow(requireContext(), "show_history", tabTitle[0])
        binding.vm=viewModel
        binding.vpNotes.adapter=NotesPagerAdapter(childFragmentManager)
        // With four pages, a limit of 3 or more keeps every page alive, so each list page's bus
        // observers stay registered while the user swipes.
        binding.vpNotes.offscreenPageLimit=4
        binding.tlNotes.setupWithViewPager(binding.vpNotes)
        // Each custom view replaces the tab's default label. If getTabAt returns null, the
        // assignment is skipped.
        binding.tlNotes.getTabAt(0)?.customView=getTabView(0)
        binding.tlNotes.getTabAt(1)?.customView=getTabView(1)
        binding.tlNotes.getTabAt(2)?.customView=getTabView(2)
        binding.tlNotes.getTabAt(3)?.customView=getTabView(3)
        binding.tlNotes.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Darkens the label and shows the indicator, matching the look getTabView gives tab 0.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                //选中了tab的逻辑
                p0?.customView?.findViewById<TextView>(R.id.tvName)?.setTextColor(Color.parseColor("#232224"))
                p0?.customView?.findViewById<View>(R.id.viewIndicator)?.visibility = View.VISIBLE
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
                //再次选择了tab的逻辑

            }

            // Undoes the selected look: grey label and the indicator is hidden.
            override fun onTabUnselected(p0: TabLayout.Tab?) {
                //未选择了tab的逻辑
                p0?.customView?.findViewById<TextView>(R.id.tvName)?.setTextColor(Color.parseColor("#999999"))
                p0?.customView?.findViewById<View>(R.id.viewIndicator)?.visibility = View.GONE
            }
        })
        binding.vpNotes.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Positions 0 to 3 line up with the four tabTitle entries and getCount, so the index
            // stays in range.
            override fun onPageSelected(position: Int) {
                EventUtil.onEventByShow(
                    requireContext(),
                    "show_history",
                    tabTitle[position]
                )
                // Pages observing this event clear their selection and hide the operate bar. A
                // half-finished edit does not carry over to another page.
                LiveEventBus.get<Any>("event_show_main_tab").post(Any())
            }
        })
}

    /**
     * Uses childFragmentManager, so the pages belong to this fragment. getItem runs only when no
     * fragment exists yet for a position.
     */
    inner class NotesPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {
        override fun getItem(position: Int): Fragment {
            // Positions 0 to 2 become list types 1 to 3. For example, position 1 creates
            // NotesListFragment type 2. Position 3 creates the live page.
            return when (position) {
                0 -> {
                    NotesListFragment.newInstance(1)
                }
                1 -> {
                    NotesListFragment.newInstance(2)
                }
                2 -> {
                    NotesListFragment.newInstance(3)
                }
                else -> {
                    NotesLiveFragment.newInstance()
                }
            }
        }

        override fun getCount(): Int {
            return 4
        }
    }
    /**
     * The view is inflated with the tab layout as parent for layout params but is not attached,
     * because the tab adds it. The labels follow the same order as tabTitle.
     */
    private fun getTabView(position:Int):View {
        val inflate = LayoutInflater.from(requireContext()).inflate(R.layout.tab_device, binding.tlNotes, false)
        val tvHome = inflate.findViewById<TextView>(R.id.tvName)
        tvHome.text= when (position) {
            0 -> {
                "照片"
            }
            1 -> {
                "视频"
            }
            2 -> {
                "音乐"
            }
            else -> {
                "频道"
            }
        }
        // Only position 0 is pre-styled as selected. Later changes go through the tab listener.
        if (position == 0) {
            inflate.findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor("#232224"))
            inflate.findViewById<View>(R.id.viewIndicator).visibility = View.VISIBLE
        }
        return inflate
    }
}
