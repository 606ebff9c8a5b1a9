/*
 * Holds a list of fragments for a ViewPager2 and hands out the stored instances by position.
 */
package com.zenvalix.adapter.returns

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReturnViewPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
    private val newOrderActivityFragments: MutableList<Fragment> = ArrayList()
    /**
     * Does not notify the adapter, so fragments should be added before the pager reads the item
     * count.
     */
    fun addFragment(fragment: Fragment) {
        newOrderActivityFragments.add(fragment)
    }

    override fun getItemCount(): Int = newOrderActivityFragments.size

    fun getItem(position: Int): Fragment {
        return newOrderActivityFragments[position]
    }

    /**
     * Returns the stored instance rather than a new one, the same object that getItem gives.
     */
    override fun createFragment(position: Int): Fragment {
        return newOrderActivityFragments[position]
    }


}
