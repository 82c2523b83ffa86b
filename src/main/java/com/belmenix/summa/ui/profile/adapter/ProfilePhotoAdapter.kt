/*
 * Turns a profile's media list into a photo-wall grid, and into a matching list of selector beans
 * for a viewer. setRefreshData replaces the media list and refreshes the grid, and getMediaData
 * rebuilds the bean list from that same list. PhotoViewHolder binds each cell and tracks the one
 * highlighted cell in the shared selectedIndex. VIP status and profile ownership are read from the
 * application user on each call, so items from position 2 onward can show as locked thumbnails.
 */
package com.belmenix.summa.ui.profile.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.ImageInfo
import com.belmenix.summa.data.UserProfileMedia
import com.belmenix.summa.data.VideoInfo
import com.belmenix.summa.databinding.SummaLayoutListItemPhotowallBinding
import image.ImageLoader
import me.nereo.multi_image_selector.bean.MISImageBean

class ProfilePhotoAdapter(context: Activity) : SummaRecyclerAdapter(context) {

    /**
     * The primary constructor leaves userId at 0, so a cell counts as the viewer's own profile
     * only when the current user's uid equals 0.
     */
    constructor(context: Activity, userId: Long) : this(context) {
        this.userId = userId
    }

    /**
     * Starts at 0, so the first cell is highlighted before any click.
     */
    private var selectedIndex: Int = 0
    private var mMedias: ArrayList<UserProfileMedia> = arrayListOf()
    private val mediaUrls: ArrayList<MISImageBean> = arrayListOf()
    private var userId: Long = 0

    /**
     * Returns the same mediaUrls instance on every call, so a list obtained earlier is cleared and
     * refilled by the next call. Entries keep the order of mMedias, and items that are neither
     * image nor video, or that lack their image or video info, are left out.
     */
    fun getMediaData(): ArrayList<MISImageBean> {
        mediaUrls.clear()
        if (mMedias.isEmpty()) {
            return mediaUrls
        }
        // VIP status is read once per call and applied to every bean built in this pass.
        val isVip = SummaApplication.getApplicationInstance().getUser2().isVip
        val count = mMedias.size
        if (count > 0) {
            for (index in 0 until count) {
                val data: UserProfileMedia = mMedias[index]

                if (data.isImage()) {
                    val imageInfo: ImageInfo? = data.image
                    if (imageInfo != null) {
                        val imageBean = MISImageBean()
                        imageBean.v = imageInfo.img_url
                        imageBean.A = data.id
                        // Items after the first two are locked for non-VIP users
                        imageBean.B = !isVip && index > 1
                        imageBean.C = imageInfo.width
                        imageBean.D = imageInfo.height
                        mediaUrls.add(imageBean)
                    }
                } else if (data.isVideo()) {
                    val videoInfo: VideoInfo? = data.video
                    if (videoInfo != null) {
                        val imageBean = MISImageBean()
                        imageBean.v = videoInfo.video_url
                        imageBean.y = videoInfo.cover_url
                        imageBean.x = true
                        imageBean.A = data.id
                        // Uses the index in mMedias, not in mediaUrls, so a skipped entry earlier
                        // in the list does not shift which items are locked. Unlike bindData,
                        // owning the profile does not lift the lock here.
                        imageBean.B = !isVip && index > 1
                        imageBean.C = videoInfo.width
                        imageBean.D = videoInfo.height
                        mediaUrls.add(imageBean)
                    }
                }
            }
        }
        return mediaUrls
    }

    /**
     * Null empties the grid. The elements are added into mMedias, so later changes to the caller's
     * list are not seen until the next call.
     */
    fun setRefreshData(data: List<UserProfileMedia>?) {
        mMedias.clear()
        if (data != null) {
            mMedias.addAll(data)
        }
        "AnchorAdaptger setRefreshData ${mMedias.size}"
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        val binding = SummaLayoutListItemPhotowallBinding.inflate(mInflater, parent, false)
        return PhotoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mMedias.size
    }

    inner class PhotoViewHolder(val binding: SummaLayoutListItemPhotowallBinding) :
        SummaViewHolder(binding.root), View.OnClickListener {
        lateinit var mData: UserProfileMedia
        var mPos: Int = 0

        init {
            setOnClickListener(this)
        }

        override fun bindData(dataPos: Int) {
            mPos = dataPos
            mData = mMedias[mPos]
            val isSelfProfile =
                SummaApplication.getApplicationInstance().getUser2().uid == userId
            val isVip = SummaApplication.getApplicationInstance().getUser2().isVip
            // Images use their own URL and anything else uses the video cover URL.
            val url = if (mData.isImage()) {
                mData.image?.img_url
            } else {
                mData.video?.cover_url
            }
            // Hidden first, so a cell with no URL never shows the cover background.
            binding.coverBg.visibility = View.GONE
            if (url != null) {
                // Example: at position 2 on someone else's profile with a non-VIP viewer, the cell
                // shows a 120dp thumbnail with the lock view, plus the cover background when the
                // item is a video. Positions 0 and 1, VIP viewers and the profile owner get the
                // full URL with neither overlay.
                if (mPos > 1 && !isVip && !isSelfProfile) {
                    ImageLoader.load(
                        ImageLoader.thumbnail(url, dp2px(120f), dp2px(120f)),
                        binding.headView, dp2px(120f), dp2px(120f)
                    )
                    binding.lockView.visibility = View.VISIBLE
                    if (mData.isImage()) {
                        binding.coverBg.visibility = View.GONE
                    } else {
                        binding.coverBg.visibility = View.VISIBLE
                    }
                } else {
                    ImageLoader.load(url, binding.headView, dp2px(120f), dp2px(120f))
                    binding.lockView.visibility = View.GONE
                    binding.coverBg.visibility = View.GONE
                }
            }
            if (mData.isVideo()) {
                binding.videoView.visibility = View.VISIBLE
            } else {
                binding.videoView.visibility = View.GONE
            }
            // Only the cell at selectedIndex gets the rounded background. Every other cell is
            // reset to transparent, which clears a highlight left on a recycled holder.
            if (selectedIndex == mPos) {
                binding.rootView.setBackgroundResource(com.belmenix.summa.R.drawable.summa_dra_corners8dp_white80p)
            } else {
                binding.rootView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            }
        }

        override fun onClick(v: View?) {
            // The full refresh rebinds both the old and the new selected cells before the listener
            // receives the position and media item.
            selectedIndex = mPos
            notifyDataSetChanged()
            onItemClickListener.invoke(mPos, mData)
        }

    }

}
