/*
 * Shows a list of feed media items as images, videos or locked covers, with one video player
 * shared by the whole adapter. Data comes in through setRefreshData or addOne into allDatas, and
 * each bind picks a layout from the display style and whether the viewer may see the item. In
 * preview style, binding the item at viewPager2's current page releases the shared player and
 * builds a new SimpleExoPlayer. It also attaches listeners tracked in allPlayerListeners and
 * starts playback, while a timer drives the bottom progress bar. Locked items go through a two-tap
 * unlock then confirm flow that calls payForFeed, and destroy frees the player and timer.
 */
package com.belmenix.summa.ui.feed.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.github.piasy.biv.view.FrescoImageViewFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.util.Util
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.FeedMedia
import com.belmenix.summa.databinding.SummaLayoutFragmentFeedMediaItemBinding
import com.belmenix.summa.ui.media.video.VideoSourceManager
import com.belmenix.summa.ui.promotion.RechargePanel
import io.reactivex.disposables.Disposable
import observer.HttpObserver
import image.ImageLoader
import display.DimenUtils
import common.CheckUtils
import util.DrawableUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.ToastUtils
import me.nereo.multi_image_selector.adapter.MISProgressIndicator

/**
 * context is used for inflation and strings, is cast to Activity when a recharge panel opens, and
 * registers the pause hook when it is a SummaActivity; viewPager2 decides which page counts as
 * current for playback.
 */
class FeedMediaAdapter(
    private var context: Context,
    private var style: DisplayStyle = DisplayStyle.STYLE_FEED_DISPLAY,
    private var viewPager2: ViewPager2? = null
) :
    AvcRecylerAdapter() {

    companion object {
        enum class DisplayStyle {
            STYLE_FEED_DISPLAY,
            STYLE_PREVIEW
        }
    }

    var onPlayerControllerVisibilityChange: (Boolean) -> Unit = {}
    var onMediaClick: (Int, View) -> Unit = { _: Int, _: View -> }
    /**
     * One player for all holders; only a holder bound at viewPager2's current page assigns it,
     * after releasing the one it replaces.
     */
    private var mPlayer: SimpleExoPlayer? = null
    /**
     * Also adapter-wide, so at most one progress timer runs, whichever holder started it.
     */
    private var progressUpdateTimer: Disposable? = null
    private var allDatas: ArrayList<FeedMedia> = ArrayList()
    /**
     * Listeners added to the current player, kept so releasePreviousPlayer can detach them before
     * the player is released.
     */
    private var allPlayerListeners = ArrayList<Player.Listener>()

    /**
     * Pauses only when the player is READY, so a buffering, idle or ended player is left as it is
     * when the activity pauses.
     */
    init {
        if (context is SummaActivity) {
            (context as SummaActivity).addAcLifeCircleCallBack(object : SummaActivity.AcLifeCircleCallBack {
                override fun onPause() {
                    if (mPlayer != null && mPlayer!!.playbackState == Player.STATE_READY) {
                        mPlayer?.playWhenReady = false
                    }
                }
            })
        }
    }

    /**
     * A null media is ignored; a real one triggers a full rebind rather than a single insert.
     */
    fun addOne(media: FeedMedia?) {
        if (media != null) {
            allDatas.add(media)
            notifyDataSetChanged()
        }
    }

    /**
     * Exceptions from stop or release are swallowed so the progress timer is still disposed
     * afterwards.
     */
    fun destroy() {
        try {
            mPlayer?.stop()
            mPlayer?.release()
        } catch (e: Exception) {

        }
        CheckUtils.dispose(progressUpdateTimer)
    }

    /**
     * A null list just empties the adapter.
     */
    fun setRefreshData(list: List<FeedMedia>?) {
        allDatas.clear()
        if (list != null) {
            allDatas.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AvcViewHolder {
        return FeedMediaItemViewHolder(
            SummaLayoutFragmentFeedMediaItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return allDatas.size
    }

    /**
     * 获取当前选中的item
     */
    val selectedItem: FeedMedia?
        get() {
            // Returns null for any negative selectedIndex.
            return if (selectedIndex > -1) allDatas[selectedIndex] else null
        }

    inner class FeedMediaItemViewHolder(private val binding: SummaLayoutFragmentFeedMediaItemBinding) :
        AvcViewHolder(binding.getRoot()), View.OnClickListener {

        lateinit var feedMedia: FeedMedia
        /**
         * Last position bound to this holder; compared on the next bind to tell a recycled holder
         * from a rebind of the same item.
         */
        var mPos: Int = 0
        var imgWidth = 0
        var imgHeight = 0
        /**
         * True while the confirm-payment panel is shown for this holder's item.
         */
        var confirmPay = false

        init {
            if (style == DisplayStyle.STYLE_FEED_DISPLAY) {
                // Feed style loads square covers; if dp2px(24f) returns 72 on a 1080 pixel wide
                // screen, covers load at 1008 by 1008, while preview uses the full screen size.
                imgWidth = DimenUtils.screenWidth() - dp2px(24f)
                imgHeight = imgWidth
            } else {
                imgWidth = DimenUtils.screenWidth()
                imgHeight = DimenUtils.screenHeight()
            }
            binding.imgView.setImageViewFactory(FrescoImageViewFactory())
            binding.imgView.setProgressIndicator(MISProgressIndicator())
            setOnClickListener(this)
        }

        override fun bindData(position: Int) {
            // Clears a pending confirm when the holder now shows another position, so the panel
            // does not carry over to a different item.
            if (this.mPos != position) {
                confirmPay = false
            }
            this.mPos = position
            this.feedMedia = allDatas[position]
            // Without a viewPager2 nothing is ever current, so no player is created.
            val isCurrent = viewPager2 != null && viewPager2?.currentItem == position
            if (isCurrent) {
                // The shared player is released before the style check, so binding the current
                // page drops the old player even when the new item is an image or locked.
                releasePreviousPlayer()
            }
            if (this@FeedMediaAdapter.style == DisplayStyle.STYLE_FEED_DISPLAY) {
                showDisplayMode()
            } else {
                // Items the viewer may not see show the locked cover even in preview style.
                if (!feedMedia.isVisible2Me()) {
                    showDisplayMode()
                } else {
                    binding.coverLay.visibility = View.GONE
                    binding.coverMask.visibility = View.GONE
                    binding.coverBlurMask.visibility = View.GONE
                    if (feedMedia.isVideo()) {
                        binding.videoFlag.visibility = View.VISIBLE
                        binding.imgView.visibility = View.GONE
                        binding.videoLay.visibility = View.VISIBLE
                        // The controller and the thin bottom progress bar swap visibility, and the
                        // callback tells the host whether controls are showing.
                        binding.mediaPlayerView.setControllerVisibilityListener(
                            PlayerControlView.VisibilityListener { visibility: Int ->
                                binding.bottomProgress.visibility =
                                    if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                                onPlayerControllerVisibilityChange(visibility == View.VISIBLE)
                            })
                        binding.mediaPlayerView.controllerAutoShow = false
                        binding.videoFlag.setOnClickListener() {
                            // An ended player is rewound to 0 so tapping the play flag replays
                            // from the start.
                            if (mPlayer != null && mPlayer!!.playbackState == Player.STATE_ENDED) {
                                mPlayer?.seekTo(0)
                            }

                            mPlayer?.playWhenReady = true
                            binding.videoFlag.visibility = View.GONE
                        }
                        binding.mediaPlayerView.hideController()
                        binding.bottomProgress.progress = 0

                        // Pages that are not current show the play flag but get no player of their
                        // own.
                        if (isCurrent) {
                            mPlayer = SimpleExoPlayer.Builder(context).build()
                            binding.mediaPlayerView.player = mPlayer
                            // The leading semicolon stops Kotlin from reading the parenthesised
                            // object as a call on the previous line's result.
                            ;(
                                object : Player.Listener {
                                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                                        // The progress timer runs only while playing, so the bar
                                        // freezes on pause, buffering or end.
                                        if (isPlaying) {
                                            startProgressUpdateTimer()
                                        } else {
                                            CheckUtils.dispose(progressUpdateTimer)
                                        }
                                    }

                                    override fun onPlaybackStateChanged(playbackState: Int) {
                                        if (playbackState == Player.STATE_BUFFERING) {
                                            binding.mediaVideoProgress.visibility = View.VISIBLE
                                        } else {
                                            binding.mediaVideoProgress.visibility = View.GONE
                                            // Idle or ended playback brings the play flag back so
                                            // the user can start again.
                                            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                                                binding.videoFlag.visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                }
                                ).apply {
                                mPlayer?.addListener(this)
                                allPlayerListeners.add(this)


                            }
                            // Playback is requested right after prepare; the player starts once it
                            // reaches READY.
                            prepareVideo()
                            binding.videoFlag.visibility = View.GONE
                            mPlayer?.playWhenReady = true
                        }
                    } else {
                        binding.videoFlag.visibility = View.GONE
                        binding.imgView.visibility = View.VISIBLE
                        binding.videoLay.visibility = View.GONE
                        binding.imgView.showImage(Uri.parse(feedMedia.image?.img_url))
                    }
                }
            }
        }

        override fun onClick(v: View) {
            notifyDataSetChanged()
            onMediaClick(mPos, v)
        }

        /**
         * Sets the bar as a percentage, e.g. position 15000 ms of 60000 ms gives 25; unknown
         * duration (C.TIME_UNSET is negative) or zero skips the update.
         */
        fun onProgressChange() {
            if (mPlayer != null && mPlayer!!.duration > 0) {
                binding.bottomProgress.progress =
                    (mPlayer!!.currentPosition * 100f / mPlayer!!.duration).toInt()
            }
        }

        fun prepareVideo() {
            // A media item without a video URL leaves the player unprepared.
            val playUrl = feedMedia.video?.video_url ?: return
            // The content type is inferred from the URL alone, with no extension hint.
            val type = Util.inferContentType(Uri.parse(playUrl), null)
            // Only plain (non-adaptive) media URLs are played
            if (type == C.TYPE_OTHER) {
                val mediaSource: MediaSource =
                    VideoSourceManager.getInstance().createMediaSource(context, playUrl)
                mPlayer?.setMediaSource(mediaSource)
                mPlayer?.prepare()
            } else {
                "播放媒体资源出错，类型不支持，错误类型：" + type
            }
        }

        /**
         * Listeners are removed before stop so the IDLE state change from stopping does not reach
         * views of the previous binding; any exception during release is swallowed.
         */
        fun releasePreviousPlayer() {
            try {
                allPlayerListeners.forEach { mPlayer?.removeListener(it) }
                allPlayerListeners.clear()
                mPlayer?.stop()
                mPlayer?.release()
            } catch (e: Exception) {

            }

        }

        /**
         * Every overlay is first set to GONE so a recycled holder does not keep the previous
         * item's layers, then the branches below turn on what this item needs.
         */
        fun showDisplayMode() {
            binding.coverLay.visibility = View.VISIBLE
            binding.imgView.visibility = View.GONE
            binding.videoLay.visibility = View.GONE
            binding.videoFlag.visibility = View.GONE
            binding.coverMask.visibility = View.GONE
            binding.coverBlurMask.visibility = View.GONE
            if (feedMedia.isVisible2Me()) {
                ImageLoader.loadImage(
                    feedMedia.displayImageUrl,
                    binding.coverImg,
                    imgWidth,
                    imgHeight
                )
                // Visible items hide the unlock controls; videos show only the play flag over the
                // cover.
                binding.unlockBtnLay.isVisible = false
                binding.unlockConfirmBtnLay.isVisible = false
                binding.unlockViewCount.isVisible = false

                if (feedMedia.isVideo()) {
                    binding.videoFlag.isVisible = true
                }
            } else {
                ImageLoader.loadLockedImage(
                    feedMedia.displayImageUrl,
                    binding.coverImg,
                    imgWidth,
                    imgHeight
                )
                // Second step of unlocking: the unlock button turns INVISIBLE so it keeps its
                // space while the confirm panel and mask show.
                if (confirmPay) {
                    binding.unlockBtnLay.visibility = View.INVISIBLE
                    binding.unlockConfirmBtnLay.isVisible = true
                    binding.unlockViewCount.text =
                        context.getString(R.string.summa_string_view_after_pay)
                    binding.coverMask.visibility = View.VISIBLE
                    binding.payNow.text =
                        context.getString(R.string.summa_string_pay_now_cons, feedMedia.price.toInt())
                    // Tapping the mask cancels the confirm step and rebinds, which brings back the
                    // unlock button.
                    binding.coverMask.setOnClickListener {
                        confirmPay = false
                        notifyDataSetChanged()
                    }
                    if (feedMedia.isVideo()) {
                        binding.coverBlurMask.visibility = View.VISIBLE
                    }
                } else {
                    binding.coverMask.visibility = View.GONE
                    binding.unlockViewCount.isVisible = true
                    binding.unlockBtnLay.isVisible = true
                    binding.unlockConfirmBtnLay.isVisible = false
                    binding.unlockViewCount.text =
                        context.getString(R.string.summa_string_view_count, feedMedia.file_paid_count)
                    if (feedMedia.isVideo()) {
                        binding.unlockBtnImg.setImageResource(R.drawable.summa_drawable_feed_lock_video)
                        binding.coverBlurMask.visibility = View.VISIBLE
                    } else {
                        binding.unlockBtnImg.setImageResource(R.drawable.summa_drawable_feed_lock_img)
                    }
                    binding.unlockNow.text =
                        context.getString(R.string.summa_string_unlock_now_coin, feedMedia.price.toInt())

                    // First tap only flips confirmPay and rebinds the whole adapter, so this
                    // holder redraws with the confirm panel.
                    binding.unlockBtnLay.setOnClickListener {
                        confirmPay = true
                        notifyDataSetChanged()
                    }
                }
                binding.unlockConfirmBtnLay.setOnClickListener {
                    // The loading dialog shown here is dismissed in onEnd.
                    showLoadingDlg(context)
                    val u = this@FeedMediaAdapter

                    CommonUtils.addDisposable(
                        context,
                        SummaApplication.getInstance().getUserApi()
                            .payForFeed(feedMedia.feedx_id, feedMedia.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribeWith(object : HttpObserver<CommonRsp<*>>() {
                                override fun onSuccess(objectCommonRsp: CommonRsp<*>) {
                                    // Code 0 marks the item paid and rebinds so the cover is drawn
                                    // again with the new paid flag.
                                    if (objectCommonRsp.getCode() == 0) {
                                        feedMedia.me_paid = 1
                                        u.notifyDataSetChanged()
                                    } else if (objectCommonRsp.getCode() == 10006) {
                                        RechargePanel(context as Activity, 18).showPanel()
                                    }
                                }

                                override fun onEnd() {
                                    super.onEnd()
                                    u.dismissLoadingDlg(context)
                                }

                                // A failed request shows a generic failure toast in addition to
                                // the base handling.
                                override fun onFailure(msg: String?) {
                                    super.onFailure(msg)
                                    ToastUtils.show(R.string.summa_string_opt_fail)
                                }
                            })
                    )
                }
            }
        }

        private fun startProgressUpdateTimer() {
            // Disposes any running timer first so repeated play events never leave two timers
            // updating the bar.
            CheckUtils.dispose(progressUpdateTimer)
            progressUpdateTimer = DrawableUtils.instance.interval { onProgressChange() }
        }
    }

}
