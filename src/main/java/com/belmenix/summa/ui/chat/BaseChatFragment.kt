/*
 * Runs a chat room screen: a message list, a text input with an emoji panel, gallery, gift and
 * call buttons, and keyboard-height tracking, while subclasses supply the actual sending,
 * resending, deleting and data loading through abstract methods. onCreate reads the space,
 * channel, chat box and target snap id from the arguments and creates the ChatSender.
 * onActivityCreated then builds the list and input in initChatList, routes sender snap updates
 * into the adapter, calls onInitData and starts the keyboard height provider. funMoreFlag tracks
 * whether the emoji panel is open; keyboardMode, emojiMode and onEmojiMode switch it, and the
 * keyboard observers toggle the editing cover and the floating hearts. A per-user cache of the
 * newest nickname, head URL and role type, filled by updateNicknameCache, answers the adapter's
 * lookup callbacks, and onDestroyView saves typed text as a draft before releasing the sender,
 * adapter and keyboard provider.
 */
package com.belmenix.summa.ui.chat

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auv.`fun`.emojilibs.EmojiconGridFragment
import com.auv.`fun`.emojilibs.EmojiconsFragment
import com.auv.`fun`.emojilibs.emoji.Emojicon
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.ActivityLauncher as ImagePickerHelper
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.ChatGiftSnap
import com.belmenix.summa.data.ChatJsonMessage
import com.belmenix.summa.data.Gift
import com.belmenix.summa.data.Location
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.data.Snap
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventIMFreeUpdate
import com.belmenix.summa.data.event.SummaEventNeedVip
import com.belmenix.summa.data.event.SummaEventProfileUserInfoChanged
import com.belmenix.summa.databinding.SummaLayoutFragmentChatRoomBinding
import com.belmenix.summa.databinding.SummaLayoutViewEmojiBinding
import com.belmenix.summa.ui.call.SummaGiftSelectActivity
import com.belmenix.summa.ui.call.SummaPhoneCallActivity
import com.belmenix.summa.ui.chat.adapter.ChatBaseRecylerAdapter
import com.belmenix.summa.ui.media.SummaMediaCaptureActivity
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity
import database.DatabaseHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe as EventSubscription
import kotlin.properties.Delegates
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import utils.JsonParser
import utils.ToastUtils
import v4.KeyboardHeightProvider
import common.CheckUtils

/**
 * Implements the emoji library's click and send listener interfaces; only the click handler does
 * work, inserting text into editInput or deleting from it.
 */
abstract class BaseChatFragment : SummaBindingFragment<SummaLayoutFragmentChatRoomBinding>(),
    EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconSendClickedListener {
    /**
     * channelId, spaceId and targetSnapID use Delegates.notNull, so reading them before onCreate
     * assigns them throws; onCreate assigns them only when arguments are present, defaulting each
     * to 0 when its key is missing.
     */
    var channelId: Long by Delegates.notNull()
    /**
     * Assigned in onCreate from the CHAT_BOX argument, falling back to an empty ChatBox when that
     * key is absent; its id keys drafts, gift sends and last-time updates.
     */
    lateinit var chatBox: ChatBox
    var keyboardHeightProvider: KeyboardHeightProvider? = null
    /**
     * Set by the keyboard height observer in onActivityCreated to reflect the last accepted show
     * or hide callback.
     */
    private var keyboardShowed = false
    lateinit var mChatContentAdapter: ChatBaseRecylerAdapter
    lateinit var mChatManager: ChatSender
    protected var minMoreSnapId: Long = 0
    protected var moreSnapCount: Int = 0
    /**
     * When null, a call goes through chatBox.getSingleUser instead; when set, its avatar and
     * nickname are the fallbacks for any other user id that has no cache entry.
     */
    var oppiziteUser: User? = null
    /**
     * Invoked by ChatLinearLayoutManager on every onItemsChanged; the default does nothing, and
     * subclasses may assign their own handler.
     */
    protected var onLayoutItemsChanged: (RecyclerView) -> Unit = EmptyRecyclerListener
    protected var sendShareChatMessage: ChatJsonMessage? = null
    protected var showPastInfoObserver: io.reactivex.disposables.Disposable? = null
    var spaceId: Long by Delegates.notNull()
    var targetSnapID: Long by Delegates.notNull()
    /**
     * Keyed by snap owner id; filled only by updateNicknameCache and cleared in onDestroyView.
     */
    private val newestNicknameCache: LongSparseArray<NewestNickname> = LongSparseArray()
    /**
     * Minimum gap in milliseconds between accepted keyboard show callbacks, and separately between
     * accepted hide callbacks, tracked by the two timestamps below.
     */
    private var notifyInterval: Long = 500
    /**
     * Any value other than FUN_MORE_CLOSE makes the back key and the editing cover close the panel
     * through keyboardMode(false).
     */
    private var funMoreFlag = BaseChatFragment.Companion.FUN_MORE_CLOSE // 0 关闭  1 emoji
    private var lastNotifyShowTime: Long = 0
    private var lastNotifyHideTime: Long = 0
    /**
     * Kept as one field so the exact Runnable posted by addFloatHeart and initChatList is the one
     * removeCallbacks finds in onDestroyView.
     */
    var floatCallback: Runnable = Runnable { this.addFloatHeart() }


    /**
     * Reposts itself every 200 ms, so one post starts an endless loop of hearts. onDestroyView
     * removes the callback. If addFavor throws, the repost is skipped and the loop ends quietly.
     */
    private fun addFloatHeart() {
        try {
            binding.chatFloatHeart.addFavor()
            binding.chatFloatHeart.postDelayed(this.floatCallback, 200)
        } catch (e: Throwable) {
        }
    }

    /**
     * A non-VIP user whose stored free-message count has reached 5 gets the membership dialog and
     * the action is blocked; for example a count of 4 passes and a count of 5 returns false. VIP
     * users always pass, and the count is only read here, not changed.
     */
    private fun checkISVipBeforeSend(): Boolean {

        if (!SummaApplication.app().user2.isVip && SummaSharedPreferences.getImFreeSendMessageCount() >= 5) {
            GetMemberShipDialogActivity.Companion.start(
                requireActivity(), 4)
            return false
        }
        return true
    }

    /**
     * Without an opposite user, the call targets the chat box's single user for the current uid
     * through SummaPhoneCallActivity; otherwise it goes through ActivityLauncher.startCall with
     * oppiziteUser.
     */
    private fun doCallPhoneEvent() {
        if (oppiziteUser == null) {
            val callParams: SummaPhoneCallActivity.CallParams =
                SummaPhoneCallActivity.CallParams(chatBox.getSingleUser(SummaApplication.app().uid), true, 6)
            SummaPhoneCallActivity.Companion.start(requireActivity(), callParams)
        } else {
            val activity: Activity? = getActivity()
            // Only when the host is SummaPrivateChatActivity is the user's online status refreshed
            // from the activity's last known status before the call starts; a null status leaves
            // the user unchanged.
            if (activity is SummaPrivateChatActivity) {
                val tOnlineStatus: OnlineStatus? = activity.getLastUserOnlineStatus()
                if (tOnlineStatus != null) {
                    oppiziteUser?.setOnlineStatus(tOnlineStatus)
                }
            }
            ActivityLauncher.startCall(
                requireActivity(),
                oppiziteUser,
                6
            )
        }
    }

    /**
     * Hides the keyboard, then grows funcLayoutMoreLayout from 0 to FUNCTION_MORE_HEIGHT dp over
     * 200 ms. onEmojiMode runs only when the animated value equals the full height, which
     * ValueAnimator reaches on its final frame.
     */
    private fun emojiMode() {
        hideKeyboard(binding.editInput.windowToken)

        val animator = ValueAnimator.ofInt(0, dp2px(FUNCTION_MORE_HEIGHT)) // 从0展开到面板高度
        animator.duration = 200 // 动画时长，单位毫秒

        animator.addUpdateListener { animation ->
            if (getActivity() == null || getActivity()!!.isFinishing() || !this@BaseChatFragment.isAdded()) {
                return@addUpdateListener
            }

            val value = animation.getAnimatedValue() as Int
            val layoutParams = binding.funcLayoutMoreLayout.getLayoutParams()
            layoutParams.height = value
            binding.funcLayoutMoreLayout.requestLayout()

            // 高度展开到面板高度时，切换到emoji模式
            if (value == dp2px(FUNCTION_MORE_HEIGHT)) {
                onEmojiMode()
            }
        }

        animator.start()
    }

    /**
     * Own uid returns the application's head URL; any other id prefers the cached entry, then
     * oppiziteUser's avatar, then the adapter's default. For example, an uncached id with
     * oppiziteUser null returns defaultUrl.
     */
    private fun getNewestHeadUrl(userId: Long, defaultUrl: String): String {
        if (userId == SummaApplication.getInstance().uid) {
            return SummaApplication.getInstance().userHeadUrl
        } else {
            val newestNickname = newestNicknameCache.get(userId)
            val headUrl: String = if (newestNickname == null) {
                val avatarUrl = if (oppiziteUser == null) null else oppiziteUser!!.getAvatar_url()
                avatarUrl ?: defaultUrl
            } else {
                newestNickname.headUrl
            }
            return headUrl
        }
    }

    /**
     * Unlike the nickname and head lookups there is no own-uid case; a missing cache entry returns
     * the adapter's default.
     */
    private fun getNewestHighestRoleType(userId: Long, defaultRoleType: Int): Int {
        val newestNickname = newestNicknameCache.get(userId)
        return newestNickname?.highestRoleType ?: defaultRoleType
    }

    /**
     * Same order as getNewestHeadUrl: own uid uses the display name or nickname of the application
     * user, then the cache entry, then oppiziteUser's nickname, then the default passed in by the
     * adapter.
     */
    protected fun getNewestNickname(userId: Long, defaultNickname: String): String {
        if (userId == SummaApplication.getInstance().uid) {
            return SummaApplication.getInstance().getUser2()
                .displayNameOrNickName
        } else {
            val newestNickname = newestNicknameCache.get(userId)
            val nickName: String = if (newestNickname == null) {
                val nickName = if (oppiziteUser == null) null else oppiziteUser!!.getNick_name()
                nickName ?: defaultNickname
            } else {
                newestNickname.nickname
            }
            return nickName
        }
    }

    /**
     * Does nothing when detached or when the window token is null.
     */
    private fun hideKeyboard(windowToken: IBinder?) {
        if (getActivity() == null) {
            return
        }
        if (windowToken != null) {
            val imm = getActivity()!!
                .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * The send button starts disabled and the watcher enables it only while the text is non-empty;
     * loadDraftSnap runs last so a restored draft enables it through the same watcher.
     */
    private fun initAreEditor() {
        binding.editInput.setTextColor(getColour(R.color.white))
        // 根据vip状态和免费次数更新hint
        updateInputHint()

        binding.editInput.setHintTextColor(
            getColour(R.color.summa_color_B7B7B7)
        )
        binding.editInput.setCursorVisible(true)
        binding.sendMsg.setEnabled(false)
        binding.editInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.sendMsg.setEnabled(s != null &&
                        !TextUtils.isEmpty(s))
            }
        })
        loadDraftSnap(this.chatBox)
    }

    /**
     * mChatContentAdapter is lateinit and is created by the subclass in initChatAdapter, so every
     * adapter call in this method must come after that line.
     */
    private fun initChatList() {
        binding.recyclerView.setLayoutManager(ChatLinearLayoutManager(context))
        initChatAdapter()
        mChatContentAdapter.setSendErrorListener { snap: Snap ->
            this@BaseChatFragment.resendMessage(snap)
        }
        mChatContentAdapter.setOnCallPhone {
            this@BaseChatFragment.doCallPhoneEvent()
        }
        mChatContentAdapter.setOnDeleteSnap { snap: Snap ->
            this@BaseChatFragment.deleteMessage(snap)
        }
        mChatContentAdapter.onGetNewestNickname { userId: Long, nickname: String ->
            this@BaseChatFragment.getNewestNickname(userId, nickname)
        }
        mChatContentAdapter.onGetNewestHeadUrl { userId: Long, headUrl: String ->
            this@BaseChatFragment.getNewestHeadUrl(userId, headUrl)
        }
        mChatContentAdapter.onGetNewestHighestRoleType { userId: Long, defaultRoleType: Int ->
            this@BaseChatFragment.getNewestHighestRoleType(userId, defaultRoleType)
        }
        binding.recyclerView.setAdapter(mChatContentAdapter)
        // Gives only the last adapter position 100 dp of bottom space; all other items keep the
        // default offsets.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == mChatContentAdapter.getItemCount() - 1) {
                    outRect.bottom = dp2px(100f)
                }
            }
        })
        initAreEditor()
        // Sending and opening the gallery both go through the VIP check first; the gift and call
        // buttons do not.
        binding.sendMsg.setOnClickListener(View.OnClickListener { it: View? ->
            if (checkISVipBeforeSend()) {
                this@BaseChatFragment.sendTextMessage()
            }
        })
        binding.chatToolGallery.setOnClickListener(View.OnClickListener { it: View? ->
            if (checkISVipBeforeSend()) {
                // Request code 3013 is the one onActivityResult handles by reading the
                // "select_result" paths and the video flag.
                ImagePickerHelper.openFragmentPickerWithVideo(
                    this@BaseChatFragment,
                    3013, 1, true
                )
            }
        })
        binding.chatToolGift.setOnClickListener(View.OnClickListener { it: View? ->
            SummaApplication.getInstance()
                .trackEvent("click_on_im_gift", 1)
            // Sends only when the result is OK, carries a Gift and the chat box has a single user
            // for the current uid; the callback returns true on every path, including the early
            // return.
            SummaGiftSelectActivity.Companion.launch(
                requireActivity(),
                chatBox.id
            ) { requestCode, resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val gift: Gift? = data.getParcelableExtra<Gift?>("gift")
                    if (gift != null) {
                        val user: User =
                            chatBox.getSingleUser(SummaApplication.app().uid)
                                ?: return@launch true
                        // The gift fields are copied into a ChatGiftSnap, serialised with
                        // JsonParser and handed to mChatManager with the same chat box id.
                        val chatJson = ChatGiftSnap(
                            8,
                            gift.id,
                            user.uid,
                            1,
                            gift.min_duration,
                            gift.max_duration,
                            gift.name,
                            gift.icon,
                            gift.animation_type,
                            gift.animation_url,
                            gift.price,
                            gift.value
                        )
                        mChatManager.sendMessage(
                            chatBox.id,
                            6,
                            null,
                            JsonParser.bean2Json(chatJson)
                        )
                    }
                }
                true
            }
        })
        // Acts as a toggle: with the emoji panel open it goes back to the keyboard, otherwise it
        // animates the panel open.
        binding.chatEmojiView.setOnClickListener(View.OnClickListener { it: View? ->
            if (checkISVipBeforeSend()) {
                if (funMoreFlag == BaseChatFragment.Companion.FUN_MORE_EMOJI) {
                    keyboardMode(true)
                } else {
                    emojiMode()
                }
            }
        })
        binding.chatCallLayout.setOnClickListener(View.OnClickListener { it: View? ->
            SummaApplication.getInstance()
                .trackEvent("click_on_im_make_call", 1)
            doCallPhoneEvent()
        })
        // With a panel open, a tap closes it without raising the keyboard; otherwise it only hides
        // the keyboard.
        binding.editingCover.setOnClickListener(View.OnClickListener { it: View? ->
            if (funMoreFlag != BaseChatFragment.Companion.FUN_MORE_CLOSE) {
                keyboardMode(false)
            } else {
                hideKeyboard(binding.editInput.windowToken)
            }
        })

        binding.chatFloatHeart.addLikeImages(
            R.drawable.summa_drawable_ic_chat_gift_float_heart_1,
            R.drawable.summa_drawable_ic_chat_gift_float_heart_2,
            R.drawable.summa_drawable_ic_chat_gift_float_heart_3,
            R.drawable.summa_drawable_ic_chat_gift_float_heart_4
        )
        // One post starts the repeating heart loop in addFloatHeart.
        binding.chatFloatHeart.post(this.floatCallback)

        // Keyboard shown by this layout's listener forces keyboard mode, which closes any emoji
        // panel, then scrolls to the newest message and shows the cover.
        binding.adjustSizeLayout.setOnKeyboardChangeListener { shown: Boolean, height: Int ->
            if (shown) {
                keyboardMode(true)
                this.moveToBottom()
                binding.editingCover.visibility = View.VISIBLE
            } else {
                binding.editingCover.visibility = View.GONE
            }
        }
    }

    abstract fun initChatAdapter()

    override fun initFragmentLayout() {
    }

    /**
     * Each call clears the panel, inflates a fresh emoji view into it and replaces the child
     * fragment in chatbox_room_emoji_group; any exception is swallowed, leaving the panel empty.
     */
    private fun initEmojiLayout() {
        try {
            binding.funcLayoutMoreLayout.removeAllViews()
            binding.funcLayoutMoreLayout.setVisibility(View.VISIBLE)
            SummaLayoutViewEmojiBinding.inflate(this.layoutInflater, binding.funcLayoutMoreLayout, true)

            val emojiconsFragment = EmojiconsFragment.newInstance(false)
            this.childFragmentManager
                .beginTransaction()
                .replace(R.id.chatbox_room_emoji_group, emojiconsFragment)
                .commit()
        } catch (e: Throwable) {
        }
    }

    /**
     * Resets the panel to closed and zero height and sets refreshLayout's bottom margin back to
     * 100 dp, undoing the FUNCTION_MORE_HEIGHT that onEmojiMode added. Without the keyboard the
     * floating hearts are shown again.
     */
    private fun keyboardMode(withKeyboard: Boolean) {
        funMoreFlag = BaseChatFragment.Companion.FUN_MORE_CLOSE
        binding.chatEmojiView.isSelected = false
        binding.funcLayoutMoreLayout.visibility = View.GONE
        binding.funcLayoutMoreLayout.layoutParams.height = 0
        binding.funcLayoutMoreLayout.requestLayout()
        binding.editingCover.visibility = View.GONE
        val layoutParams: RelativeLayout.LayoutParams =
            binding.refreshLayout.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = dp2px(100f)

        if (withKeyboard) {
            showKeyboard(binding.editInput)
        } else {
            // 显示送心
            binding.chatFloatHeart.visibility = View.VISIBLE
        }
    }

    /**
     * The draft query runs on the io scheduler and is delivered on the main thread, so
     * DraftSnapObserver can touch the views; the subscription joins the fragment's disposables.
     */
    private fun loadDraftSnap(box: ChatBox) {
        this.addDisposableObserve(
            mChatManager
                .queryDraftSnap(box.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(DraftSnapObserver(box, this))
        )
    }

    /**
     * Scrolls to the last adapter position with the item's top aligned to the list's top.
     */
    fun moveToBottom() {
        val layoutManager: LinearLayoutManager? =
            binding.recyclerView.getLayoutManager() as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(this.mChatContentAdapter.getItemCount() - 1, 0)
    }

    fun moveToPosition(position: Int) {
        val layoutManager: LinearLayoutManager? =
            binding.recyclerView.getLayoutManager() as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(position, 0)
    }

    abstract fun onInitData()

    /**
     * The match is by emoji string against the string built from that one code point; any other
     * emojicon is inserted at the cursor, and null is ignored.
     */
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        if (emojicon != null) {
            // 该表情用作删除键
            if (emojicon.emoji == Emojicon.fromCodePoint(129742).emoji) {
                EmojiconsFragment.backspace(binding.editInput)
            } else {
                EmojiconsFragment.input(binding.editInput, emojicon)
            }
        }
    }

    override fun onEmojiconSendClicked(v: View?) {
    }

    /**
     * For non-VIP users past the free limit this also opens the membership dialog; the boolean
     * result is discarded.
     */
    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventNeedVip?) {
        checkISVipBeforeSend()
        updateInputHint()
    }

    /**
     * Order matters: initChatList creates the adapter that the snap-update and move-to-position
     * hooks use, and onInitData runs only after all adapter callbacks are wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.initChatList()

        this.mChatManager.setOnSnapUpdated { snap: Snap ->
            mChatContentAdapter.updateSnapAndNotify(snap)
            // Snaps of type 8 additionally make the adapter run mediaUrls after the snap is
            // updated.
            if (snap.type == 8) {
                mChatContentAdapter.mediaUrls()
            }
        }
        this.mChatContentAdapter.setOnMoveToPosition { position: Int ->
            this.moveToPosition(
                position
            )
        }
        this.onInitData()

        keyboardHeightProvider = KeyboardHeightProvider(
            this.requireActivity()
        )
        // Show and hide are throttled separately. For example, show callbacks at 0, 300 and 600
        // ms: the first is accepted, the one at 300 is dropped because 300 is not over 500, and
        // the one at 600 is accepted. A hide right after a show is still handled since it uses its
        // own timestamp.
        keyboardHeightProvider!!.setKeyboardHeightObserver { height: Int, _: Int ->
            if (height > 0) {
                if ((System.currentTimeMillis() - this@BaseChatFragment.lastNotifyShowTime) > this@BaseChatFragment.notifyInterval) {
                    this@BaseChatFragment.lastNotifyShowTime = System.currentTimeMillis()
                    this@BaseChatFragment.moveToBottom()
                    binding.editingCover.visibility = View.VISIBLE
                    CheckUtils.applyKeyboardHeight(
                        binding.adjustSizeLayout, height
                    )
                    this@BaseChatFragment.keyboardShowed = true
                    binding.chatFloatHeart.visibility = View.GONE
                }
            } else if ((System.currentTimeMillis() - this@BaseChatFragment.lastNotifyHideTime) > this@BaseChatFragment.notifyInterval) {
                this@BaseChatFragment.lastNotifyHideTime = System.currentTimeMillis()
                binding.editingCover.visibility = View.GONE
                // Hidden keyboard resets the adjustable layout to height 0 and brings the floating
                // hearts back.
                CheckUtils.applyKeyboardHeight(
                    binding.adjustSizeLayout, 0
                )
                this@BaseChatFragment.keyboardShowed = false
                binding.chatFloatHeart.visibility = View.VISIBLE
            }
        }
        // The provider is started from a later main-thread message, after the view has been
        // attached, rather than inside onActivityCreated.
        binding.adjustSizeLayout.post(object : Runnable {
            override fun run() {
                keyboardHeightProvider?.start()
            }
        })
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventProfileUserInfoChanged?) {
        updateInputHint()
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventIMFreeUpdate?) {
        updateInputHint()
    }

    /**
     * Handles three request codes only after RESULT_OK: 3012 for media capture, 3013 for the
     * gallery picker, and REQUEST_LOCATION_CODE for a picked location; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                3012 -> if (resultCode == Activity.RESULT_OK) {
                    val selectedType = data!!.getIntExtra(
                        SummaMediaCaptureActivity.SELECTED_TYPE_PARAM,
                        0
                    )
                    val selectedPath = data.getStringExtra(
                        SummaMediaCaptureActivity.SELECTED_FILE_PATH_PARAM
                    )
                    if (selectedPath != null) {
                        // A captured image is wrapped in a one-element list for sendImageMessage;
                        // an unknown selected type sends nothing.
                        when (selectedType) {
                            SummaMediaCaptureActivity.RESULT_TYPE_IMG -> {
                                val list = ArrayList<String>()
                                list.add(selectedPath)
                                sendImageMessage(list)
                            }

                            SummaMediaCaptureActivity.RESULT_TYPE_VIDEO -> {
                                sendVideoMessage(selectedPath)
                            }
                        }
                    }
                }

                3013 -> if (data != null) {
                    val isVideo =
                        data.getBooleanExtra("select_result_video_selected", false)
                    val absolutePath = data.getStringArrayListExtra("select_result")
                    if (absolutePath != null) {
                        // For a video only the first path is sent and an empty list sends nothing;
                        // otherwise every returned path goes to sendImageMessage as images.
                        if (isVideo) {
                            if (!absolutePath.isEmpty()) {
                                sendVideoMessage(absolutePath.get(0))
                            }
                        } else {
                            sendImageMessage(absolutePath)
                        }
                    }
                }

                REQUEST_LOCATION_CODE -> {
                    val location = if (data == null) null else data.getParcelableExtra<Location?>("Location")
                    if (location != null) {
                        this.sendLocationMessage(location)
                    }
                }
            }
        }
    }

    abstract fun sendVoiceMessage(voiceTemp: Snap)

    abstract fun createVoiceTempMessage(voicePath: String): Snap

    abstract fun removeVoiceTempMessage(tempMessage: Snap)

    abstract fun resendMessage(snap: Snap)

    abstract fun deleteMessage(snap: Snap)

    abstract fun sendVideoMessage(videoPath: String)

    abstract fun sendImageMessage(imagePath: ArrayList<String>)

    abstract fun sendTextMessage(text: String)

    abstract fun sendDraftMessage(text: String)

    abstract fun sendLocationMessage(location: Location)

    abstract fun sendSpaceInviteMessage(data: ChatJsonMessage)

    /**
     * ChatSender is created here, before onActivityCreated, because initChatList and loadDraftSnap
     * use mChatManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = this.arguments
        if (bundle != null) {
            this.spaceId = bundle.getLong(SPACE_ID, 0)
            this.channelId = bundle.getLong(CHANNEL_ID, 0)
            this.chatBox = bundle.getParcelable<ChatBox?>(CHAT_BOX) ?: ChatBox()
            this.targetSnapID = bundle.getLong(TARGET_SNAP_ID, 0)
        }

        this.mChatManager = ChatSender()
    }

    /**
     * The draft is saved first, while binding is still valid, then sender, adapter and keyboard
     * provider are released and the heart loop stopped before super tears down the view.
     */
    override fun onDestroyView() {
        this.onSaveDraftEvent()
        this.mChatManager.release()
        this.mChatContentAdapter.onDestroy()
        if (this.keyboardHeightProvider != null) {
            this.keyboardHeightProvider!!.close()
        }

        newestNicknameCache.clear()
        binding.chatFloatHeart.removeCallbacks(this.floatCallback)

        super.onDestroyView()
    }

    /**
     * Open for subclasses. Each call adds FUNCTION_MORE_HEIGHT to the current bottom margin, so it
     * relies on keyboardMode resetting the margin to 100 dp in between.
     */
    open fun onEmojiMode() {
        funMoreFlag = BaseChatFragment.Companion.FUN_MORE_EMOJI

        this.initEmojiLayout()

        binding.chatEmojiView.setSelected(true)
        binding.editingCover.visibility = View.VISIBLE

        binding.chatFloatHeart.visibility = View.GONE

        val layoutParams: RelativeLayout.LayoutParams =
            binding.refreshLayout.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = layoutParams.bottomMargin + dp2px(FUNCTION_MORE_HEIGHT)

        this.moveToBottom()
    }

    /**
     * Back with a panel open closes it and consumes the event; otherwise the default handling
     * applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) &&
            (funMoreFlag != BaseChatFragment.Companion.FUN_MORE_CLOSE)
        ) {
            keyboardMode(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Empty input returns early and leaves any stored draft untouched; otherwise the stored draft
     * is cleared, the field emptied and the text handed to sendDraftMessage on the io thread.
     */
    private fun onSaveDraftEvent() {
        val content = binding.editInput.text.toString()
        if (TextUtils.isEmpty(content)) {
            return
        }
        DatabaseHolder
            .getInstance()
            .clearDraft(this.chatBox.id)
        binding.editInput.setText("")
        CommonUtils.subscribeOnIo { this.sendDraftMessage(content) }
    }

    override fun onPause() {
        super.onPause()
        //停止音频
        this.mChatContentAdapter.stopAudioPlayer()
    }

    /**
     * The no-argument overload used by the send button: it reads and clears the input, then calls
     * the abstract one-argument overload on the io thread; empty text only shows a toast.
     */
    private fun sendTextMessage() {
        val content = binding.editInput.text.toString()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.summa_string_please_enter_the_text_to_be_sent)
            return
        }
        binding.editInput.setText("")
        CommonUtils.subscribeOnIo { this.sendTextMessage(content) }
    }

    /**
     * Focus is requested even when the fragment is detached; only the soft-input call is skipped
     * then.
     */
    private fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        if (this.getActivity() == null) {
            return
        }
        val imm: InputMethodManager? = this.getActivity()!!
            .getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(editText, 0)
    }

    /**
     * Synchronized because it may be called from other threads. The first snap seen for an owner
     * creates an entry; later snaps count only if their id is larger. For example, with cached id
     * 10 named "A", a snap id 12 named "B" renames it, sets id to 12 and returns true, while a
     * snap id 9 is ignored.
     */
    @Synchronized
    protected fun updateNicknameCache(vararg lists: List<Snap>): Boolean {
        val snapList: List<Snap> = lists.asList().flatten()
        var updated = false

        for (snap in snapList) {
            // Entry lookup is by owner id, so snaps from every list passed in share one entry per
            // user.
            val newestNickname = newestNicknameCache.get(snap.ownerId)

            if (newestNickname == null) {
                newestNicknameCache.put(
                    snap.ownerId, NewestNickname(
                        snap.id,
                        snap.owner_name,
                        snap.owner_head,
                        snap.getHighest_role_type()
                    )
                )
                updated = true
            } else if (snap.id > newestNickname.id) {
                // Empty names and heads never replace cached ones. The checks run in the order
                // name, head, role, and every difference found is applied for this snap.
                if (!TextUtils.equals(snap.owner_name, newestNickname.nickname) &&
                    !TextUtils.isEmpty(snap.owner_name)
                ) {
                    newestNickname.nickname = snap.owner_name
                    updated = true
                }
                if (!TextUtils.equals(snap.owner_head, newestNickname.headUrl) &&
                    !TextUtils.isEmpty(snap.owner_head)
                ) {
                    newestNickname.headUrl = snap.owner_head
                    updated = true
                }
                // Unlike name and head, the role type is copied even when the new value would be
                // the default for the field.
                if (snap.getHighest_role_type() != newestNickname.highestRoleType) {
                    newestNickname.highestRoleType = snap.getHighest_role_type()
                    updated = true
                }
                // The id advances even when nothing else changed, so an older snap processed later
                // cannot overwrite these values.
                newestNickname.id = snap.id
            }
        }
        return updated
    }

    /**
     * Prefers the first completely visible item and falls back to the first partly visible one;
     * with no visible children that fallback is RecyclerView.NO_POSITION.
     */
    protected fun findFirstSnapPosition(): Int {
        val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.getLayoutManager()
        val firstVisibleItemPosition = (layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition()
        if (firstVisibleItemPosition < 0) {
            return (layoutManager.findFirstVisibleItemPosition())
        }
        return firstVisibleItemPosition
    }

    /**
     * Deduplicates by snap id, so a snap in a later list replaces one with the same id from an
     * earlier list, then sorts ascending by create_time. Snaps with equal create_time keep the
     * HashMap iteration order.
     */
    protected fun mergeSnaps(vararg lists: List<Snap>): List<Snap> {
        val snapMap: MutableMap<Long, Snap> = HashMap<Long, Snap>()
        for (snap in lists.asList().flatten()) {
            snapMap.put(snap.id, snap)
        }
        return (snapMap.values.toMutableList().sortedWith(SnapCreateTimeComparator()))
    }

    /**
     * Shows the remaining free messages to non-VIP users: a stored count of 2 gives a hint with 3,
     * and a count of 5 or more, or any VIP user, clears the hint.
     */
    private fun updateInputHint() {
        val freeSendMessageCount: Int = SummaSharedPreferences.getImFreeSendMessageCount()
        // 非vip且免费次数小于5时，提示剩余的免费次数

        if (!SummaApplication.app().user2.isVip && freeSendMessageCount < 5) {
            binding.editInput.setHint(
                getString(R.string.summa_string_im_input_hint, 5 - freeSendMessageCount)
            )
        } else {
            binding.editInput.setHint("")
        }
    }

    /**
     * Exists only to forward onItemsChanged to onLayoutItemsChanged after the normal handling.
     */
    inner class ChatLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
        override fun onItemsChanged(recyclerView: RecyclerView) {
            super.onItemsChanged(recyclerView)
            this@BaseChatFragment.onLayoutItemsChanged.invoke(recyclerView)
        }
    }

    /**
     * Mutable so updateNicknameCache can update entries in place; id holds the id of the snap the
     * values were last taken from.
     */
    class NewestNickname(
        id: Long,
        nickname: String,
        headUrl: String,
        highestRoleType: Int
    ) {
        var id: Long
        var nickname: String
        var headUrl: String
        var highestRoleType: Int = 0

        init {
            this.id = id
            this.nickname = nickname
            this.headUrl = headUrl
            this.highestRoleType = highestRoleType
        }
    }

    private object EmptyRecyclerListener : (RecyclerView) -> Unit {
        override fun invoke(recyclerView: RecyclerView) {

        }
    }

    /**
     * onNext restores a stored draft into the input with the cursor at its end, deletes that draft
     * snap row and raises the keyboard; errors are ignored.
     */
    class DraftSnapObserver internal constructor(
        private val box: ChatBox,
        private val fragment: BaseChatFragment
    ) : io.reactivex.observers.DisposableObserver<Snap>() {
        override fun onNext(t: Snap) {
            fragment.binding.editInput.setText(t.text_content)
            fragment.binding.editInput.setSelection(t.text_content.length)
            DatabaseHolder
                .getInstance()
                .getDaoSession()
                .getSnapDao()
                .deleteByKey(t.id)
            fragment.showKeyboard(fragment.binding.editInput)
        }

        override fun onError(e: Throwable) {
        }

        /**
         * After the draft query completes, the chat box's last time is updated from its last
         * snap's create_time, but only when that time is positive.
         */
        override fun onComplete() {
            val last: Snap? = box.loadLastSnapData()
            val last_time: Long = if (last == null) 0 else last.create_time

            if (last_time > 0) {
                DatabaseHolder
                    .getInstance()
                    .updateLastTime(box.id, last_time)
            }
        }
    }

    /**
     * Orders snaps ascending by create_time, oldest first.
     */
    class SnapCreateTimeComparator : Comparator<Snap> {
        override fun compare(left: Snap, right: Snap): Int {
            return (compareValues(left.create_time, right.create_time))
        }
    }

    /**
     * The argument keys are read in onCreate, FUNCTION_MORE_HEIGHT is a dp value for the emoji
     * panel height, and REQUEST_LOCATION_CODE is matched in onActivityResult.
     */
    companion object {
        const val SPACE_ID: String = "SPACE_ID"
        const val CHANNEL_ID: String = "CHANNEL_ID"

        const val CHAT_BOX: String = "CHAT_BOX"

        const val SHARE_JSON_DATA: String = "SHARE_JSON_DATA"

        const val SHARE_FEED_STRING_DATA: String = "SHARE_FEED_STRING_DATA"

        const val TARGET_SNAP_ID: String = "TARGET_SNAP_ID"

        const val FUN_MORE_EMOJI: Int = 1

        const val FUN_MORE_CLOSE: Int = 0

        const val FUN_MORE_OTHERS: Int = 2


        const val FUNCTION_MORE_HEIGHT: Float = 160f
        const val REQUEST_LOCATION_CODE: Int = 12121
        const val AUDIO_MAX_LENGTH: Int = 60
    }
}
