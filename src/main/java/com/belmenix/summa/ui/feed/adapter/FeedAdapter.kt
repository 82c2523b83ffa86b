/*
 * Backs a RecyclerView list of feed posts, each showing its owner, a media pager with a circle
 * indicator, and actions to call, chat or send a gift. The adapter owns one FeedItem list that the
 * loading methods replace or extend, and each FeedItemViewHolder reads its item from that list by
 * position in bindData. A holder's init reads the adapter's Style once to choose its indicator
 * view and whether the header and footer show, so all holders of one adapter share a layout.
 * Sending a gift first opens a chat box, then a gift picker whose result is sent into that chat as
 * a JSON message.
 */
package com.belmenix.summa.ui.feed.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.auvchat.proto.im.AuvChatbox
import com.belmenix.base.rcv.AvcRecylerAdapter
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.ViewPager2Helper
import com.belmenix.summa.data.ChatGiftSnap
import com.belmenix.summa.data.FeedItem
import com.belmenix.summa.data.Gift
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.data.User
import com.belmenix.summa.databinding.SummaLayoutListItemFeedBinding
import com.belmenix.summa.ui.call.SummaGiftSelectActivity
import com.belmenix.summa.ui.chat.ChatSender
import com.belmenix.summa.ui.feed.MediaPreviewPanelHelper
import com.belmenix.summa.ui.feed.view.FeedCircleNavigator
import image.ImageLoader
import utils.JsonParser
import net.lucode.hackware.magicindicator.MagicIndicator
import display.DimenUtils
import viewext.setPageMarginDp
import viewext.setTextOrGone

/**
 * The context is cast to Activity and SummaActivity in several click paths, so it must be a
 * SummaActivity; screenHeight is only passed on to the media preview panel.
 */
class FeedAdapter(
    private val context: Context,
    private val style: Style = Style.MAIN_PAGE,
    private val screenHeight: Int = DimenUtils.screenHeight()
) : AvcRecylerAdapter() {
    /**
     * The only backing store: getItemCount, bindData and getUserInfo all read this list.
     */
    private val datas = ArrayList<FeedItem>()

    /**
     * Returns the backing list itself rather than a copy, so callers see every later change.
     */
    fun getAllDatas():List<FeedItem> = datas

    /**
     * Set to true in sendGift once a chat box is obtained; nothing in this adapter sets it back to
     * false.
     */
    var giftPanelShow = false

    /**
     * Busy wins over online, so a status that is both busy and online shows the busy icon; a null
     * status shows offline.
     */
    private fun setOnlineStatusView(view: ImageView, onlineStatus: OnlineStatus?) {
        onlineStatus?.let {
            when{
                it.isBusy -> view.setImageResource(R.drawable.summa_drawable_adapter_busy_icon)
                it.isOnline -> view.setImageResource(R.drawable.summa_drawable_adapter_online_icon)
                else -> view.setImageResource(R.drawable.summa_drawable_adapter_offline_icon)
            }
        }?: view.setImageResource(R.drawable.summa_drawable_adapter_offline_icon)

    }

    /**
     * A null item is ignored; otherwise the whole list is redrawn, not just the new row.
     */
    fun addOne(feedItem: FeedItem?) {
        if (feedItem != null) {
            datas.add(feedItem)
            notifyDataSetChanged()
        }
    }

    /**
     * Notifies even when the input is null or empty, so the list redraws anyway.
     */
    fun appendData(feedItem: List<FeedItem>?) {
        if (!feedItem.isNullOrEmpty()) {
            datas.addAll(feedItem)
        }
        notifyDataSetChanged()
    }

    /**
     * Linear scan returning the first item whose owner has this uid, or null when none matches.
     */
    fun getUserInfo(uid: Long): User? {
        datas.forEach {
            if (it.user.uid == uid) {
                return it.user
            }
        }
        return null
    }

    /**
     * A negative selected index yields null.
     */
    fun getSelectedItem(): FeedItem? {
        return if (getSelectedIndex() > -1) {
            datas[getSelectedIndex()]
        } else {
            null
        }
    }

    /**
     * Clearing first means a null list empties the feed instead of keeping the old items.
     */
    fun setRefreshData(list: List<FeedItem>?) {
        datas.clear()
        if (list != null) {
            datas.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AvcViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // bindData runs after the base class has done its own binding.
        holder.bindData(position)
    }

    /**
     * viewType is ignored, so every row uses the same feed item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvcViewHolder {
        return FeedItemViewHolder(
            SummaLayoutListItemFeedBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The holder is itself the row's click listener, registered by setOnClickListener(this) in
     * init.
     */
    inner class FeedItemViewHolder(private val binding: SummaLayoutListItemFeedBinding) :
        AvcViewHolder(binding.root), View.OnClickListener {
        var mPos: Int = 0
        /**
         * Set only in bindData, so calling onClick or sendGift before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var itemBean: FeedItem
        private val feedMediaAdapter: FeedMediaAdapter
        private val indicator: MagicIndicator

        init {

            // Both styles use the same media display style; they differ only in which indicator is
            // used and whether the header and footer are visible.
            when(style){
                Style.MAIN_PAGE -> {
                    feedMediaAdapter = FeedMediaAdapter(
                        context,
                        FeedMediaAdapter.Companion.DisplayStyle.STYLE_FEED_DISPLAY
                    )
                    indicator = binding.feedMediasIndicator
                    binding.feedHead.feedHeadRoot.visibility = View.VISIBLE
                    binding.feedBtm.visibility = View.VISIBLE
                    binding.feedMediasIndicatorProfileBg.visibility = View.GONE
                }
                Style.PROFILE -> {
                    feedMediaAdapter = FeedMediaAdapter(
                        context,
                        FeedMediaAdapter.Companion.DisplayStyle.STYLE_FEED_DISPLAY
                    )
                    indicator = binding.feedMediasIndicatorProfile
                    binding.feedHead.feedHeadRoot.visibility = View.GONE
                    binding.feedBtm.visibility = View.GONE
                    binding.feedMediasIndicatorProfileBg.visibility = View.VISIBLE
                }
            }

            // The lambda reads itemBean when clicked, so a recycled holder previews whatever item
            // it is bound to at that moment.
            feedMediaAdapter.onMediaClick = { position, view ->
                MediaPreviewPanelHelper(context as SummaActivity, screenHeight)
                    .previewFeedMedias(itemBean, position) {
                        sendGift()
                    }
            }
            binding.mediasViewPager.adapter = feedMediaAdapter
            setPageMarginDp(binding.mediasViewPager, dp2px(16f))
            // One navigator is made per holder; bindData later casts it back to
            // FeedCircleNavigator, so it must stay that type.
            FeedCircleNavigator(context).run {
                this.setFollowTouch(false)
                indicator.navigator = this
            }
            ViewPager2Helper.bind(indicator, binding.mediasViewPager);
            setOnClickListener(this)
        }

        /**
         * Online status prefers the app-wide value for this uid and falls back to the user's
         * extend.online_status only when that is null.
         */
        override fun bindData(position: Int) {
            this.mPos = position
            this.itemBean = getAllDatas()[position]
            // Shown here, then hidden again below when there are fewer than two files.
            indicator.visibility = View.VISIBLE
            feedMediaAdapter.setRefreshData(itemBean.files)
            binding.feedTitle.setTextOrGone(itemBean.text)
            binding.feedHead.ownerNameAge.text = itemBean.user.nick_name
            binding.feedHead.ownerCountryName.text = itemBean.user.country?.name
            binding.feedHead.ownerHead.setOnClickListener {
                ActivityLauncher.openUserProfile(context,itemBean.user.uid)
            }
            ImageLoader.load(itemBean.user.country?.icon, binding.feedHead.ownerCountryImg, dp2px(16f), dp2px(16f))
            ImageLoader.load(itemBean.user.avatar_url, binding.feedHead.ownerHead, dp2px(48f), dp2px(48f))
            binding.feedHead.phoneCallPrice.text = itemBean.user.chatPrice.toString()

            // 在线状态更新
            setOnlineStatusView(
                binding.feedHead.onlineView,
                SummaApplication.getInstance().getOnlineStatus(itemBean.user.uid)?:itemBean.user.extend.online_status
            )

            binding.feedHead.phoneCallLay.setOnClickListener {
                ActivityLauncher.startCall(context as Activity, itemBean.user, 18)
            }

            // With 3 files the indicator shows 3 circles; with 1 file it is hidden but the count
            // is still set to 1; with null files it is hidden and the count is 0.
            if (null != itemBean.files) {
                if (itemBean.files!!.size > 1) {
                    indicator.visibility = View.VISIBLE
                } else {
                    indicator.visibility = View.GONE
                }
                val navigator = indicator.navigator as FeedCircleNavigator
                navigator.setCircleCount(itemBean.files!!.size)
            } else {
                indicator.visibility = View.GONE
               val navigator = indicator.navigator as FeedCircleNavigator
                navigator.setCircleCount(0)
            }
            // Redraws the indicator after its circle count has been changed.
            indicator.navigator.notifyDataSetChanged()

            binding.feedSendMsg.setOnClickListener { ActivityLauncher.startChat(context as SummaActivity, itemBean.user.uid) }
            binding.feedSendGift.setOnClickListener { sendGift() }
        }

        /**
         * Redraws the whole list before reporting this row's position and item to the listener.
         */
        override fun onClick(v: View?) {
            notifyDataSetChanged()
            onItemClickListener?.onItemClick(mPos, itemBean)
        }

        /**
         * The gift picker opens only inside the callback that gives back a chat box id, and the
         * chosen gift is sent to that same chat box.
         */
        fun sendGift() {
            ChatSender.openChat(
                context,
                AuvChatbox.CreateChatboxReq.SourceType.FROM_UNKNOWN,
                itemBean.user.uid){ chatboxId ->
                giftPanelShow = true
                SummaGiftSelectActivity.launch(context as SummaActivity,chatboxId){
                    _, resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        val gift = data.getParcelableExtra<Gift>("gift")
                        gift?.let {
                            // The item's owner is the receiver, and the feed type together with
                            // the item id record the post the gift came from.
                            val giftAtt = ChatGiftSnap(
                                8,
                                gift.id,
                                itemBean.user.uid,
                                1,
                                gift.min_duration,
                                gift.max_duration,
                                gift.name,
                                gift.icon,
                                gift.animation_type,
                                gift.animation_url,
                                gift.price,
                                gift.value,
                                giftSourceType = ChatGiftSnap.GIFT_TYPE_FEED,
                                giftSourceId = itemBean.id
                            )
                            // The gift details travel as a JSON string in the message content.
                            ChatSender().sendMessage(chatboxId, 6, null, JsonParser.toJson(giftAtt))
                        }
                    }
                    true
                }
            }
        }
    }
    companion object {
        /**
         * Selected once per adapter through the constructor and read in each holder's init.
         */
        enum class Style {
            MAIN_PAGE,
            PROFILE,
        }
    }
}
