/*
 * Feeds a ViewPager2 one HistoryFragment per tab title and passes each page both its index and its
 * title, so the page count follows the tabs list given at construction.
 */
package com.galtatec.fantasycam.aiui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galtatec.fantasycam.aiui.fragment.HistoryFragment

class HistoryTabPagerAdapter(
    fragment: FragmentActivity,
    private val tabs: List<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        return HistoryFragment.newInstance(position, tabs[position])
    }
}
