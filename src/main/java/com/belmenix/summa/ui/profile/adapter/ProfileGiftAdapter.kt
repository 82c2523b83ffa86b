/*
 * Shows a user's gifts in a RecyclerView, with one row per gift showing a 56 dp icon and a
 * formatted count. The gift list is taken from the user passed to the constructor, and the inner
 * GiftViewHolder reads it in bindData.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.view.ViewGroup
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.User
import com.belmenix.summa.data.UserGift
import com.belmenix.summa.databinding.SummaLayoutListProfileGiftBinding
import image.ImageLoader

class ProfileGiftAdapter(context: Context, mUser: User? = null) : SummaRecyclerAdapter(context) {

    var user: User? = mUser
    private var gifts: List<UserGift>? = null

    init {
        // The list is read only once, here, so assigning user later does not change what the
        // adapter shows; a null user or a null gift list becomes an empty list.
        this.gifts = user?.gifts ?: emptyList()
    }

    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        return GiftViewHolder(
            SummaLayoutListProfileGiftBinding.inflate(
                mInflater,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return gifts?.size ?: 0
    }

    inner class GiftViewHolder(val binding: SummaLayoutListProfileGiftBinding) :
        SummaViewHolder(binding.root) {
        lateinit var mData: UserGift
        var mPos = 0

        override fun bindData(position: Int) {
            mPos = position
            gifts?.let {
                mData = it[mPos]
                ImageLoader.load(
                    mData.icon,
                    binding.giftView,
                    dp2px(56f),
                    dp2px(56f)
                )
                // The count is formatted through the summa_string_x_count resource, with
                // total_count as its argument.
                binding.giftText.text =
                    mContext.getString(R.string.summa_string_x_count, mData.total_count)

            }
        }
    }
}
