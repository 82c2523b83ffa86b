/*
 * Gives one DiscoverDataFragment per region; with no regions it still shows a single page, created
 * with a null region.
 */
package com.belmenix.summa.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belmenix.summa.data.RegionVO
import com.belmenix.summa.ui.home.fragment.DiscoverDataFragment

class DiscoverFragmentStateAdapter(
  fragment: Fragment,
  var regionList: ArrayList<RegionVO> = ArrayList(),
) : FragmentStateAdapter(fragment) {

  override fun getItemCount(): Int {
    return if (regionList.isEmpty()) 1 else regionList.size
  }

  override fun createFragment(position: Int): Fragment {
    return DiscoverDataFragment.newInstance(if (regionList.isEmpty()) null else regionList[position])
  }
}
