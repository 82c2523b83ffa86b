/*
 * Supplies the four main tabs, matching each position to a SummaMainActivity tab constant. Any
 * position that matches none of them falls back to a HostFragment.
 */
package com.belmenix.summa.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.ui.chat.DialogueFragment
import com.belmenix.summa.ui.home.fragment.HostFragment
import com.belmenix.summa.ui.home.fragment.MatchingFragment
import com.belmenix.summa.ui.home.fragment.ProfileFragment

class HomePagerAdapter(
  activity: FragmentActivity,
) : FragmentStateAdapter(activity) {

  override fun getItemCount(): Int = 4

  override fun createFragment(position: Int): Fragment {
    return when (position) {
      SummaMainActivity.TAB_HOME -> HostFragment()
      SummaMainActivity.TAB_MATCH -> MatchingFragment()
      SummaMainActivity.TAB_MESSAGE -> DialogueFragment()
      SummaMainActivity.TAB_PROFILE -> ProfileFragment()
      else -> HostFragment()
    }
  }
}
