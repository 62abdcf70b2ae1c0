/*
 * Feeds a ViewPager2 one ScoreRecordFragment per tab title.
 */
package com.galtatec.fantasycam.aiui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galtatec.fantasycam.aiui.fragment.ScoreRecordFragment

class ScoreTabPagerAdapter(
    fragment: FragmentActivity,
    private val tabs: List<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // Page 0 is created with "add" and every later page with "expend", so for tabs ["A", "B"]
        // page 1 gets "expend" and "B".
        return ScoreRecordFragment.createFragment(if (position == 0) "add" else "expend", tabs[position])
    }
}
