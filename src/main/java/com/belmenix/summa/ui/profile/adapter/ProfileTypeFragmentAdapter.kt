/*
 * Supplies the two pages of a profile pager: position 1 is the user's gift page, and every other
 * position is the user's feed list. The feed page passes its feed count on to feedCountGot. user
 * and feedCountGot are read only when a fragment is created, so changing them affects only pages
 * created afterward.
 */
package com.belmenix.summa.ui.profile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belmenix.summa.data.User
import com.belmenix.summa.ui.feed.FeedListFragment
import com.belmenix.summa.ui.profile.ProfileGiftFragment

class ProfileTypeFragmentAdapter(
    activity: FragmentActivity,
    var user: User,
    var feedCountGot: (Int) -> Unit = {}
) :
    FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 1) {
            ProfileGiftFragment.newInstance(user)
        } else {
            FeedListFragment.newInstance(FeedListFragment.FROM_TYPE_PROFILE, user.uid).apply {
                onFeedCountGot = feedCountGot
            }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
