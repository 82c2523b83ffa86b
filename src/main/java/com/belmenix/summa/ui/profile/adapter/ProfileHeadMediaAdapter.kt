/*
 * Shows profile media in a RecyclerView and chooses a video row layout or an image row layout for
 * each item from its type. Both holder classes work the same way: bindData stores the position and
 * its media. A click then redraws every row and passes the index and media to onItemClickListener.
 */
package com.belmenix.summa.ui.profile.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.UserProfileMedia
import com.belmenix.summa.databinding.SummaLayoutAdapterMediaImageBinding
import com.belmenix.summa.databinding.SummaLayoutAdapterMediaVideoBinding

class ProfileHeadMediaAdapter(activity: Activity) : SummaRecyclerAdapter(activity) {
    private val medias = ArrayList<UserProfileMedia>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        // Only TYPE_VIDEO gets the video layout; any other type value falls through to the image
        // layout.
        return if (viewType == UserProfileMedia.TYPE_VIDEO) VideoViewHolder(
            SummaLayoutAdapterMediaVideoBinding.inflate(
                mInflater, parent, false
            )
        ) else ImageViewHolder(
            SummaLayoutAdapterMediaImageBinding.inflate(mInflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return medias.size
    }

    override fun getItemViewType(position: Int): Int {
        // The raw media type is used as the view type, which onCreateViewHolder then tests against
        // TYPE_VIDEO.
        return medias[position].type
    }

    inner class VideoViewHolder(private val binding: SummaLayoutAdapterMediaVideoBinding) :
        SummaViewHolder(binding.root), View.OnClickListener {
        var mIndex = 0
        /**
         * Stays null until bindData runs, so a click on a holder that was never bound calls no
         * listener.
         */
        var mMedia: UserProfileMedia? = null

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mIndex = position
            mMedia = medias[mIndex]
        }

        override fun onClick(v: View) {
            // The listener runs after notifyDataSetChanged, with the index and media saved at the
            // last bind.
            notifyDataSetChanged()
            val media = mMedia
            if (media != null) {
                onItemClickListener.invoke(mIndex, media)
            }
        }
    }

    inner class ImageViewHolder(private val binding: SummaLayoutAdapterMediaImageBinding) :
        SummaViewHolder(binding.root), View.OnClickListener {
        var mIndex = 0
        var mMedia: UserProfileMedia? = null

        init {
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            mIndex = position
            mMedia = medias[mIndex]
        }

        override fun onClick(v: View) {
            // Follows the same click flow as VideoViewHolder.onClick.
            notifyDataSetChanged()
            val media = mMedia
            if (media != null) {
                onItemClickListener.invoke(mIndex, media)
            }
        }
    }
}
