/*
 * Hosts two home tabs, drawn as two text views with an underline each, over a ViewPager2 that has
 * swiping turned off. The pager shows LikedFragment at position 1 and DiscoverFeatureFragment at
 * position 0. A click calls onTabChanged, which first styles both tabs as unselected, then
 * highlights the chosen one and moves the pager to it.
 */
package com.belmenix.summa.ui.home.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belmenix.base.BaseApplication
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.databinding.SummaLayoutFragmentHostBinding
import statusbar.StatusBarHelper

class HostFragment : SummaBindingFragment<SummaLayoutFragmentHostBinding>() {
    override fun initFragmentLayout() {
        initIndictor()
    }

    private fun initIndictor() {
        // With swiping off, the pager moves only through onTabChanged, so the tab styling cannot
        // fall out of step with the page.
        binding.viewPager.isUserInputEnabled = false;
        // FragmentStateAdapter given the activity uses that activity's fragment manager and
        // lifecycle for the two pages.
        binding.viewPager.adapter = HostFragmentAdapter(requireActivity())
        binding.discoverView.setOnClickListener {
            onTabChanged(0)
        }
        binding.followingView.setOnClickListener {
            onTabChanged(1)
        }
    }

    /**
     * Every tab is reset before one is highlighted, so exactly one tab is shown bold, 24sp and
     * underlined. For example, position 1 ends with following bold and underlined, and discover at
     * 18sp and 60% white.
     */
    private fun onTabChanged(position: Int) {

        binding.followingLine.visibility = View.INVISIBLE
        binding.discoverLine.visibility = View.INVISIBLE
        binding.followingView.setTextSize(18F)
        binding.discoverView.setTextSize(18F)
        binding.discoverView.setTextColor(BaseApplication.getResColor(R.color.white_60p))
        binding.followingView.setTextColor(BaseApplication.getResColor(R.color.white_60p))
        binding.discoverView.setTextSize(18F)
        binding.followingView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        binding.discoverView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        // Any position other than 1 selects the discover tab.
        if (position == 1) {
            binding.followingLine.visibility = View.VISIBLE
            binding.followingView.setTextSize(24F)
            binding.followingView.setTextColor(BaseApplication.getResColor(R.color.white))
            binding.followingView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.discoverLine.visibility = View.VISIBLE
            binding.discoverView.setTextSize(24F)
            binding.discoverView.setTextColor(BaseApplication.getResColor(R.color.white))
            binding.discoverView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        binding.viewPager.setCurrentItem(position)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies status bar setup to this fragment's root view once the host activity has been
        // created.
        StatusBarHelper.setup(context, binding.root)
    }

    inner class HostFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        /**
         * Fixed at two pages, matching the two tab views.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment = if (position == 1) {
            LikedFragment()
        } else {
            DiscoverFeatureFragment()
        }
    }
}
