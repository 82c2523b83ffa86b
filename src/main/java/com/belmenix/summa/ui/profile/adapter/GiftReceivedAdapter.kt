/*
 * Lists received gifts in a RecyclerView, and each row shows a gift icon and its count. Callers
 * fill the adapter through setRefreshData, which replaces the list, or appendData, which adds to
 * it. A row click records the clicked adapter position through setSelectedIndex and rebinds every
 * row. It then forwards the bound position and gift to the item click listener when one is set.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.summa.data.UserGift
import com.belmenix.summa.databinding.SummaLayoutListItemGiftReceivedRoomGiftBinding
import image.ImageLoader

class GiftReceivedAdapter(private var context: Context) : AvcRecylerAdapter() {
    private val gifts: ArrayList<UserGift>

    init {
        this.gifts = ArrayList<UserGift>()
    }

    fun appendData(roomGifts: List<UserGift>?) {
        // Null or empty input leaves the list as it is and triggers no redraw.
        if (roomGifts == null || roomGifts.size == 0) {
            return
        }
        gifts.addAll(roomGifts)
        notifyDataSetChanged()
    }

    fun setRefreshData(roomGifts: List<UserGift>?) {
        // The list is cleared even for null or empty input, so passing either one empties the
        // adapter.
        gifts.clear()
        if (roomGifts != null && roomGifts.size != 0) {
            gifts.addAll(roomGifts)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        return GiftViewHolder(
            SummaLayoutListItemGiftReceivedRoomGiftBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    fun getGift(position: Int): UserGift {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return gifts.get(position)
    }

    inner class GiftViewHolder(private val binding: SummaLayoutListItemGiftReceivedRoomGiftBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        /**
         * Set in bindData and read by onClick, so a click before the first bind would throw.
         */
        lateinit var roomGift: UserGift
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mPos = position
            roomGift = gifts.get(position)
            ImageLoader.load(
                roomGift.icon,
                binding.giftIcon,
                dp2px(48.0f),
                dp2px(48.0f)
            )
            // A total_count of 3 is shown as x3.
            binding.giftCount.setText("x" + roomGift.total_count)
        }

        override fun onClick(v: View) {
            // The selection uses the holder's current adapter position, but the listener receives
            // mPos, the position from the last bind.
            setSelectedIndex(getAdapterPosition())
            notifyDataSetChanged()
            val itemClickListener: AvcViewHolder.OnItemClickListener<Any?>? = `onItemClickListener`
            if (itemClickListener != null) {
                itemClickListener.onItemClick(mPos, roomGift)
            }
        }
    }
}
