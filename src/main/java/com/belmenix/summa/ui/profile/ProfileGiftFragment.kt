/*
 * Shows a user's gifts in a horizontal list, or a shared empty view when the user has no gifts.
 * The User travels as a Parcelable in the fragment arguments, which create writes and
 * initFragmentLayout reads back. An item decoration spaces the entries, and the first entry gets a
 * larger leading inset.
 */
package com.belmenix.summa.ui.profile

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.User
import com.belmenix.summa.databinding.SummaLayoutFragmentProfileGiftBinding
import com.belmenix.summa.ui.profile.adapter.ProfileGiftAdapter

class ProfileGiftFragment : SummaBindingFragment<SummaLayoutFragmentProfileGiftBinding>() {
    companion object {
        /**
         * Stores the user under the same key that initFragmentLayout reads; a fragment built
         * without this key shows neither the list nor the empty view.
         */
        fun create(user: User): ProfileGiftFragment {
            val profileGiftFragment = ProfileGiftFragment()
            val args = Bundle()
            args.putParcelable("profile_gift_fragment_user", user)
            profileGiftFragment.arguments = args
            return profileGiftFragment
        }

        /**
         * Java-facing alias for create.
         */
        @JvmStatic
        fun newInstance(user: User): ProfileGiftFragment {
            return create(user)
        }
    }

    private lateinit var giftAdapter: ProfileGiftAdapter
    override fun initFragmentLayout() {
        // When the argument is absent the whole setup is skipped, and giftAdapter stays
        // uninitialised.
        val user: User? = arguments?.getParcelable("profile_gift_fragment_user")
        user?.let {
            // An empty gift list shows the common empty placeholder and leaves the RecyclerView
            // unset.
            if (user.gifts.isEmpty()) {
                showCommonEmptyView(binding.emptyContainer,R.drawable.summa_drawable_ic_empty_common,getString(R.string.summa_string_no_data))
            } else {
                binding.giftRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
                giftAdapter = ProfileGiftAdapter(requireActivity(),user)
                binding.giftRecyclerview.adapter = giftAdapter
                // Gives every item a 4dp right gap and resets left to 0, except position 0, which
                // gets a 16dp left inset; with three items this yields 16dp before the first item
                // and 4dp after each item.
                binding.giftRecyclerview.addItemDecoration(
                    object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State,
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            outRect.right = dp2px(4f)
                            outRect.left = 0
                            // viewLayoutPosition gives the item's position in the current layout,
                            // and that position picks the extra inset for the first item.
                            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                            when(layoutParams.viewLayoutPosition) {
                                0 -> {
                                    outRect.left = dp2px(16f)
                                }
                                else -> { }
                            }

                        }
                    },
                )
            }
        }

    }
}
