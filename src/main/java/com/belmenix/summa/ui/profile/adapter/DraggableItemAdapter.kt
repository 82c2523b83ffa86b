/*
 * Shows a user's profile media as fixed-width grid tiles, three across. Position 0 acts as the add
 * tile with a camera footer, and later image or video tiles show a close footer.
 * setRefreshDataList replaces the backing list wholesale, and each DraggableViewHolder reads
 * mMedias by its bound position. Taps on a tile or its footer are routed by view id and item kind.
 * They go either to CommonUtils preview or playback, or to the DragActionListener registered
 * through setOnDragListener, which receives the bound position.
 */
package com.belmenix.summa.ui.profile.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.belmenix.summa.R
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaRecyclerAdapter
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.UserProfileMedia
import com.belmenix.summa.databinding.SummaLayoutListItemUserMediaBinding
import image.ImageLoader
import display.DimenUtils

class DraggableItemAdapter(context: Context) : SummaRecyclerAdapter(context) {
    /**
     * Backing list read directly by the view holders; it is public and mutable, so changes made to
     * it elsewhere appear only after a notify call.
     */
    var mMedias: ArrayList<UserProfileMedia> = arrayListOf()

    private var onDragListener: DragActionListener? = null

    /**
     * Computed on every read as a new list without header entries, so indices in it do not match
     * adapter positions once a header is present.
     */
    val medias: List<UserProfileMedia>
        get() = mMedias.filter { !it.isHeader() }


    /**
     * Positions passed to these callbacks are adapter positions into mMedias, headers included.
     */
    interface DragActionListener {
        fun onAddClick()
        fun onHeaderClick(pos: Int)
        fun onRemoveClick(pos: Int)
    }

    /**
     * Copies the given items into the existing list rather than keeping the caller's list, so
     * later changes to dataList do not reach the adapter; an empty list clears the grid.
     */
    fun setRefreshDataList(dataList:  ArrayList<UserProfileMedia>){
        mMedias.clear()
        mMedias.addAll(dataList)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: SummaViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaViewHolder {
        val binding = SummaLayoutListItemUserMediaBinding.inflate(mInflater,parent,false)
        return DraggableViewHolder(binding)
    }

    /**
     * Returns the live backing list, headers included, not a copy.
     */
    fun getAllData(): List<UserProfileMedia> {
        return mMedias
    }

    override fun getItemCount(): Int {
        return mMedias.size
    }

    inner class DraggableViewHolder(val binding : SummaLayoutListItemUserMediaBinding) : SummaViewHolder(binding.root), View.OnClickListener {
        lateinit var mData : UserProfileMedia
        /**
         * Position captured at bind time; click handling uses this value rather than asking the
         * adapter again.
         */
        var mPos = 0
        init {
            setOnClickListener(this)
        }

        override fun bindData(data : Int) {
            mPos = data
            mData = mMedias[data]
            // three items per row, minus the horizontal margins
            val width = (DimenUtils.getScreenWidth() - dp2px(48f)) / 3
            // Example: a 1080 px screen at density 3 gives dp2px(48f) = 144, so each tile is (1080
            // - 144) / 3 = 312 px wide; the same width is passed to the image loader.
            binding.rootView.layoutParams = binding.rootView.layoutParams.also {
                it.width = width
            }
            // Footer and title visibility are reset on every bind because holders are recycled and
            // a previous video or placeholder bind may have changed them.
            binding.footView.visibility = View.VISIBLE
            binding.title.visibility = View.GONE
            // Position 0 always gets the head label and camera footer; the image and video
            // branches swap the footer only when data > 0, so the camera icon stays, though a
            // video there replaces the title text and background with its duration.
            if (data == 0) {
                binding.title.visibility = View.VISIBLE
                binding.title.text = mContext.getString(R.string.summa_string_head)
                binding.title.setBackgroundResource(R.drawable.summa_dra_corners4dp_5a5ada)
                binding.footView.setImageResource(R.drawable.summa_drawable_profile_camera_icon)

            }
            contentView.setOnClickListener(this)
            binding.footView.setOnClickListener(this)
            // A null image or video object skips both the image load and the footer change.
            when(mData.type){
                // image
                UserProfileMedia.TYPE_IMAGE ->{
                    val img = mData.image
                    img?.run {
                        ImageLoader.loadImage(
                            img_url,
                            binding.imageView, width,
                            dp2px(145f)
                        )
                        if (data > 0) {
                            binding.footView.setImageResource(R.drawable.summa_drawable_profile_closed_icon)
                        }
                    }

                }
                // video
                UserProfileMedia.TYPE_VIDEO ->{
                    val video = mData.video
                    video?.run {
                        ImageLoader.loadImage(
                            cover_url,
                            binding.imageView, width,
                            dp2px(145f)
                        )
                        binding.title.visibility = View.VISIBLE
                        binding.title.text = CommonUtils.formatDuration(duration.toLong())
                        binding.title.setBackgroundResource(R.drawable.summa_dra_corners4dp_black40p)
                        if (data > 0) {
                            binding.footView.setImageResource(R.drawable.summa_drawable_profile_closed_icon)
                        }
                    }

                }
                // empty placeholder
                -1 ->{
                    // Placeholder tiles hide the footer, so only the tile itself can be tapped.
                    binding.footView.visibility = View.GONE
                    ImageLoader.loadResource(R.drawable.summa_drawable_profile_defalut_bg,binding.imageView)
                }
            }

        }

        override fun onClick(v: View?) {
            if(v == null ) return
            // Dispatch is by view id, so the layout's root_view and foot_view ids must match the
            // views wired in bindData.
            when(v.id){
                R.id.root_view -> {
                    if(mData.isHeader()){
                        onDragListener?.onHeaderClick(mPos)
                    }else{
                        if(mData.isImage()){
                            // An image at position 0 opens the add flow instead of a preview,
                            // matching its camera footer.
                            if(mPos == 0){
                                onDragListener?.onAddClick()
                            }else{
                                CommonUtils.previewImage(mContext,mData.image?.img_url)
                            }

                        }else if(mData.isVideo()){
                            CommonUtils.playVideo(mContext,mData.video?.video_url)
                        }
                    }
                }
                R.id.foot_view ->{
                    // The footer at position 0 adds; on any later tile it asks the listener to
                    // remove that position.
                    if(mPos == 0){
                        onDragListener?.onAddClick()
                    }else{
                        onDragListener?.onRemoveClick(mPos)
                    }
                }
            }
        }

    }

    fun setOnDragListener(l: DragActionListener) {
        this.onDragListener = l
    }
}
