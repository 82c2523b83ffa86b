/*
 * Feeds a RecyclerView with chat messages held in mSnapDataList, a list kept sorted by
 * create_time, and picks a view holder for each row from the snap's numeric type or, for JSON
 * messages, from the parsed category and type. Most holders extend ChatItemBaseHolder, which wraps
 * a shared frame (avatar, time stamp, highlight area) and inflates its type-specific content into
 * itemFrame. The base bindData runs first in each holder, sets snapModel and applies left or right
 * alignment before the subclass fills its own views. refreshDataList, appendDataList and syncList
 * rebuild mediaUrls after changing the list, so the preview screen gets image and video entries in
 * list order. The host screen supplies error retry, calling, scrolling and user lookups through
 * setter-installed lambdas that default to no-ops or identity functions.
 */
package com.belmenix.summa.ui.chat.adapter

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.belmenix.base.BaseApplication
import com.belmenix.pictureservice.view.FCImageView
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaViewHolder
import com.belmenix.summa.data.ChatCallRating
import com.belmenix.summa.data.ChatJsonMessage
import com.belmenix.summa.data.ImageInfo
import com.belmenix.summa.data.Snap
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentImGiftBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentImgBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentLinkBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentPhoneCallBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentPhoneCallRatingBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentStickerBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentTextBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentUnknowBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentVideoBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentVoiceBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatContentWeakMsgBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatFrameBinding
import com.belmenix.summa.databinding.SummaLayoutListItemChatOppizeCardBinding
import com.belmenix.summa.databinding.SummaLayoutListItemSystemNotifyBinding
import com.belmenix.summa.socket.model.ChannelSyncDone
import com.belmenix.summa.ui.SummaPreviewActivity
import com.belmenix.summa.ui.call.SummaGiftPlayerActivity
import com.belmenix.summa.ui.call.SummaRatingsActivity
import com.belmenix.summa.ui.chat.dlg.CommonPopup
import com.belmenix.summa.ui.media.AudioPlayer
import com.belmenix.summa.ui.media.AudioUtils
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.base.CacheManager

import database.DatabaseHolder as SummaDatabaseHolder
import format.TextFormatUtils
import image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import util.DensityUtil
import utils.JsonParser
import com.facebook.drawee.generic.RoundingParams

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.properties.Delegates

import me.nereo.multi_image_selector.bean.MISImageBean

/**
 * The context is passed to ChatBaseRecylerAdapter. mContext, mInflater, dp2px and getColor are
 * used throughout but are not declared in this class. profilePanelStyle defaults to 0 and is not
 * read in this class.
 */
class ChatContentAdapter(
    context: Context,
    val profilePanelStyle: Int = 0
) : ChatBaseRecylerAdapter(context) {

    /**
     * Constants shared by every holder: a corner radius, a grouping interval, the three send
     * states stored in Snap.snap_send_status, and the adapter's own view-type codes.
     */
    companion object {

        /**
         * Corner radius in pixels for Fresco rounding on image, sticker, video and multi-image
         * rows. It is computed once, when the companion object is first used, from the application
         * context.
         */
        val SIZE_12DP = DensityUtil.dp2px(
            BaseApplication.getContext(),
            12f
        ).toFloat()
        /**
         * Measured in whole minutes. hideTheSame hides the avatar of a consecutive message from
         * the same sender only while the truncated gap is at most this value.
         */
        const val ITEM_TIME_INTERVAL = 2

        /**
         * snapSendStatus shows a spinning sending icon for this state. Pending rows are also
         * skipped by getFirstSnapId, getFirstSnapTime and getLastSnapId.
         */
        const val SENDING = 1
        /**
         * Shows the error icon. Tapping it starts the spinner again and calls onErrorClick. Set by
         * updateSnapId when the server id is not positive, and by updateFailSnapId.
         */
        const val SEND_ERROR = 2
        /**
         * The only state that hides the status icon. It is also the only state that lets image,
         * sticker and video rows open the preview or player.
         */
        const val COMPLETED = 0
        /**
         * View-type codes are separate from snap.type. getItemViewType maps, for example,
         * snap.type 1 to 101 and snap.type 0 to 103, and onCreateViewHolder maps them back to
         * holder classes.
         */
        private const val ITEM_VIEW_TYPE_TXT = 101
        private const val ITEM_VIEW_TYPE_IMG = 102
        private const val ITEM_VIEW_TYPE_VIDEO = 103
        private const val ITEM_VIEW_TYPE_STICKER = 105
        private const val ITEM_VIEW_TYPE_OPPIZE_CARD = 141
        private const val ITEM_VIEW_TYPE_WEAK = 100
        private const val ITEM_VIEW_TYPE_JSON_LINK = 110
        private const val ITEM_VIEW_TYPE_JSON_FEED = 111
        private const val ITEM_VIEW_TYPE_JSON_SPACE = 112
        private const val ITEM_VIEW_TYPE_JSON_SYSTEM = 113
        private const val ITEM_VIEW_TYPE_JSON_FOLLOWED = 114
        private const val ITEM_VIEW_TYPE_VOICE = 104
        private const val ITEM_VIEW_TYPE_RED_PACKET = 106
        private const val ITEM_VIEW_TYPE_LOCATION = 107
        /**
         * Codes 131 to 139 are chosen from multi_images.size for snap.type 8. 132 to 139 each
         * inflate a grid layout with that many chat_pic slots. 131 uses the single-image holder
         * instead.
         */
        private const val ITEM_VIEW_TYPE_IMG_1 = 131
        private const val ITEM_VIEW_TYPE_IMG_2 = 132
        private const val ITEM_VIEW_TYPE_IMG_3 = 133
        private const val ITEM_VIEW_TYPE_IMG_4 = 134
        private const val ITEM_VIEW_TYPE_IMG_5 = 135
        private const val ITEM_VIEW_TYPE_IMG_6 = 136
        private const val ITEM_VIEW_TYPE_IMG_7 = 137
        private const val ITEM_VIEW_TYPE_IMG_8 = 138
        private const val ITEM_VIEW_TYPE_IMG_9 = 139
        private const val ITEM_VIEW_TYPE_IM_GIFT = 142 // 礼物消息
        private const val ITEM_VIEW_TYPE_PHONE_CALL = 143 // 电话
        private const val ITEM_VIEW_TYPE_PHONE_CALL_RATING = 144 // 电话结束评分
        /**
         * Fallback for any code or JSON category that has no dedicated holder.
         * onCreateViewHolder's else branch builds the same UnknownHolder for codes it does not
         * list.
         */
        private const val ITEM_VIEW_TYPE_UNKNOWN = 404
    }

    /**
     * Exposes the backing list itself, not a copy, so holders that index dataList see every
     * mutation made through mSnapDataList.
     */
    override val dataList: List<Snap>
        get() = mSnapDataList

    /**
     * When a bound snap's id equals this value, ChatItemBaseHolder flashes the highlight area once
     * and resets it to 0. Setting it again is needed for another flash.
     */
    var highlightSnapId: Long = 0
    /**
     * Set by setLastSnapId. When the snap with this id is deleted and has a predecessor,
     * deleteSnap moves it to the predecessor's id.
     */
    private var lastSnapId: Long = 0
    /**
     * Voice url last started on audioPlayer. Null or empty means nothing is playing, which lets a
     * second tap on the same row act as stop instead of restart.
     */
    private var playAudioUrl: String? = null
    /**
     * Delegates.notNull throws if this is read before assignment. The init block sets it to
     * dp2px(150f) before any holder can call setImages.
     */
    private var minImageWidth: Int by Delegates.notNull()
    /**
     * Default callbacks do nothing. The getNewest* lookups return their second argument, so
     * without a host the stored nickname, head url or role is used unchanged.
     */
    private var onErrorClick: (Snap) -> Unit = { }
    private var onDeleteSnap: (Snap) -> Unit = { }
    private var onAtUser: (Long, String) -> Boolean = { _, _ -> false }
    private var showNewMsg: () -> Unit = { }
    private var getNewestNickname: (Long, String) -> String = { _, b -> b }
    private var getNewestHeadUrl: (Long, String) -> String = { _, b -> b }
    private var getNewestHighestRoleType: (Long, Int) -> Int = { _, b -> b }
    private var replySnap: (Snap) -> Unit = { }
    private var joinSpace: (String, () -> Unit) -> Unit = { _, _ -> }
    private var moveToPosition: (Int) -> Unit = { }
    private var moveToSnap: (Long) -> Unit = { }
    private var onCallPhone: () -> Unit = { }
    /**
     * Voice urls whose download has already started. HashSet.add returns false for a repeat, so
     * rebinding a row or scrolling it back into view does not start a second download of the same
     * file.
     */
    internal val downloadList: HashSet<String> =
        HashSet<String>()
    /**
     * The voice icon of the clip started last. It is shared across holders, so a tap on any voice
     * row can stop the frame animation of whichever row is playing.
     */
    internal var animationView: ImageView? = null
    /**
     * Preview entries rebuilt by mediaUrls(). previewMedias hands the whole list plus a start
     * index to SummaPreviewActivity.
     */
    private val mediaUrls = ArrayList<MISImageBean>()
    /**
     * Backing store for every row. Nearly all paths keep it sorted ascending by create_time.
     * addSendingSnap and the single-add branch of syncList append at the end without sorting.
     */
    internal val mSnapDataList = ArrayList<Snap>()
    /**
     * One player is shared by all voice rows, so starting a clip in one row first has to stop the
     * clip of another.
     */
    var audioPlayer =
        AudioPlayer()

    init {
        // 150 dp converted to pixels. setImages compares a single image's own pixel width against
        // this to decide between a fixed width and MATCH_PARENT.
        minImageWidth = dp2px(150f)
    }

    /**
     * Stops playback only when something is playing. playAudioUrl and animationView keep their
     * values.
     */
    override fun stopAudioPlayer() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop()
        }
    }

    /**
     * Replaces the contents, because addAll clears first, re-sorts, rebuilds mediaUrls, and then
     * redraws every row.
     */
    override fun refreshDataList(models: List<Snap>) {
        addAll(models)
        notifyDataSetChanged()
    }

    /**
     * Empties the rows and redraws. mediaUrls keeps its entries until the next rebuild.
     */
    override fun clearDataList() {
        mSnapDataList.clear()
        notifyDataSetChanged()
    }


    /**
     * Smallest id among COMPLETED snaps. Sending or failed rows are left out because updateSnapId
     * only assigns their server id on success. Returns null when no row is completed. Example:
     * completed ids 40, 12, 57 plus a sending row give 12.
     */
    fun getFirstSnapId(): Long? {
        return mSnapDataList.filter {
            it.snap_send_status == COMPLETED
        }.minByOrNull {
            it.id
        }?.id
    }

    /**
     * Earliest create_time among COMPLETED snaps, or null when none are completed. Pending local
     * rows do not move the lower bound.
     */
    override fun getFirstSnapTime(): Long? {
        return mSnapDataList.filter {
            it.snap_send_status == COMPLETED
        }.minByOrNull {
            it.create_time
        }?.create_time
    }

    /**
     * Largest id among COMPLETED snaps, or null. Example: completed ids 40, 12, 57 give 57.
     */
    fun getLastSnapId(): Long? {
        return mSnapDataList.filter {
            it.snap_send_status == COMPLETED
        }.maxByOrNull {
            it.id
        }?.id
    }

    /**
     * 追加list
     */
    fun appendDataList(list: List<Snap>) {
        // Appends and then re-sorts the whole list. Kotlin's sortBy is stable, so snaps with equal
        // create_time keep the order in which they arrived. The size check only skips sorting a
        // single row.
        mSnapDataList.addAll(list)
        if (mSnapDataList.size > 1) {
            mSnapDataList.sortBy { it.create_time }
        }
        // Rebuilt before the redraw so that a tap on any newly shown media finds its entry.
        mediaUrls()
        notifyDataSetChanged()
    }


    /**
     * 设置数据list，并计算mediaUrls
     */
    private fun addAll(list: List<Snap>) {
        // Shared by refreshDataList. It replaces rather than merges, and it does not notify the
        // adapter; the caller does that.
        mSnapDataList.clear()
        mSnapDataList.addAll(list)
        if (mSnapDataList.size > 1) {
            mSnapDataList.sortBy { it.create_time }
        }
        mediaUrls()
    }

    /**
     * 计算需要预览的图片url集合
     */
    override fun mediaUrls() {
        // Walks rows in list order, so entry order matches screen order. Types 2 and 9 add
        // img_original_url, type 0 adds play_url and cover_url with x set to true, and type 8 adds
        // one entry per image whose id is above 0. Every entry stores the snap id in A. Example:
        // [type 2 id 5, type 1, type 8 with image ids 3, 0, 4] yields three entries: one for snap
        // 5, then two for the type 8 snap.
        mediaUrls.clear()
        var temp: MISImageBean
        for (snap in mSnapDataList) {
            when (snap.type) {
                2, 9 -> {
                    temp = MISImageBean()
                    temp.v = snap.img_original_url
                    temp.A = snap.id
                    mediaUrls.add(temp)
                }
                0 -> {
                    temp = MISImageBean()
                    temp.v = snap.play_url
                    temp.y = snap.cover_url
                    temp.x = true

                    temp.A = snap.id
                    mediaUrls.add(temp)
                }
                8 -> {
                    mediaUrls.addAll(snap.multi_images.filter { it.id > 0 }
                        .map {
                            val missImageBean = MISImageBean()
                            missImageBean.v = it.img_url
                            missImageBean.A = snap.id
                            missImageBean
                        })
                }
            }
        }
    }

    override fun onDestroy() {

    }

    /**
     * The new row is appended at the end without sorting, and mediaUrls is not rebuilt. Its id is
     * only filled in later by updateSnapId.
     */
    override fun addSendingSnap(snap: Snap) {
        mSnapDataList.add(snap)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SummaViewHolder {
        val holder: SummaViewHolder
        // Every holder except the card, weak message and call-rating rows starts from the shared
        // frame binding. Red packet, location, feed, space and followed codes reuse UnknownHolder
        // with the placeholder content.
        holder = when (viewType) {
            ITEM_VIEW_TYPE_TXT -> ChatRoomTextViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_IMG -> ChatRoomImageViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_VIDEO -> ChatRoomVideoViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_VOICE -> ChatRoomVoiceViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_STICKER -> ChatRoomStickerViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_RED_PACKET -> UnknownHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_LOCATION -> UnknownHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_JSON_LINK -> ChatRoomLinkViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_JSON_FEED -> UnknownHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_JSON_SPACE -> UnknownHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_JSON_SYSTEM -> ChatRoomSysNotifyViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_JSON_FOLLOWED -> UnknownHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            // A type 8 snap with one image uses the plain image holder and its single-image
            // layout, not the grid holder.
            ITEM_VIEW_TYPE_IMG_1 -> ChatRoomImageViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            // The grid layout is inflated into the frame's itemFrame. ChatRoomMultiImageViewHolder
            // finds its chat_pic views there.
            ITEM_VIEW_TYPE_IMG_2 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_2,
                    parent
                )
            )
            ITEM_VIEW_TYPE_IMG_3 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_3,
                    parent
                )
            )
            ITEM_VIEW_TYPE_IMG_4 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_4,
                    parent
                )
            )
            ITEM_VIEW_TYPE_IMG_5 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_5,
                    parent
                )
            )
            ITEM_VIEW_TYPE_IMG_6 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_6,
                    parent
                )
            )
            ITEM_VIEW_TYPE_IMG_7 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_7,
                    parent
                )
            )
            ITEM_VIEW_TYPE_IMG_8 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_8,
                    parent
                )
            )
            ITEM_VIEW_TYPE_IMG_9 -> ChatRoomMultiImageViewHolder(
                inflateMultiImageView(
                    R.layout.summa_layout_list_item_chat_content_img_9,
                    parent
                )
            )
            // This binding has no shared frame, so the card gets no avatar, time stamp or
            // left/right alignment from ChatItemBaseHolder.
            ITEM_VIEW_TYPE_OPPIZE_CARD -> ChatRoomOppizeHeadCard(
                SummaLayoutListItemChatOppizeCardBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            // The weak-message layout has no shared frame. The holder draws its own date line.
            ITEM_VIEW_TYPE_WEAK -> ChatRoomWeakMsgViewHolder(
                SummaLayoutListItemChatContentWeakMsgBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_IM_GIFT -> ChatRoomGift(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_PHONE_CALL -> ChatRoomPhoneCallViewHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            // Call ratings use their own layout, not the frame, so avatar and alignment rules do
            // not apply to them.
            ITEM_VIEW_TYPE_PHONE_CALL_RATING -> ChatRoomPhoneCallRating(
                SummaLayoutListItemChatContentPhoneCallRatingBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            ITEM_VIEW_TYPE_UNKNOWN -> UnknownHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
            else -> UnknownHolder(
                SummaLayoutListItemChatFrameBinding.inflate(
                    mInflater,
                    parent,
                    false
                )
            )
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: SummaViewHolder,
        position: Int
    ) {
        // Holders receive only the position and read mSnapDataList themselves. The list must not
        // change between notify and bind.
        holder.bindData(position)
    }

    override fun getItemCount(): Int {
        return mSnapDataList.size
    }

    /**
     * Called for each row by RecyclerView. For snap.type 6 it parses json_content each time it
     * runs. Example: a type 6 snap whose JSON has category 6 and type 3 returns 144, and one with
     * category 6 and type 1 returns 143.
     */
    override fun getItemViewType(position: Int): Int {
        val snap = mSnapDataList[position]
        when (snap.type) {
            1 -> return ITEM_VIEW_TYPE_TXT

            2 -> return ITEM_VIEW_TYPE_IMG

            0 -> return ITEM_VIEW_TYPE_VIDEO

            5 -> return ITEM_VIEW_TYPE_VOICE

            9 -> return ITEM_VIEW_TYPE_STICKER

            7 -> return ITEM_VIEW_TYPE_RED_PACKET

            10 -> return ITEM_VIEW_TYPE_LOCATION

            // JSON messages branch on category: 9 is the system card, 6 is a phone call or rating
            // depending on the inner type, and 8 is a gift. Any other category becomes unknown.
            6 -> {
                val jsonMsg =
                    JsonParser.fromJson(snap.json_content, ChatJsonMessage::class.java)
                when (jsonMsg.category) {
                    9 -> return ITEM_VIEW_TYPE_JSON_SYSTEM

                    6 -> {
                        when (jsonMsg.type) {
                            1, 2 -> return ITEM_VIEW_TYPE_PHONE_CALL
                            3 -> return ITEM_VIEW_TYPE_PHONE_CALL_RATING
                            else -> return ITEM_VIEW_TYPE_UNKNOWN
                        }
                    }
                    8 -> return ITEM_VIEW_TYPE_IM_GIFT

                    else -> return ITEM_VIEW_TYPE_UNKNOWN
                }
            }

            // The grid is chosen by how many images the snap carries. Zero, or more than nine,
            // falls through to the unknown holder, so setImages never sees an empty list.
            8 -> {
                when(snap.multi_images.size) {
                    1 -> return ITEM_VIEW_TYPE_IMG_1
                    2 -> return ITEM_VIEW_TYPE_IMG_2
                    3 -> return ITEM_VIEW_TYPE_IMG_3
                    4 -> return ITEM_VIEW_TYPE_IMG_4
                    5 -> return ITEM_VIEW_TYPE_IMG_5
                    6 -> return ITEM_VIEW_TYPE_IMG_6
                    7 -> return ITEM_VIEW_TYPE_IMG_7
                    8 -> return ITEM_VIEW_TYPE_IMG_8
                    9 -> return ITEM_VIEW_TYPE_IMG_9
                    else -> return ITEM_VIEW_TYPE_UNKNOWN
                }
            }

            -100 -> return ITEM_VIEW_TYPE_OPPIZE_CARD
            // Type 4 is also checked by hideTheSame, which always shows the avatar of a message
            // that follows a type 4 row.
            4 -> return ITEM_VIEW_TYPE_WEAK
        }
        // Reached for any snap.type not listed above.
        return ITEM_VIEW_TYPE_UNKNOWN
    }

    /**
     * Builds the shared frame and then inflates the grid into itemFrame with attachToRoot true.
     * The grid becomes itemFrame's first child, which setMsgStyle aligns and checkImageViewList
     * searches.
     */
    private fun inflateMultiImageView(layoutId: Int, parent: ViewGroup): SummaLayoutListItemChatFrameBinding {
        val binding = SummaLayoutListItemChatFrameBinding.inflate(
            mInflater,
            parent,
            false
        )
        mInflater.inflate(
            layoutId,
            binding.itemFrame,
            true
        )
        return binding
    }

    private fun getDateString(date: Long): String {
        // Day strings use the default locale and time zone. Comparing the formatted strings means
        // two times match whenever they fall on the same calendar day.
        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val dateFmtStr = simpleDateFormat.format(Date(date))

        // 获取当前时间
        val nowCalendar = Calendar.getInstance()
        // Today's string is taken before the calendar is moved back a day. Calendar.add also
        // handles month and year rollover for yesterday.
        val nowCalendarStr = simpleDateFormat.format(Date())

        //获取前一天时间
        nowCalendar.add(Calendar.DATE, -1)
        val yesterday = simpleDateFormat.format(nowCalendar.time)
        // A time on today's date shows the localized today label, one on the previous calendar day
        // shows yesterday, and any other date shows the yyyy.MM.dd text.
        return when (dateFmtStr) {
            nowCalendarStr -> mContext.getString(R.string.summa_string_today)
            yesterday -> mContext.getString(R.string.summa_string_yesterday)
            else -> simpleDateFormat.format(Date(date))
        }
    }

    // 会话消息执行第一个，频道消息执行第二个
    private fun checkTypeDo(snap: Snap, chatboxAction: () -> Unit, channelAction: () -> Unit) {
        // A positive chatbox_id wins even when space and channel ids are also set. If neither
        // condition holds, for example a negative channel_id and no chatbox, neither action runs.
        if (snap.chatbox_id > 0) {
            chatboxAction()
        } else if (snap.space_id >= 0 && snap.channel_id >= 0) {
            channelAction()
        }
    }

    /**
     * Copies as plain text with the label "message". Used only by the copy item that showPopup
     * adds for text rows.
     */
    internal fun copyMessage(context: Context, message: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("message", message))
    }

    // 同一发送者、同一天且间隔不超过ITEM_TIME_INTERVAL分钟时隐藏头像
    private fun hideTheSame(lastSnap: Snap, snap: Snap): Boolean {
        // Checks run in order and any failure shows the avatar. Example: same owner at 10:00:00
        // and 10:02:59 gives diffMin 2, which is not above 2, so the avatar is hidden. At 10:03:00
        // the result is 3 and the avatar is shown.
        if (lastSnap.ownerId != snap.ownerId) {
            return false
        }
        if (!sameDate(lastSnap.create_time, snap.create_time)) {
            return false
        }
        if (diffMin(snap.create_time, lastSnap.create_time) > ITEM_TIME_INTERVAL) {
            return false
        }
        // A previous weak message (type 4), or a previous snap with status 1, always leaves the
        // next avatar visible.
        if (lastSnap.type == 4) {
            return false
        }
        return lastSnap.status != 1
    }

    /**
     * Replaces the current icon with the sending drawable and spins it forever with a linear
     * interpolator. The same view is reused for the error icon.
     */
    private fun loadSenddingAnimation(view: ImageView) {
        val animation = AnimationUtils.loadAnimation(mContext, R.anim.summa_anim_loading_progressbar)
        animation.interpolator = LinearInterpolator()
        animation.repeatCount = Animation.INFINITE
        view.setImageResource(R.drawable.summa_drawable_msg_sending_status_icon)
        view.startAnimation(animation)
        animation.startNow()
    }

    /**
     * Finds the first entry whose v equals url and whose A equals snapId. If none matches,
     * position stays 0 and the preview opens at the first entry.
     */
    private fun previewMedias(url: String, snapId: Long) {
        var position = 0
        for (i in mediaUrls.indices) {
            if (TextUtils.equals(mediaUrls[i].v, url) && mediaUrls[i].A == snapId) {
                position = i
                break
            }
        }
        SummaPreviewActivity.start(mContext, position, mediaUrls)
    }

    /**
     * Callers pass an index found by indexOf, so removeAt stays in range. When rows remain, every
     * later row is rebound because each row's time and avatar visibility depend on the row before
     * it.
     */
    private fun removeItem(position: Int, notify: Boolean) {
        mSnapDataList.removeAt(position)
        if (notify) {
            // Emptying the list takes a full refresh instead of a single removal notice.
            if (mSnapDataList.isEmpty()) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, mSnapDataList.size - position)
            }
        }
    }

    /**
     * Compares year and day-of-year in the default time zone. 23:59 and 00:01 of the next day
     * count as different dates even though they are two minutes apart.
     */
    private fun sameDate(milli1: Long, milli2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = milli1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = milli2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * A null snap, or a status other than the three constants, leaves the view as it was.
     */
    private fun snapSendStatus(snap: Snap?, errorView: ImageView) {
        if (snap == null) {
            return
        }
        when (snap.snap_send_status) {
            COMPLETED -> errorView.visibility = View.GONE
            SENDING -> {
                errorView.visibility = View.VISIBLE
                loadSenddingAnimation(errorView)
            }
            SEND_ERROR -> {
                errorView.setImageResource(R.drawable.summa_svg_icon_chat_send_error)
                errorView.visibility = View.VISIBLE
                // The retry tap first starts the spinner and then calls onErrorClick. The row only
                // shows its new state after it is rebound, for example via updateSnapId or
                // updateFailSnapId.
                errorView.setOnClickListener {
                    loadSenddingAnimation(errorView)
                    onErrorClick(snap)
                }
            }
        }
    }

    /**
     * Integer division truncates toward zero. A 179,999 ms gap gives 2 minutes, and a negative gap
     * gives a negative count.
     */
    private fun diffMin(milli1: Long, milli2: Long): Long {
        return (milli1 - milli2) / 60000L
    }

    /**
     * Clamps width/height into the range 9:16 to 16:9, and falls back to 1 when either side is 0.
     * Example: 1080×2400 gives 0.45, raised to 0.5625; 4000×1000 gives 4, lowered to 1.7777778.
     */
    private fun getImageAspectRatio(width: Float, height: Float): Float {
        var ratio = if (width != 0f && height != 0f) width / height else 1f
        if (ratio < 0.5625f) {
            ratio = 0.5625f
        } else if (ratio > 1.7777778f) {
            ratio = 1.7777778f
        }
        return ratio
    }

    private fun hasManagerChannelPermission(uid: Long): Boolean {
        return false
    }

    /**
     * Shows the time line only when the gap is a full minute or more, in either direction. A 59 s
     * gap hides it and a 60 s gap shows it.
     */
    private fun hideDateTime(lastTime: Long, time: Long): Boolean {
        return Math.abs(lastTime - time) < 60000L
    }

    /**
     * Weak messages do not extend ChatItemBaseHolder. They handle their own date line, using
     * getDateString (today, yesterday or a date) instead of formatChatTime.
     */
    inner class ChatRoomWeakMsgViewHolder(
        private val binding: SummaLayoutListItemChatContentWeakMsgBinding
    ) : SummaViewHolder(binding.root) {
        override fun bindData(index: Int) {
            val item = dataList[index]
            // The first row always shows its date. Later rows hide it when they are within a
            // minute of the previous row.
            if (index == 0) {
                binding.chatWeakDate.visibility = View.VISIBLE
                binding.chatWeakDate.text = getDateString(item.create_time)
            } else {
                val lastItem = dataList[index - 1]
                if (hideDateTime(lastItem.create_time, item.create_time)) {
                    binding.chatWeakDate.visibility = View.GONE
                } else {
                    binding.chatWeakDate.visibility = View.VISIBLE
                    binding.chatWeakDate.text = getDateString(item.create_time)
                }
            }
            // The text is treated as HTML and converted by CommonUtils.fromHtml, so markup in
            // text_content is rendered, not shown literally.
            binding.chatWeakMsg.text = CommonUtils.fromHtml(item.text_content)
        }
    }

    /**
     * Binds the card row that updateOrAppendOppositeUserCard keeps at index 0 as snap.type -100.
     * When oppizeUser is null nothing is set, and a recycled view keeps its earlier values.
     */
    inner class ChatRoomOppizeHeadCard(
        private val binding: SummaLayoutListItemChatOppizeCardBinding
    ) :
        SummaViewHolder(binding.root) {
        override fun bindData(index: Int) {
            val item = dataList[index]
            val oppizeUser = item.oppizeUser
            oppizeUser?.let {
                ImageLoader.loadResized(
                    oppizeUser.avatar_url,
                    binding.chatOppozeCardHead,
                    dp2px(64f),
                    dp2px(64f)
                )
                binding.chatOppozeCardName.text = oppizeUser.nick_name
                // Hidden when the gender is unknown, but the age label is still written, so it is
                // ready if the view becomes visible.
                binding.chatOppozeCardSexAge.visibility =
                    if (oppizeUser.isGenderUnknown) View.GONE else View.VISIBLE
                binding.chatOppozeCardSexAge.setLabel(oppizeUser.age.toString())
                TextFormatUtils.setText(
                    binding.chatOppozeCardSignature,
                    oppizeUser.signature
                )

                binding.chatOppizeRootView.setOnClickListener {
                    ActivityLauncher.openUserProfile(
                        mContext,
                        oppizeUser.uid
                    )
                }

                // Both extend and profile may be null. The like counter appears only for a count
                // above zero.
                val followedCount = oppizeUser.extend?.profile?.followed_count
                if (followedCount != null && followedCount > 0) {
                    binding.likeLayout.visibility = View.VISIBLE
                    binding.likeText.text = followedCount.toString()
                } else {
                    binding.likeLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 通话评分
     */
    inner class ChatRoomPhoneCallRating(
        private val binding: SummaLayoutListItemChatContentPhoneCallRatingBinding
    ) : SummaViewHolder(binding.root) {
        /**
         * Parses json_content on every bind. me here is true when the message's user_id is not the
         * current user. That side sees the consume text and the rate prompt; the user_id side sees
         * the earned text.
         */
        override fun bindData(index: Int) {
            val item = dataList[index]
            val jsonMessage =
                JsonParser.fromJson(item.json_content, ChatJsonMessage::class.java)
            val me =
                !SummaApplication.getApplicationInstance().isCurrentUser(jsonMessage.user_id)
            binding.chatPhoneCallRatingDuration.text = mContext.getString(
                R.string.summa_string_call_duration_xxx,
                TextFormatUtils.formatDuration(jsonMessage.duration.toInt())
            )
            // The same consume value is shown with a consume label for one side and an earned
            // label for the other.
            binding.chatPhoneCallRatingConsume.text =
                if (me) mContext.getString(
                    R.string.summa_string_consume_xxx,
                    jsonMessage.consume.toString()
                )
                else mContext.getString(
                    R.string.summa_string_earned_xxx,
                    jsonMessage.consume.toString()
                )
            // Each bind starts folded and empty, because a recycled row may still show tags from
            // another message.
            binding.chatPhoneCallTags.visibility = View.GONE
            binding.chatPhoneCallTags.removeAllViews()
            // Status 1 shows the stored rating and a fold/unfold toggle. Any other status shows
            // zero stars and either the rate button or the not-rated label.
            if (jsonMessage.status == 1) {
                binding.chatPhoneCallRatingTitle.text =
                    if (me) mContext.getString(R.string.summa_string_thanks_for_rating)
                    else mContext.getString(R.string.summa_string_call_ended)
                binding.chatPhoneCallRatingBar.rating = jsonMessage.rating
                binding.chatPhoneCallRatingBtn.setBackgroundResource(R.drawable.summa_dra_corners24dp_f6f6fa)
                // The fold/unfold label follows the tags' current visibility, which each bind
                // resets to folded.
                if (binding.chatPhoneCallTags.visibility == View.VISIBLE) {
                    binding.chatPhoneCallRatingBtn.text =
                        mContext.getString(R.string.summa_string_fold)
                } else {
                    binding.chatPhoneCallRatingBtn.text =
                        mContext.getString(R.string.summa_string_unfold)
                }
                // Tags are built only when the row is expanded, and the container is cleared first
                // so repeated expanding does not add duplicates. Folding only hides them.
                binding.chatPhoneCallRatingBtn.setOnClickListener {
                    if (binding.chatPhoneCallTags.visibility == View.VISIBLE) {
                        binding.chatPhoneCallTags.visibility = View.GONE
                        binding.chatPhoneCallRatingBtn.text =
                            mContext.getString(R.string.summa_string_unfold)
                    } else {
                        binding.chatPhoneCallTags.visibility = View.VISIBLE
                        binding.chatPhoneCallRatingBtn.text =
                            mContext.getString(R.string.summa_string_fold)
                        binding.chatPhoneCallTags.removeAllViews()
                        jsonMessage.rating_tags?.forEach {
                            val textView = TextView(mContext)
                            // Each tag reads as its name followed by its count, for example
                            // "friendly 3 ".
                            textView.text = "${it.tag} ${it.count} "
                            textView.setBackgroundResource(R.drawable.summa_dra_corners18dp_f6f6f6)
                            textView.setPaddingRelative(dp2px(12f), 0, dp2px(12f), 0)
                            textView.setTextColor(getColor(R.color.b1))
                            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                            textView.textSize = 14f
                            textView.maxLines = 1
                            textView.ellipsize = TextUtils.TruncateAt.END
                            // Uses the row's width at tap time, when it is already laid out, and
                            // leaves 30 dp so long tags end with an ellipsis instead of
                            // overflowing.
                            textView.maxWidth = binding.root.width - dp2px(30f)
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                dp2px(36f)
                            )
                            binding.chatPhoneCallTags.addView(textView, layoutParams)
                        }
                    }
                }
            } else {
                // Not rated yet: the side for which me is true is asked to rate, and the other
                // side only sees that the call ended.
                binding.chatPhoneCallRatingTitle.text = if (me) mContext.getString(R.string.summa_string_call_end_rate_me)
                    else mContext.getString(R.string.summa_string_call_ended)
                binding.chatPhoneCallRatingBar.rating = 0f
                if (me) {
                    binding.chatPhoneCallRatingBtn.setBackgroundResource(R.drawable.summa_dra_corners36dp_graditen_ffd422_ff9b12)
                    binding.chatPhoneCallRatingBtn.text =
                        mContext.getString(R.string.summa_string_ratings)
                    // Re-parses the same JSON as ChatCallRating, adds this snap's id, and opens
                    // the ratings screen with it.
                    binding.chatPhoneCallRatingBtn.setOnClickListener {
                        val callInfo = JsonParser.fromJson(
                            item.json_content,
                            ChatCallRating::class.java
                        )
                        callInfo.snap_id = item.id
                        SummaRatingsActivity.start(mContext, callInfo)
                    }
                } else {
                    // The other side gets no background, a not-rated label and an empty listener.
                    // The empty listener replaces a rate listener left from a recycled row.
                    binding.chatPhoneCallRatingBtn.setBackgroundResource(0)
                    binding.chatPhoneCallRatingBtn.text =
                        mContext.getString(R.string.summa_string_not_ratings)
                    binding.chatPhoneCallRatingBtn.setOnClickListener {  }
                }
            }
        }
    }

    /**
     * 通话记录UI
     */
    inner class ChatRoomPhoneCallViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame when the holder is built, so it becomes itemFrame's first child,
         * which the base setMsgStyle aligns.
         */
        private val binding: SummaLayoutListItemChatContentPhoneCallBinding =
            SummaLayoutListItemChatContentPhoneCallBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bindData(index: Int) {
            super.bindData(index)
            val jsonMessage = JsonParser.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
            // Unlike the rating and gift rows, me here is true when the current user is the
            // message's user_id.
            val me = SummaApplication
                .getApplicationInstance()
                .isCurrentUser(jsonMessage.user_id)
            // Status 1 shows the call length taken from count. Statuses 2 to 4 word the text
            // differently for each side, 5 and 6 share one text for both sides, and anything else
            // reads "Unknown".
            val desc = when(jsonMessage.status) {
                1 -> mContext.getString(R.string.summa_string_duration_xxx,
                    TextFormatUtils.formatDuration(jsonMessage.count)
                )
                2 -> {
                    if (me) mContext.getString(R.string.summa_string_canceled)
                    else mContext.getString(R.string.summa_string_call_canceled)
                }
                3 -> {
                    if (me) mContext.getString(R.string.summa_string_call_declined)
                    else mContext.getString(R.string.summa_string_declined)
                }
                4 -> {
                    if (me) mContext.getString(R.string.summa_string_call_no_response)
                    else mContext.getString(R.string.summa_string_call_missed_call)
                }
                5 -> mContext.getString(R.string.summa_string_busy_line)
                6 -> mContext.getString(R.string.summa_string_call_connect_failed)
                else -> "Unknown"
            }
            binding.chatPhoneCallText.text = desc
            // The me side gets the coloured bubble aligned to the end with a 10 dp margin. The
            // other side gets the white bubble aligned to the start.
            if (me) {
                binding.chatPhoneCallLayout.setBackgroundResource(R.drawable.summa_dra_corners12dp_5a5ada)
                binding.chatPhoneCallText.setTextColor(getColor(R.color.white))
                binding.chatPhoneCallIcon.setImageResource(R.drawable.summa_drawable_ic_chat_detail_call_self)
                val layoutParam = binding.chatPhoneCallLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParam.marginEnd = dp2px(10f)
            } else {
                binding.chatPhoneCallLayout.setBackgroundResource(R.drawable.summa_dra_corners12dp_white)
                binding.chatPhoneCallText.setTextColor(getColor(R.color.b1))
                binding.chatPhoneCallIcon.setImageResource(R.drawable.summa_drawable_ic_chat_detail_call_oppize)
                val layoutParam = binding.chatPhoneCallLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParam.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
            binding.chatPhoneCallLayout.setOnClickListener {
                onCallPhone()
            }
            // Runs after super.bindData already styled the row by snap owner. This second call
            // wins, so call rows align by the JSON user_id.
            setMsgStyle(me)
        }
    }

    inner class ChatRoomGift(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame as its first child, the same as the other frame-based holders.
         */
        private val binding: SummaLayoutListItemChatContentImGiftBinding =
            SummaLayoutListItemChatContentImGiftBinding.inflate(mInflater, baseBinding.itemFrame, true)
        override fun bindData(index: Int) {
            super.bindData(index)
            val jsonMessage = JsonParser.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
            // me is true whenever the current user is not to_uid. That drives the alignment and
            // error-icon side set by setMsgStyle.
            val me = !SummaApplication
                .getApplicationInstance()
                .isCurrentUser(jsonMessage.to_uid)
            ImageLoader.loadResized(jsonMessage.icon, binding.chatImGiftIcon, dp2px(48f), dp2px(48f))
            binding.chatImGiftCost.text = jsonMessage.price.toString()
            setMsgStyle(me)
            snapSendStatus(snapModel, binding.chatImErrorImage)
            val url = jsonMessage.animation_url
            // Opens the gift animation only when animation_url is non-empty. An empty url makes
            // the tap do nothing.
            binding.chatImGiftLayout.setOnClickListener {
                if (!TextUtils.isEmpty(url)) {
                    SummaGiftPlayerActivity.start(mContext, url)
                }
            }
        }

        /**
         * After the base alignment, keeps the error icon on the inner side of the gift bubble,
         * toward the middle of the screen.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (me) {
                val errorImgLayoutParams = binding.chatImErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.END_OF)
                errorImgLayoutParams.addRule(RelativeLayout.START_OF, R.id.chat_im_gift_layout)
            } else {
                val errorImgLayoutParams = binding.chatImErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.START_OF)
                errorImgLayoutParams.addRule(RelativeLayout.END_OF, R.id.chat_im_gift_layout)
            }
        }
    }

    /**
     * 链接消息样式
     */
    inner class ChatRoomLinkViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame. message keeps the last parsed payload so that other code in the
         * holder can read it after binding.
         */
        private val binding: SummaLayoutListItemChatContentLinkBinding =
            SummaLayoutListItemChatContentLinkBinding.inflate(mInflater, baseBinding.itemFrame, true)
        var message: ChatJsonMessage? = null
        /**
         * Falls back to the launcher icon when cover is empty, otherwise loads the cover at 70×70
         * dp. The source line is built from HTML.
         */
        private fun showLinkSnapView(message: ChatJsonMessage) {
            binding.chatShareLinkCenterImg.visibility = View.GONE
            if (TextUtils.isEmpty(message.cover)) {
                ImageLoader.loadResource(
                    R.mipmap.ic_launcher,
                    binding.chatShareLinkHead
                )
            } else {
                ImageLoader.loadResized(
                    message.cover,
                    binding.chatShareLinkHead,
                    dp2px(70f),
                    dp2px(70f)
                )
            }
            binding.chatShareLinkTitle.text = message.title
            binding.chatShareLinkDesc.text = CommonUtils.fromHtml(
                mContext.getString(
                    R.string.summa_string_link_from,
                    message.source
                )
            )
            // Tapping the card opens link_url in the in-app web screen.
            binding.clickerArea.setOnClickListener { v: View? ->
                ActivityLauncher.openWeb(mContext, message.link_url)
            }
        }

        /**
         * Parses json_content on every bind and shows the card only when parsing yields a message.
         */
        override fun bindData(index: Int) {
            super.bindData(index)
            snapModel.let {
                val jsonMessage = JsonParser.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
                val message = jsonMessage.also { this.message = it }
                if (message != null) {
                    this.showLinkSnapView(message)
                    // Posted so the check runs after layout; a TextView reports lineCount 0 before
                    // it is laid out. A non-empty title that fits on one line is then rewritten
                    // through the multi-line template.
                    binding.chatShareLinkTitle.post {
                        if (!TextUtils.isEmpty(message.title) && binding.chatShareLinkTitle.lineCount == 1) {
                            binding.chatShareLinkTitle.text = CommonUtils.fromHtml(
                                mContext.getString(
                                    R.string.summa_string_multi_line,
                                    message.title
                                )
                            )
                        }
                    }
                    // showPopup offers copy only for snap.type 1. For a link it returns false, so
                    // the long press is not consumed.
                    binding.clickerArea.setOnLongClickListener { view: View? ->
                        showPopup(
                            snapModel,
                            binding.chatShareLinkRootLayout
                        )
                    }
                }
            }
        }

        /**
         * Own links use the bubble drawable without the bottom-right curve and align to the end.
         * Others use the mirrored drawable and align to the start.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (me) {
                binding.chatShareLinkRootLayout.setBackgroundResource(R.drawable.summa_dra_corners20dp_white_except_right_bottom_stroke_6d)
                val linkLayoutParams = binding.chatShareLinkRootLayout.layoutParams as RelativeLayout.LayoutParams
                linkLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                linkLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            } else {
                binding.chatShareLinkRootLayout.setBackgroundResource(R.drawable.summa_dra_corners20dp_white_except_left_bottom_stroke_6d)
                val linkLayoutParams = binding.chatShareLinkRootLayout.layoutParams as RelativeLayout.LayoutParams
                linkLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                linkLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            }
        }

    }

    inner class ChatRoomStickerViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame as its first child.
         */
        private val binding: SummaLayoutListItemChatContentStickerBinding =
            SummaLayoutListItemChatContentStickerBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bindData(index: Int) {
            super.bindData(index)
            // For the current user's own stickers, a cached url stored under
            // "cache_url_sticker_image" plus the hash of the original url is used instead, when
            // that value is non-empty.
            var original = snapModel.img_original_url
            if (snapModel.ownerId == SummaApplication.getInstance().uid) {
                val cachedUrl = CacheManager
                    .getInstance(mContext)
                    .getString("cache_url_sticker_image"
                        + original.hashCode()
                    )
                if (!TextUtils.isEmpty(cachedUrl)) {
                    original = cachedUrl
                }
            }
            val stickerWidth = snapModel.img_width
            val stickerHeight = snapModel.img_height
            // Float division: an img_height of 0 gives Infinity, or NaN when both are 0, instead
            // of throwing.
            val stickerRatio = stickerWidth.toFloat() / stickerHeight
            binding.chatSticker.setAspectRatio(stickerRatio)
            // The tag holds the url last loaded into this view. Rebinding the same sticker skips
            // the reload, while a missing, empty or different tag triggers loading at the snap's
            // own pixel size.
            val stickerImgTag = binding.chatSticker.tag
            if (stickerImgTag == null || TextUtils.isEmpty(stickerImgTag.toString())
                || original != stickerImgTag) {
                ImageLoader.loadResized(
                    original,
                    binding.chatSticker,
                    snapModel.img_width,
                    snapModel.img_height
                )
                binding.chatSticker.tag = original
            }
            // Preview is allowed only once sending has completed, and uses img_original_url, which
            // is the value mediaUrls stored for type 9.
            binding.chatSticker.setOnClickListener { view: View? ->
                if (snapModel.snap_send_status == ChatContentAdapter.COMPLETED
                ) {
                    previewMedias(
                        snapModel.img_original_url,
                        snapModel.id
                    )
                }
            }
            binding.chatSticker.setOnLongClickListener { view: View? ->
                showPopup(
                    snapModel,
                    binding.chatSticker
                )
            }
        }

        /**
         * Own and other stickers both get 12 dp on all four corners. Only the base alignment
         * differs between them.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (me) {
                val hierarchy = binding.chatSticker.hierarchy
                hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP
                    )
                )
            } else {
                val hierarchy = binding.chatSticker.hierarchy
                hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP
                    )
                )
            }
        }

    }

    inner class ChatRoomTextViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame as its first child.
         */
        private val binding: SummaLayoutListItemChatContentTextBinding =
            SummaLayoutListItemChatContentTextBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bindData(index: Int) {
            super.bindData(index)
            // The text is parsed as HTML, and only the first link span decides what a tap on the
            // bubble does.
            val str = snapModel.text_content
            val htmlStr: Spanned = CommonUtils.fromHtml(str)
            val urlSpans = htmlStr.getSpans(
                0,
                htmlStr.length,
                URLSpan::class.java
            )
            if (urlSpans != null && urlSpans.isNotEmpty()) {
                val url = urlSpans[0].url
                val uri = Uri.parse(url)
                // Example: a link with host user-profile and uid=42 makes a tap open profile 42.
                // uid=abc fails toLongOrNull and gives a no-op listener.
                val atId = uri.getQueryParameter("uid")?.toLongOrNull()
                if (TextUtils.equals(
                        uri.host,
                        "user-profile"
                    ) && atId != null)
                    binding.chatText.setOnClickListener { ActivityLauncher.openUserProfile(mContext, atId) }
                else binding.chatText.setOnClickListener { }
            } else binding.chatText.setOnClickListener { }
            binding.chatText.text = htmlStr
            // Long press offers copy, which casts chatText to TextView and copies its visible
            // text, not the raw HTML.
            binding.chatText.setOnLongClickListener { showPopup(snapModel, binding.chatText) }
            snapSendStatus(snapModel, binding.chatTextErrorImage)
        }

        /**
         * Own text uses the coloured bubble aligned to the end with the error icon on its start
         * side. Others get the translucent bubble aligned to the start with the icon after it.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (me) {
                binding.chatText.setBackgroundResource(R.drawable.summa_dra_corners12dp_5a5ada)
                binding.chatText.setTextColor(getColor(R.color.white))
                val textLayouParam =
                    binding.chatText.layoutParams as RelativeLayout.LayoutParams
                textLayouParam.removeRule(RelativeLayout.ALIGN_PARENT_START)
                textLayouParam.addRule(RelativeLayout.ALIGN_PARENT_END)

                val errorImgLayoutParams =
                    binding.chatTextErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.END_OF)
                errorImgLayoutParams.addRule(RelativeLayout.START_OF, R.id.chat_text)
            } else {
                binding.chatText.setBackgroundResource(R.drawable.summa_dra_corners12dp_white10p)
                binding.chatText.setTextColor(getColor(R.color.white))
                val textLayouParam =
                    binding.chatText.layoutParams as RelativeLayout.LayoutParams
                textLayouParam.removeRule(RelativeLayout.ALIGN_PARENT_END)
                textLayouParam.addRule(RelativeLayout.ALIGN_PARENT_START)

                val errorImgLayoutParams =
                    binding.chatTextErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.START_OF)
                errorImgLayoutParams.addRule(RelativeLayout.END_OF, R.id.chat_text)
            }
        }

    }

    inner class ChatRoomSysNotifyViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {

        /**
         * Inflated into itemFrame as its first child.
         */
        private val binding: SummaLayoutListItemSystemNotifyBinding =
            SummaLayoutListItemSystemNotifyBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bindData(index: Int) {
            super.bindData(index)
            val jsonMessage = JsonParser.fromJson(snapModel.json_content, ChatJsonMessage::class.java)
            // An empty cover loads the launcher icon. Otherwise the cover is loaded at 288×168 dp.
            val cover = jsonMessage.cover
            if (TextUtils.isEmpty(cover)) {
                ImageLoader.loadResource(
                    R.mipmap.ic_launcher,
                    binding.systemCover
                )
            } else {
                ImageLoader.loadResized(
                    cover,
                    binding.systemCover,
                    dp2px(288f),
                    dp2px(168f)
                )
            }
            // Empty content hides the text view, and any other content shows it.
            val content = jsonMessage.content
            if (TextUtils.isEmpty(content)) {
                binding.systemContent.visibility = View.GONE
            } else {
                binding.systemContent.visibility = View.VISIBLE
                binding.systemContent.text = content
            }
            // With an empty link the root still gets an empty listener, which replaces a listener
            // left by a recycled row.
            val link = jsonMessage.link_url
            if (TextUtils.isEmpty(link)) {
                binding.root.setOnClickListener { v: View? -> }
            } else {
                // Opens link_url through openWeb whether or not it starts with http.
                binding.root.setOnClickListener { v: View? ->
                    if (link.startsWith("http")) {
                        ActivityLauncher.openWeb(mContext, link)
                    } else {
                        ActivityLauncher.openWeb(mContext, link)
                    }
                }
            }
        }

    }

    inner class ChatRoomVoiceViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame as its first child.
         */
        val binding: SummaLayoutListItemChatContentVoiceBinding =
            SummaLayoutListItemChatContentVoiceBinding.inflate(mInflater, baseBinding.itemFrame, true)

        /**
         * Pulses alpha between 1.0 and 0.4 once per second, reversing forever. It marks a clip
         * that is still sending or downloading.
         */
        private fun startAlphaAnimation(view: View) {
            val alphaAnimation = AlphaAnimation(1.0f, 0.4f)
            alphaAnimation.duration = 1000
            alphaAnimation.fillAfter = true
            alphaAnimation.fillBefore = true
            alphaAnimation.repeatMode = Animation.REVERSE
            alphaAnimation.repeatCount = Animation.INFINITE
            view.startAnimation(alphaAnimation)
        }

        override fun bindData(index: Int) {
            super.bindData(index)
            // Bubble width is 80 dp plus 2.5 dp per second. Example: 10 s gives 105 dp and 60 s
            // gives 230 dp. A duration of 0 keeps whatever width the recycled view had.
            if (snapModel.voice_duration > 0) {
                val layoutParams = binding.chatVoiceLayout.layoutParams
                val extraWidthDp: Double = snapModel.voice_duration * 2.5
                layoutParams.width = DensityUtil.dp2px(
                    mContext,
                    (extraWidthDp + 80f).toFloat()
                )
                binding.chatVoiceLayout.layoutParams = layoutParams
            }
            // Own clips use white time text and the own play icon, others use dark text and the
            // other icon.
            val me = snapModel.ownerId == SummaApplication.getInstance().user2.uid
            if (me) {
                binding.chatVoiceTimeLength.setTextColor(
                    mContext.resources.getColor(
                        R.color.white
                    )
                )
                binding.chatVoiceIcon.setBackgroundResource(R.drawable.summa_svg_chat_voice_play_3_normal)
            } else {
                binding.chatVoiceTimeLength.setTextColor(
                    mContext.resources.getColor(
                        R.color.summa_color_1A1A1A
                    )
                )
                binding.chatVoiceIcon.setBackgroundResource(R.drawable.summa_svg_chat_voice_play_3_other_normal)
            }
            // The tip starts hidden. It is shown only for other people's clips in a chatbox
            // conversation, and a tap on the bubble hides it again.
            binding.chatVoiceTips.visibility = View.GONE
            if (snapModel.ownerId != SummaApplication.getInstance().user2.uid)
                checkTypeDo(
                    snapModel,
                    { binding.chatVoiceTips.visibility = View.VISIBLE },
                    { }
                )
            else binding.chatVoiceTips.visibility = View.GONE
            val voiceUrl = snapModel.voice_url
            val duration = snapModel.voice_duration
            binding.chatVoiceTimeLength.text = mContext.getString(R.string.summa_string_voice_second, duration)
            // Static display needs both a completed send and a local file. Otherwise the bubble
            // pulses and the time and icon are hidden until a rebind finds the file.
            if (snapModel.snap_send_status == COMPLETED
                && AudioUtils.isDownloaded(voiceUrl)) {
                binding.chatVoiceLayout.clearAnimation()
                binding.chatVoiceTimeLength.visibility = View.VISIBLE
                binding.chatVoiceIcon.visibility = View.VISIBLE
            } else {//其他加载情况
                val alphaLayout = binding!!.chatVoiceLayout
                startAlphaAnimation(alphaLayout)
                binding!!.chatVoiceTimeLength.visibility = View.GONE
                binding!!.chatVoiceIcon.visibility = View.GONE
            }

            // Missing files are fetched to AudioUtils.getLocalPath. downloadList.add guards
            // against a second request, and the result is observed on the main thread by
            // VoiceDownloadListener.
            if (!AudioUtils.isDownloaded(voiceUrl)) {
                val file = File(
                    AudioUtils.getLocalPath(voiceUrl)
                )
                if (downloadList.add(voiceUrl)) {
                    AudioUtils
                        .download(voiceUrl, file)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VoiceDownloadListener(this@ChatContentAdapter, voiceUrl, file))
                }

            }

            // The tip is hidden and the snap is marked read in the database first, so this happens
            // even when the tap is then ignored for a missing file.
            binding.chatVoiceLayout.setOnClickListener(View.OnClickListener {
                binding.chatVoiceTips.visibility = View.GONE
                SummaDatabaseHolder.getInstance().markRead(snapModel.id)
                if (!AudioUtils.isDownloaded(snapModel.voice_url)) { //等待下载完成
                    return@OnClickListener
                }
                // If any clip is playing, its animation on the shared animationView and the player
                // are stopped, and this row's icon is reset.
                if (audioPlayer.isPlaying()) { //播放中
                    if (animationView != null && animationView!!.background is AnimationDrawable) {
                        val drawableAnimation = animationView!!.background as AnimationDrawable
                        if (drawableAnimation.isRunning) {
                            drawableAnimation.stop()
                        }
                        animationView!!.clearAnimation()
                    }
                    audioPlayer.stop()
                    if (me) {
                        binding!!.chatVoiceIcon.setBackgroundResource(R.drawable.summa_svg_chat_voice_play_3_normal)
                    } else {
                        binding!!.chatVoiceIcon.setBackgroundResource(R.drawable.summa_svg_chat_voice_play_3_other_normal)
                    }
                    //正播放歌曲再次播放同样一首--单停单开
                    if (playAudioUrl == voiceUrl) {
                        playAudioUrl = ""
                        return@OnClickListener
                    }
                }

                //准备播放当前做其它歌曲
                if (TextUtils.isEmpty(playAudioUrl) || playAudioUrl != voiceUrl) {
                    // Picks the animated drawable for this side and starts it when the background
                    // really is an AnimationDrawable.
                    var voiceAnimation: AnimationDrawable? = null
                    if (me) {
                        binding!!.chatVoiceIcon.setBackgroundResource(R.drawable.summa_dra_chat_play_voice_animation)
                    } else {
                        binding!!.chatVoiceIcon.setBackgroundResource(R.drawable.summa_dra_chat_play_voice_animation_other)
                    }
                    if (binding!!.chatVoiceIcon.background is AnimationDrawable) {
                        voiceAnimation = binding!!.chatVoiceIcon.background as AnimationDrawable
                        voiceAnimation.start()
                    }
                    // Remembered so the next tap on any voice row can stop this animation.
                    animationView = binding!!.chatVoiceIcon
                    // On completion the player and this row's animation stop, the static icon
                    // returns, and playAudioUrl is cleared, so the next tap plays from the start.
                    audioPlayer.play(voiceUrl).setOnCompletionListener { mp: MediaPlayer ->
                        audioPlayer.stop()
                        val runningAnimation = voiceAnimation
                        if (runningAnimation != null && runningAnimation.isRunning) {
                            runningAnimation.stop()
                        }
                        binding!!.chatVoiceIcon.clearAnimation()
                        if (me) {
                            binding!!.chatVoiceIcon.setBackgroundResource(R.drawable.summa_svg_chat_voice_play_3_normal)
                        } else {
                            binding!!.chatVoiceIcon.setBackgroundResource(R.drawable.summa_svg_chat_voice_play_3_other_normal)
                        }
                        playAudioUrl = null // 播放停止
                    }
                    // Recorded after play is requested. The next tap compares against this value
                    // to choose between stop and switch.
                    playAudioUrl = voiceUrl
                }
            })
            // Long press calls showPopup, which shows no menu for voice snaps and returns false.
            binding.chatVoiceLayout.setOnLongClickListener { showPopup(snapModel, binding.chatVoiceLayout) }
            snapSendStatus(snapModel, binding.chatVoiceErrorImage)
        }

        /**
         * Mirrors the bubble for each side. Own clips align to the end with the icon flipped 180°
         * and the time on the start side. Others align to the start with the time and tip after
         * the bubble.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (me) {
                binding.chatVoiceLayout.setBackgroundResource(R.drawable.summa_dra_corners12dp_5a5ada)
                val voiceLayoutParams = binding.chatVoiceLayout.layoutParams as RelativeLayout.LayoutParams
                voiceLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                voiceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                binding.chatVoiceIcon.rotation = 180f
                val voiceIconLayoutParams = binding.chatVoiceIcon.layoutParams as RelativeLayout.LayoutParams
                voiceIconLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                voiceIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val voiceTimeLengthLayout =
                    binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                voiceTimeLengthLayout.removeRule(RelativeLayout.ALIGN_PARENT_END)
                voiceTimeLengthLayout.addRule(RelativeLayout.ALIGN_PARENT_START)
                val voiceTimeLengthLayoutParams =
                    binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                voiceTimeLengthLayoutParams.removeRule(RelativeLayout.END_OF)
                voiceTimeLengthLayoutParams.addRule(RelativeLayout.START_OF, R.id.chat_voice_layout)
                val errorImgLayoutParams =
                    binding.chatVoiceErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.END_OF)
                errorImgLayoutParams.addRule(RelativeLayout.START_OF, R.id.chat_voice_tips)
            } else {
                binding.chatVoiceLayout.setBackgroundResource(R.drawable.summa_dra_corners12dp_white)
                val voiceLayoutParams = binding.chatVoiceLayout.layoutParams as RelativeLayout.LayoutParams
                voiceLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                voiceLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                binding.chatVoiceIcon.rotation = 0f
                val voiceIconLayoutParams = binding.chatVoiceIcon.layoutParams as RelativeLayout.LayoutParams
                voiceIconLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                voiceIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val voiceTimeLengthLayout =
                    binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                voiceTimeLengthLayout.removeRule(RelativeLayout.ALIGN_PARENT_START)
                voiceTimeLengthLayout.addRule(RelativeLayout.ALIGN_PARENT_END)
                val voiceTimeLengthLayoutParams =
                    binding.chatVoiceTimeLength.layoutParams as RelativeLayout.LayoutParams
                voiceTimeLengthLayoutParams.removeRule(RelativeLayout.START_OF)
                voiceTimeLengthLayoutParams.addRule(RelativeLayout.END_OF, R.id.chat_voice_layout)

                val voiceTipsLayoutParams =
                    binding.chatVoiceTips.layoutParams as RelativeLayout.LayoutParams
                voiceTipsLayoutParams.removeRule(RelativeLayout.START_OF)
                voiceTipsLayoutParams.addRule(RelativeLayout.END_OF, R.id.chat_voice_layout)
                val errorImgLayoutParams =
                    binding.chatVoiceErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.START_OF)
                errorImgLayoutParams.addRule(RelativeLayout.END_OF, R.id.chat_voice_tips)
            }
        }
    }

    inner class ChatRoomImageViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame as its first child.
         */
        private val binding: SummaLayoutListItemChatContentImgBinding =
            SummaLayoutListItemChatContentImgBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bindData(index: Int) {
            super.bindData(index)
            val imgPath = if (TextUtils.isEmpty(snapModel!!.text_content)) { //无缓存全部用img_original_url
                snapModel!!.img_original_url
            } else { //缓存不为空,有缓存以缓存为准，没有以img_original_url为准
                if (File(snapModel!!.text_content).exists()) {
                    snapModel!!.text_content
                } else {
                    snapModel!!.img_original_url
                }
            }
            // The path, not the snap, is stored in the tag, so the load below is tied to this
            // bind's chosen source.
            binding.chatImage.tag = imgPath

            // adjustWH turns the stored pixel size into the on-screen width and height. The aspect
            // ratio passed to the view is clamped by getImageAspectRatio.
            val size = adjustWH(snapModel!!.img_width, snapModel!!.img_height)
            val width = size.first
            val height = size.second
            binding!!.chatImage.setAspectRatio(getImageAspectRatio(width.toFloat(), height.toFloat()))
            val layoutParams = binding.chatImage.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = height
            binding.chatImage.layoutParams = layoutParams
            // http or https paths load resized to the computed box, and other paths load from
            // local storage. An empty path shows the default image icon.
            if (!TextUtils.isEmpty(imgPath) && binding.chatImage.tag == imgPath) {
                if (imgPath.startsWith("http://") || imgPath.startsWith("https://")) {
                    ImageLoader.loadResized(
                        imgPath,
                        binding.chatImage,
                        width,
                        height
                    )
                } else {
                    ImageLoader.loadLocal(imgPath, binding.chatImage)
                }
            } else {
                ImageLoader.loadResource(
                    R.drawable.summa_svg_icon_chat_default_image,
                    binding.chatImage
                )
            }
            // Re-applies the style by owner after the layout params were replaced above, so the
            // margins and alignment rules are set on the current params.
            setMsgStyle(snapModel!!.ownerId == SummaApplication.getInstance().user2.uid)
            // Preview is allowed only after a completed send, and uses img_original_url, which
            // matches the entry that mediaUrls stored for this snap.
            binding!!.chatImage.setOnClickListener { view: View? ->
                if (snapModel!!.snap_send_status == COMPLETED
                ) {
                    previewMedias(snapModel!!.img_original_url, snapModel!!.id)
                }
            }
            binding!!.chatImage.setOnLongClickListener { view: View? ->
                showPopup(
                    snapModel!!,
                    binding!!.chatImage
                )
            }
            snapSendStatus(snapModel!!, binding!!.chatImgErrorImage)
        }

        /**
         * Both sides get 12 dp corners, 8 dp side margins and a 5 dp top margin. Only the
         * alignment and the side of the error icon change.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (me) {
                val hierarchy = binding!!.chatImage.hierarchy
                hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP
                    )
                )
                val size8Dp = dp2px(8f)
                val size5Dp = dp2px(5f)
                val imgContentLayoutParams =
                    binding!!.chatImage.layoutParams as RelativeLayout.LayoutParams
                imgContentLayoutParams.marginStart = size8Dp
                imgContentLayoutParams.marginEnd = size8Dp
                imgContentLayoutParams.topMargin = size5Dp
                imgContentLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                imgContentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)

                val errorImgLayoutParams =
                    binding!!.chatImgErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.END_OF)
                errorImgLayoutParams.addRule(RelativeLayout.START_OF, R.id.chat_image)
            } else {
                val hierarchy = binding!!.chatImage.hierarchy
                hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP
                    )
                )
                val size8Dp = dp2px(8f)
                val size5Dp = dp2px(5f)
                val imgContentLayoutParams =
                    binding!!.chatImage.layoutParams as RelativeLayout.LayoutParams
                imgContentLayoutParams.marginEnd = size8Dp
                imgContentLayoutParams.marginStart = size8Dp
                imgContentLayoutParams.topMargin = size5Dp
                imgContentLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                imgContentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val errorImgLayoutParams =
                    binding!!.chatImgErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.START_OF)
                errorImgLayoutParams.addRule(RelativeLayout.END_OF, R.id.chat_image)
            }
        }

    }

    inner class ChatRoomMultiImageViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Refilled on every bind, because the grid layout is fixed per view type and the base
         * styling reads its size.
         */
        private var imgViewList: ArrayList<FCImageView> = arrayListOf()

        // 按chat_pic_1到chat_pic_9的id依次查找图片控件
        private fun checkImageViewList(list: ArrayList<FCImageView>, view: View) {
            // Only fills an empty list. getIdentifier returns 0 for a name that does not exist,
            // findViewById then gives null, and the lookup stops. A three-slot layout therefore
            // yields three views.
            if (list.isEmpty()) {
                for (index in 1..9) {
                    val iv = view.findViewById<FCImageView>(
                        mContext.resources.getIdentifier(
                            "chat_pic_$index",
                            "id",
                            mContext.applicationContext.packageName
                        )
                    ) ?: return
                    list.add(iv)
                }
            }
        }

        override fun bindData(index: Int) {
            imgViewList.clear()
            // Must run before super.bindData, because the base bindData calls setMsgStyle, which
            // rounds corners according to imgViewList.size.
            checkImageViewList(imgViewList, baseBinding.itemFrame)
            super.bindData(index)
            // Image and slot counts agree because getItemViewType chose the layout from
            // multi_images.size. Preview is enabled for every tile.
            setImages(
                snapModel.id,
                snapModel.multi_images,
                imgViewList,
                true
            )
            // Every tile anchors the popup on the whole frame. For type 8 showPopup adds no items
            // and returns false.
            imgViewList.forEach {
                it.setOnLongClickListener { showPopup(snapModel, baseBinding.itemFrame) }
            }
        }

        /**
         * Fresco's fromCornersRadii takes top-left, top-right, bottom-right and bottom-left in
         * that order. Indices follow chat_pic_1 to chat_pic_9.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (imgViewList.isEmpty()) return
            when (imgViewList.size) {
                // One image: the corner on the sender's side at the bottom stays square. Own
                // messages keep bottom-right square and others keep bottom-left square.
                1 -> {
                    if (me) {
                        imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, SIZE_12DP, 0f, SIZE_12DP))
                    } else {
                        imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, SIZE_12DP, SIZE_12DP, 0f))
                    }
                }
                // From here on, tiles 0 and 1 (or 0 and 2) round the outer top corners, and one
                // bottom-row tile rounds the outer bottom corner; which tile it is depends on me.
                2 -> {
                    if (me) {
                        imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, SIZE_12DP))
                        imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, 0f, 0f))
                    } else {
                        imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                        imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, SIZE_12DP, 0f))
                    }
                }
                3 -> {
                    if (me) {
                        imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, SIZE_12DP))
                        imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, SIZE_12DP, 0f))
                    } else {
                        imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                        imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, SIZE_12DP, 0f))
                    }
                }
                4 -> {
                    imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                    imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, 0f, 0f))
                    if (me) {
                        imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, SIZE_12DP))
                        imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, SIZE_12DP, 0f))
                    }
                }
                5 -> {
                    imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                    imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, 0f, 0f))
                    imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (me) {
                        imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, SIZE_12DP))
                        imgViewList[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, SIZE_12DP, 0f))
                    }
                }
                6 -> {
                    imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                    imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, 0f, 0f))
                    imgViewList[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (me) {
                        imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, SIZE_12DP))
                        imgViewList[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, SIZE_12DP, 0f))
                    }
                }
                7 -> {
                    imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                    imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, 0f, 0f))
                    imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (me) {
                        imgViewList[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, SIZE_12DP))
                        imgViewList[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        imgViewList[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, SIZE_12DP, 0f))
                    }
                }
                8 -> {
                    imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                    imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, 0f, 0f))
                    imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (me) {
                        imgViewList[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, SIZE_12DP))
                        imgViewList[7].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        imgViewList[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[7].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, SIZE_12DP, 0f))
                    }
                }
                9 -> {
                    imgViewList[0].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(SIZE_12DP, 0f, 0f, 0f))
                    imgViewList[1].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[2].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, SIZE_12DP, 0f, 0f))
                    imgViewList[3].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[4].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[5].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    imgViewList[7].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    if (me) {
                        imgViewList[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, SIZE_12DP))
                        imgViewList[8].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                    } else {
                        imgViewList[6].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, 0f, 0f))
                        imgViewList[8].hierarchy.setRoundingParams(RoundingParams.fromCornersRadii(0f, 0f, SIZE_12DP, 0f))
                    }
                }
            }
        }
    }

    inner class ChatRoomVideoViewHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        /**
         * Inflated into itemFrame as its first child.
         */
        private val binding: SummaLayoutListItemChatContentVideoBinding =
            SummaLayoutListItemChatContentVideoBinding.inflate(mInflater, baseBinding.itemFrame, true)
        override fun bindData(index: Int) {
            super.bindData(index)
            val coverUrl = snapModel.cover_url
            binding.chatVideoCover.tag = coverUrl

            // The same sizing as image rows. The cover gets adjustWH's box and a clamped aspect
            // ratio, set on ConstraintLayout params.
            val size = adjustWH(snapModel.img_width, snapModel.img_height)
            val width = size.first
            val height = size.second
            binding.chatVideoCover.setAspectRatio(getImageAspectRatio(width.toFloat(), height.toFloat()))

            val layoutParams = binding.chatVideoCover.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = height
            binding.chatVideoCover.layoutParams = layoutParams
            // Remote covers load at full size. Local paths and empty values go through loadLocal.
            if (!TextUtils.isEmpty(coverUrl) && binding.chatVideoCover.tag == coverUrl) {
                if (coverUrl.startsWith("http://") || coverUrl.startsWith("https://")) {
                    ImageLoader.load(coverUrl, binding.chatVideoCover)
                } else {
                    ImageLoader.loadLocal(coverUrl, binding.chatVideoCover)
                }
            } else {
                ImageLoader.loadLocal(coverUrl, binding.chatVideoCover)
            }
            // Plays play_url only after a completed send. Pending uploads ignore the tap.
            binding.chatVideoCover.setOnClickListener { view: View? ->
                if (snapModel.snap_send_status == COMPLETED
                ) {
                    CommonUtils.playVideo(mContext, snapModel.play_url)
                }
            }
            binding.chatVideoCover.setOnLongClickListener { view: View? ->
                showPopup(
                    snapModel,
                    binding.chatVideoCover
                )
            }
            snapSendStatus(snapModel, binding.chatVideoErrorImage)
        }

        /**
         * Both sides get 12 dp corners, 8 dp side margins and a 5 dp top margin. Only the
         * alignment and the side of the error icon change.
         */
        override fun setMsgStyle(me: Boolean) {
            super.setMsgStyle(me)
            if (me) {
                val hierarchy = binding.chatVideoCover.hierarchy
                hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP
                    )
                )
                val size8Dp = dp2px(8f)
                val size5Dp = dp2px(5f)
                val videoLayoutParams =
                    binding.chatVideoLayout.layoutParams as RelativeLayout.LayoutParams
                videoLayoutParams.marginStart = size8Dp
                videoLayoutParams.marginEnd = size8Dp
                videoLayoutParams.topMargin = size5Dp
                videoLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                val errorImgLayoutParams =
                    binding.chatVideoErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.END_OF)
                errorImgLayoutParams.addRule(RelativeLayout.START_OF, R.id.chat_video_layout)
            } else {
                val hierarchy = binding.chatVideoCover.hierarchy
                hierarchy.setRoundingParams(
                    RoundingParams.fromCornersRadii(
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP,
                        SIZE_12DP
                    )
                )
                val size8Dp = dp2px(8f)
                val size5Dp = dp2px(5f)
                val videoLayoutParams =
                    binding.chatVideoLayout.layoutParams as RelativeLayout.LayoutParams
                videoLayoutParams.marginEnd = size8Dp
                videoLayoutParams.marginStart = size8Dp
                videoLayoutParams.topMargin = size5Dp
                videoLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                videoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                val errorImgLayoutParams =
                    binding.chatVideoErrorImage.layoutParams as RelativeLayout.LayoutParams
                errorImgLayoutParams.removeRule(RelativeLayout.START_OF)
                errorImgLayoutParams.addRule(RelativeLayout.END_OF, R.id.chat_video_layout)
            }
        }
    }

    /**
     * Placeholder row for unsupported types. The base bindData still draws the avatar, time and
     * alignment around the placeholder layout.
     */
    inner class UnknownHolder(
        baseBinding: SummaLayoutListItemChatFrameBinding
    ) : ChatItemBaseHolder(baseBinding) {
        private val binding: SummaLayoutListItemChatContentUnknowBinding =
            SummaLayoutListItemChatContentUnknowBinding.inflate(mInflater, baseBinding.itemFrame, true)

        override fun bindData(index: Int) {
            super.bindData(index!!)
            "UnknownHolder:$index"
        }
    }

    /**
     * Converts the sync event's delete list to a set, so that repeated ids count once in the batch
     * decision.
     */
    fun syncList(sync: ChannelSyncDone, me: Boolean) {
        syncList(sync.addList, sync.updateList, sync.deleteList.toSet(), me)
    }

    /**
     * Own sent messages come back with both a local_id and a server id. updateSnapId confirms the
     * pending row first, then the filters drop any incoming snap whose id or own local_id is
     * already listed, so the confirmed row is not shown twice.
     */
    override fun syncList(addList: List<Snap>, updateList: List<Snap>, deleteIdSet: Set<Long>, me: Boolean) {
        var addListThis = addList
        if (addListThis.isNotEmpty()) {
            // Collected before updateSnapId runs, so newly confirmed ids are not in dbIdSet. The
            // local_id filter below is what removes those echoes.
            val dbIdSet = HashSet<Long>()
            val localIdSet = HashSet<Long>()
            mSnapDataList.forEach {
                if (it.id > 0) dbIdSet.add(it.id)
                if (it.local_id > 0) localIdSet.add(it.local_id)
            }//数据库的id和本地的local_id
            addListThis.forEach {
                if (it.ownerId == SummaApplication.getInstance().user2.uid && it.local_id > 0) {
                    updateSnapId(it.local_id, it.id)
                }
            }
            addListThis = addListThis.filter { !dbIdSet.contains(it.id) }
            addListThis = addListThis.filterNot {
                it.ownerId == SummaApplication.getInstance().user2.uid && localIdSet.contains(
                    it.local_id
                )
            }
        }
        // More than one change in total, or me, takes the batch path. Example: one add plus one
        // delete is 2, so batch. A single add, update or delete from others takes the finer path
        // below.
        if (addListThis.size + updateList.size + deleteIdSet.size > 1 || me) {
            mSnapDataList.addAll(addListThis.sortedBy { it.create_time })
            updateList.forEach { updateSnap(it) }
            // filter builds a new list before clear runs, so clearing the backing list does not
            // empty the list being copied back. The re-sort puts the new rows in time order.
            mSnapDataList.filter { !deleteIdSet.contains(it.id) }
                .also { mSnapDataList.clear()
                    mSnapDataList.addAll(it.sortedBy { snap -> snap.create_time })
                notifyDataSetChanged() }
            showNewMsg()
        } else {
            // A single add is appended without sorting. A single update rebinds only the affected
            // rows, and a single delete animates the removal.
            if (addListThis.isNotEmpty()) {
                mSnapDataList.add(addListThis[0])
                notifyDataSetChanged()
                showNewMsg()
            } else if (updateList.isNotEmpty()) {
                updateSnapAndNotify(updateList[0])
            } else if (deleteIdSet.isNotEmpty()) {
                deleteSnap(deleteIdSet.first(), true)
            }
        }
        // Rebuilt on every path, because adds, updates and deletes can all change which media
        // entries exist.
        mediaUrls()
    }

    /**
     * Returns the indices to rebind without notifying. Example: ids [7, 9, 12], where 12 replies
     * to 9, and an update of 9 with status 1 give [1, 2, 2]. Index 2 appears twice, once as the
     * next row and once as the reply.
     */
    private fun updateSnap(snap: Snap): List<Int> {
        val size = mSnapDataList.size
        val updateIndexList = ArrayList<Int>()
        if (size > 0) {
            for (i in 0 until size) {
                val dbSnap = mSnapDataList[i]
                if (dbSnap.id == snap.id) {
                    dbSnap.updateData(snap)
                    updateIndexList.add(i)
                    // The next row is added because hideTheSame looks at the previous row's
                    // status, so a change to status 1 can change the next row's avatar.
                    if (dbSnap.status == 1 && i < mSnapDataList.size - 1) {
                        updateIndexList.add(i + 1)
                    }
                } else if (dbSnap.replied_snap_id == snap.id) {
                    // Rows that reply to the updated snap get the new object as replied_snap, so
                    // their quoted content is redrawn.
                    dbSnap.replied_snap = snap
                    updateIndexList.add(i)
                }
            }
        }
        return updateIndexList
    }

    /**
     * Matches the first row with this local_id. A row that already has this id is left alone. A
     * positive id confirms the send; zero or negative marks it failed. No match does nothing.
     */
    override fun updateSnapId(local_id: Long, id: Long) {
        val snap = mSnapDataList.find {
            it.local_id == local_id
        }
        snap?.let { it ->
            if (it.id == id) return
            if (id > 0) { //发送成功的情况
                it.id = id
                it.snap_send_status = COMPLETED
            } else { //发送失败
                it.snap_send_status = SEND_ERROR
            }
            notifyItemChanged(mSnapDataList.indexOf(it))
            // Media rows are rebuilt into mediaUrls because each entry carries the snap id in A,
            // which previewMedias matches on.
            if (it.type == 2 || it.type == 9 || it.type == 8 || it.type == 0) {
                mediaUrls()
            }
        }
    }

    /**
     * Same lookup as updateSnapId, but always marks the row failed. The row's id stays as it was.
     */
    override fun updateFailSnapId(local_id: Long) {
        val snap = mSnapDataList.find {
            it.local_id == local_id
        }
        snap?.let { it ->
            it.snap_send_status = SEND_ERROR
            val index = mSnapDataList.indexOf(it)
            notifyItemChanged(index)
            if (it.type == 2 || it.type == 9 || it.type == 8 || it.type == 0) {
                mediaUrls()
            }
        }
    }

    /**
     * The card lives at index 0 as type -100 and is replaced there when present. On an empty list,
     * or a list without a card, it is added only when append is true. The adapter always does a
     * full redraw.
     */
    override fun updateOrAppendOppositeUserCard(snap: Snap, append: Boolean) {
        when {
            mSnapDataList.isEmpty() -> {
                if (append) mSnapDataList.add(snap)
            }
            mSnapDataList[0].type == -100 -> mSnapDataList[0] = snap
            else -> if (append) mSnapDataList.add(0, snap)
        }
        notifyDataSetChanged()
    }

    /**
     * Lookup by server id. An id that is not in the list does nothing. delete decides whether the
     * adapter is notified.
     */
    private fun deleteSnap(id: Long, delete: Boolean) {
        val snap = mSnapDataList.find { it.id == id }
        snap?.let {
            deleteSnap(it, delete)
        }
    }

    /**
     * The public entry always notifies the adapter.
     */
    override fun deleteSnap(snap: Snap) {
        deleteSnap(snap, true)
    }

    private fun deleteSnap(snap: Snap, delete: Boolean) {
        val pos = mSnapDataList.indexOf(snap)
        // A snap no longer in the list, for example after a sync already removed it, is ignored.
        if (pos < 0) {
            return
        }
        // Deleting the row that lastSnapId points to moves the marker to the row before it. At
        // position 0 the marker is left unchanged.
        if (pos > 0) {
            val indexSnap = mSnapDataList[pos - 1]
            if (snap.id == lastSnapId) {
                lastSnapId = indexSnap.id
            }
        }
        removeItem(pos, delete)
    }

    /**
     * Rebinds the row equal to the given snap without changing data. A snap not in the list does
     * nothing.
     */
    fun refreshSnap(newestSnap: Snap) {
        val index = mSnapDataList.indexOf(newestSnap)
        if (index < 0) return
        notifyItemChanged(index)
    }

    /**
     * Applies the update and rebinds each index updateSnap reports, including the following row
     * and replying rows.
     */
    override fun updateSnapAndNotify(newestSnap: Snap) {
        updateSnap(newestSnap).forEach {
            notifyItemChanged(it)
        }
    }

    /**
     * The shared frame with avatar, time line, VIP badge and highlight area. Subclasses inflate
     * their content into itemFrame in property initializers, so that content exists before any
     * bind.
     */
    open inner class ChatItemBaseHolder(val baseBinding: SummaLayoutListItemChatFrameBinding) : SummaViewHolder(
        baseBinding.root
    ) {

        /**
         * Set at the start of bindData. Click and long-press lambdas read the current value when
         * they fire, so they follow the latest bind of this holder.
         */
        lateinit var snapModel: Snap
        /**
         * 当前帖子是否是话题讨论帖
         */
        private val isShowDiscussCard: Boolean
            get() = if (TextUtils.isEmpty(snapModel.json_content)) {
                // An empty json_content counts as not a discussion card. Otherwise the parsed JSON
                // type must equal 6.
                false
            } else JsonParser.fromJson(
                snapModel.json_content,
                ChatJsonMessage::class.java
            ).type == 6

        /**
         * Sets the 4 dp divider on this LinearLayout and recurses into its children. Children that
         * are not LinearLayouts, and anything below them, are not visited.
         */
        private fun linearLayoutDivider4dp(view: View?) {
            if (view is LinearLayout) {
                view.dividerDrawable =
                    ContextCompat.getDrawable(mContext, R.drawable.summa_dra_divider_4dp)
                val childCount =
                    view.childCount
                if (childCount > 0) {
                    for (i in 0 until childCount) {
                        linearLayoutDivider4dp(
                            view.getChildAt(i)
                        )
                    }
                }
            }
        }

        override fun bindData(index: Int) {
            // Taken by index from the live list, so the list must not change between notify and
            // bind.
            snapModel = mSnapDataList[index]
            // The first row always shows the avatar and the formatted time, because there is no
            // previous row to group with.
            if (index == 0) {
                baseBinding.newMsgTag.visibility = View.GONE
                baseBinding.chatFrameHead.visibility = View.VISIBLE
                baseBinding.chatDateTime.visibility = View.VISIBLE
                baseBinding.chatDateTime.text = CommonUtils.formatChatTime(
                    snapModel.create_time, mContext
                )
            } else {
                val lastItem = mSnapDataList[index - 1]
                baseBinding.newMsgTag.visibility =
                    if (lastItem.id == lastSnapId) View.GONE else View.GONE
                // The time line appears only when at least a minute has passed since the previous
                // row.
                if (hideDateTime(lastItem.create_time, snapModel.create_time)) {
                    baseBinding.chatDateTime.visibility = View.GONE
                } else {
                    baseBinding.chatDateTime.visibility = View.VISIBLE
                    baseBinding.chatDateTime.text = CommonUtils.formatChatTime(
                        snapModel.create_time, mContext
                    )
                }
                // The avatar is hidden for a consecutive message from the same sender under
                // hideTheSame's rules.
                if (hideTheSame(lastItem, snapModel)) {
                    baseBinding.chatFrameHead.visibility = View.GONE
                } else {
                    baseBinding.chatFrameHead.visibility = View.VISIBLE
                }
            }

            // The host lookup can swap in a newer head url. By default the stored owner_head is
            // used. An empty result shows the system-notification icon.
            val headUrl: String = getNewestHeadUrl(snapModel.ownerId, snapModel.owner_head)
            if (headUrl.isNullOrEmpty()) {
                ImageLoader.loadResource(R.drawable.summa_drawable_ic_system_notify, baseBinding.chatFrameHead)
            } else {
                ImageLoader.loadResized(headUrl, baseBinding.chatFrameHead, dp2px(48f), dp2px(48f))
            }

            // Only positive owner ids open a profile, so system rows with id 0 or below ignore the
            // tap.
            baseBinding.chatFrameHead.setOnClickListener {
                if (snapModel.ownerId > 0) {
                    ActivityLauncher.openUserProfile(mContext, snapModel.ownerId)
                }
            }

            // A long press on your own avatar is consumed with no action. On others it calls
            // onAtUser, whose Boolean result tells whether the press was consumed.
            if (snapModel.ownerId == SummaApplication.getInstance().user2.uid) {
                baseBinding.chatFrameHead.setOnLongClickListener { true }
            } else {
                baseBinding.chatFrameHead.setOnLongClickListener {
                    onAtUser(
                        snapModel.ownerId,
                        snapModel.owner_name
                    )
                }
            }
            baseBinding.chatDiscussFeedGroup.visibility = View.GONE
            // Each subclass that overrides setMsgStyle runs its own version here, so it must not
            // depend on anything that its own bindData sets later.
            setMsgStyle(snapModel.ownerId == SummaApplication.getInstance().user2.uid)

            // Fades a fixed warm background from transparent to opaque and back over 600 ms, then
            // clears highlightSnapId so later binds of the same row do not flash again.
            if (snapModel.id == highlightSnapId) {
                val highlightAnimation = ValueAnimator.ofInt(0, 255, 0).apply {
                    duration=600
                    addUpdateListener { valueAnimator ->
                        val alpha = valueAnimator.animatedValue as Int
                        baseBinding.highlightArea.setBackgroundColor(Color.argb(alpha, 255,247,233))
                    }
                }
                highlightAnimation.start()
                highlightSnapId = 0L
            } else {
                // Rows that are not highlighted clear the background, so a recycled row cannot
                // keep a half-finished flash colour.
                baseBinding.highlightArea.setBackgroundColor(0)
            }
        }

        /**
         * Only http or https urls are loaded. Anything else gets the default image and a no-op
         * listener. Preview opens at the entry matching this url and snap id.
         */
        fun displayImage(imageView: FCImageView, img: ImageInfo, enablePreview: Boolean, id: Long) {
            if (!img.img_url.startsWith("http://") && !img.img_url.startsWith("https://")) {
                ImageLoader.loadResource(
                    R.drawable.summa_svg_icon_chat_default_image,
                    imageView
                )
                imageView.setOnClickListener { }
            } else {
                ImageLoader.load(img.img_url, imageView)
                if (enablePreview) {
                    imageView.setOnClickListener { v: View? ->
                        previewMedias(
                            img.img_url,
                            id
                        )
                    }
                }
            }
        }

        /**
         * 展示图片
         */
        fun setImages(
            snapId: Long,
            multiImgIds: List<ImageInfo>,
            imageViewList: ArrayList<FCImageView>,
            enablePreview: Boolean
        ) {
            // Reads index 0 of both lists, so neither may be empty; getItemViewType's 1-to-9 rule
            // ensures that for grid rows.
            val iv = imageViewList[0]
            val image = multiImgIds[0]
            // Example: with minImageWidth at 450 px, an image 200 px wide is shown 450 px wide,
            // and a 1080 px image gets MATCH_PARENT. Height follows the clamped ratio.
            if (multiImgIds.size == 1 && imageViewList.size == 1) { //单张图，保持原比例
                val wight = iv.layoutParams.width
                val contentWight =
                    if (image.width < minImageWidth) minImageWidth else ViewGroup.LayoutParams.MATCH_PARENT
                if (wight != contentWight) {
                    iv.layoutParams.width = contentWight
                    iv.requestLayout()
                }
                iv.setAspectRatio(getImageAspectRatio(image.width.toFloat(), image.height.toFloat()))
                displayImage(iv, image, enablePreview, snapId)
            } else { //多张图按照1:1铺满
                // Every tile fills its cell and is made square. It reads multiImgIds[i] for each
                // view, so there must not be more views than images.
                for (i in imageViewList.indices) {
                    val fcImageView = imageViewList[i]
                    fcImageView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    fcImageView.setAspectRatio(1f)
                    displayImage(fcImageView, multiImgIds[i], enablePreview, snapId)
                }
            }
        }

        /**
         * Aligns itemFrame's first child, the content a subclass inflated. Own rows align to the
         * end with a 48 dp end margin, the avatar on the right, and a VIP badge when isVip is true
         * and isGod is false.
         */
        open fun setMsgStyle(me: Boolean) {
            val editFrameLayout =
                baseBinding!!.itemFrame.getChildAt(0)
            // A frame with no inflated content skips all alignment.
            if (editFrameLayout != null) {
                val editLayoutParams =
                    editFrameLayout.layoutParams as RelativeLayout.LayoutParams
                if (me) {
                    editLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                    editLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    editLayoutParams.marginEnd = dp2px(48f)
                    baseBinding.chatFrameHead.visibility = View.VISIBLE
                    val headLayoutParams =
                        baseBinding.chatFrameHead.layoutParams as RelativeLayout.LayoutParams
                    headLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                    headLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    val vip = SummaApplication.getApplicationInstance().user2.isVip
                    val god = SummaApplication.getApplicationInstance().user2.isGod
                    baseBinding.chatVipView.visibility = if (vip && !god) View.VISIBLE else View.GONE
                } else {
                    editLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    editLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    baseBinding.chatFrameHead.visibility = View.VISIBLE
                    baseBinding.chatVipView.visibility = View.GONE
                    val headLayoutParams =
                        baseBinding.chatFrameHead.layoutParams as RelativeLayout.LayoutParams
                    headLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                    headLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                }
            }
        }

        //长按弹窗
        fun showPopup(snap: Snap, view: View): Boolean {
            if (baseBinding.root.y < 0) { // 若当前item的y轴已经被RecyclerView判定在范围之外
                moveToPosition(mSnapDataList.indexOf(snap))
            }
            // A new popup is built on each long press. Only snap.type 1 gets a copy item, which
            // casts the anchor to TextView, so text rows must pass their TextView.
            val popup = CommonPopup(mContext)
            var canCopy = false
            when {
                snap.type == 9 || snap.type == 2 -> {
                    snap.img_id
                }
                snap.type == 8 && (snap.multi_images != null && snap.multi_images.size == 1) -> {
                    snap.multi_images[0].id
                }
            }
            when (snap.type) {
                1 -> {
                    canCopy = true
                    popup.addItem(mContext.getString(R.string.summa_string_copy)) {
                        copyMessage(mContext, (view as TextView).text.toString())
                    }
                }
            }
            checkTypeDo(snap, { }, { })

            // The popup is shown only when it has the copy item. The return value becomes the
            // long-click result, so other types leave the press unconsumed.
            if (canCopy) popup.showAsDropDownAbove(view)
            return canCopy
        }

    }

    /**
     * Sets the marker that base rows compare against. deleteSnap moves it back when its snap is
     * removed.
     */
    fun setLastSnapId(lastSnapId: Long) {
        this.lastSnapId = lastSnapId
    }

    /**
     * The base holder calls this lookup with ownerId and owner_head on every bind, so it should
     * return quickly. Kotlin's type requires a non-null String.
     */
    override fun onGetNewestHeadUrl(getNewestHeadUrl: (Long, String) -> String) {
        this.getNewestHeadUrl = getNewestHeadUrl
    }

    /**
     * Replaces the default that returns the stored role value unchanged.
     */
    override fun onGetNewestHighestRoleType(getNewestHighestRoleType: (Long, Int) -> Int) {
        this.getNewestHighestRoleType = getNewestHighestRoleType
    }

    /**
     * Replaces the default that returns the stored nickname unchanged.
     */
    override fun onGetNewestNickname(getNewestNickname: (Long, String) -> String) {
        this.getNewestNickname = getNewestNickname
    }

    /**
     * Called from a long press on another user's avatar with their id and owner_name. Its Boolean
     * result tells whether the press was consumed.
     */
    fun setOnAtUser(onAtUser: (Long, String) -> Boolean) {
        this.onAtUser = onAtUser
    }

    /**
     * Called when the bubble of a phone-call row is tapped.
     */
    override fun setOnCallPhone(onCallPhone: () -> Unit) {
        this.onCallPhone = onCallPhone
    }

    /**
     * Stored as the delete handler. The default does nothing.
     */
    override fun setOnDeleteSnap(onDeleteSnap: (Snap) -> Unit) {
        this.onDeleteSnap = onDeleteSnap
    }

    /**
     * Stored as the join-space handler, which takes a string and a completion callback.
     */
    fun setOnJoinSpace(joinSpace: (String, () -> Unit) -> Unit) {
        this.joinSpace = joinSpace
    }

    /**
     * Called by showPopup with the row's index when the row's top lies above the list.
     */
    override fun setOnMoveToPosition(moveToPosition: (Int) -> Unit) {
        this.moveToPosition = moveToPosition
    }

    /**
     * Stored as the handler for moving to a snap by id.
     */
    fun setOnMoveToSnap(moveToSnap: (Long) -> Unit) {
        this.moveToSnap = moveToSnap
    }

    /**
     * Stored as the reply handler for a snap.
     */
    fun setOnReplySnap(onReplySnap: (Snap) -> Unit) {
        replySnap = onReplySnap
    }

    /**
     * Called after syncList adds rows, both in the batch path and in the single-add path.
     */
    override fun setOnShowNewMsg(showNewMsg: () -> Unit) {
        this.showNewMsg = showNewMsg
    }

    /**
     * Called when a failed row's error icon is tapped, after that icon has switched back to the
     * spinning sending animation.
     */
    override fun setSendErrorListener(onErrorClick: (Snap) -> Unit) {
        this.onErrorClick = onErrorClick
    }

}
