/*
 * Shows a one-to-one chat screen: it loads a chat box by the id passed in the intent, hosts a
 * PrivateChatFragment for the messages, and fills the toolbar with the other user's name and
 * online status. The toolbar's right view opens an action sheet whose entries follow or unfollow,
 * block or unblock, or report that user through userApi calls subscribed on the io scheduler and
 * observed on the main thread. Reporting leads into blocking, and blocking finishes the screen
 * once its call ends. The chat box is marked read on creation, back press, swipe-to-close and each
 * nonempty snap sync, while event-bus handlers refresh the title and status label and start gift
 * animations.
 */
package com.belmenix.summa.ui.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.belmenix.summa.ui.call.SummaGiftPlayerActivity
import observer.HttpObserver
import com.belmenix.base.dlg.FcRCDlg
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.ChatJsonMessage
import com.belmenix.summa.data.FollowResp
import com.belmenix.summa.data.OnlineStatus
import com.belmenix.summa.data.Snap
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaChatBoxRemoveEvent
import com.belmenix.summa.data.event.SummaEventChatDisplayNameChanged
import com.belmenix.summa.data.event.SummaEventChatSnapUnreadCountChanged
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.data.event.SummaEventProfileFollowedChanged
import com.belmenix.summa.databinding.SummaLayoutActivityPrivateChatBinding
import com.belmenix.summa.socket.OnlineStatusManager
import com.belmenix.summa.socket.SocketRequestFactory
import com.belmenix.summa.socket.model.SnapSyncDone
import com.belmenix.summa.push.PushMessageHandler
import database.DatabaseHolder
import screen.NavigationBarHelper
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import statusbar.StatusBarHelper
import dialog.ActionSheet
import dialog.AuthErrorDialog
import utils.JsonParser
import observers.SimpleObserver

class SummaPrivateChatActivity : SummaActivity() {
    private lateinit var binding: SummaLayoutActivityPrivateChatBinding
    /**
     * Assigned in onCreate from the database lookup; when the lookup fails onCreate returns before
     * any later setup.
     */
    private lateinit var chatBox: ChatBox
    /**
     * May stay null when the chat box yields no single user; the menu entries, the status label
     * and the status query are then skipped.
     */
    private var user: User? = null
    private lateinit var fragment: PrivateChatFragment
    /**
     * Stays 0 when the intent carries no chat box id.
     */
    private var chatBoxId: Long = 0
    /**
     * Status picked by the last updateUserOnlineStatus run, kept so getLastUserOnlineStatus can
     * hand it out without recomputing.
     */
    private var lastStatus: OnlineStatus? = null
    /**
     * Created lazily and reused by every block confirmation; onDestroy cancels it and drops the
     * reference.
     */
    private var blackDialog: AuthErrorDialog? = null
    /**
     * The removal event is posted before the request, so the contact list drops the chat box
     * whatever the server answers. Only a zero code marks the user blocked and clears followed,
     * but finish() sits in onEnd, so the screen closes when the observer ends and not only on
     * success.
     */
    private fun blockUser(uid: Long) {
        //通知chatcontact界面更新
        SummaApplication.eventBus.post(SummaChatBoxRemoveEvent(chatBox))
        addDisposableObserve(
            SummaApplication.instance.userApi.addToBlackList(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    override fun onFailure(msg: String) {}
                    override fun onSuccess(rsp: CommonRsp<Map<String, Int>>) {
                        if (rsp.code == 0) {
                            user?.blockManualy(true)
                            user?.followed = 0
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        finish()
                    }
                })
        )
    }

    /**
     * Toggles following: an existing buddy first gets a confirmation dialog, anyone else is
     * followed at once. The parameter shadows the field, so the success branch writes through
     * this@SummaPrivateChatActivity to update the activity's own user, then refreshes account
     * info, tells other screens and shows the follow notice.
     */
    private fun handleFollow(user: User) {
        if (user.isBuddyOfMe) {
            showunFollowConfirmDlg(user)
        } else {
            addDisposableObserve(SummaApplication.instance.userApi.followUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<FollowResp?>>() {
                    override fun onFailure(msg: String) {}
                    override fun onSuccess(rsp: CommonRsp<FollowResp?>) {
                        if (rsp.code == 0 && rsp.data != null) {
                            this@SummaPrivateChatActivity.user?.followed = (rsp.data!!.follow)
                            SummaApplication.applicationInstance.syncUserInfoSilently()
                            SummaApplication.eventBus.post(SummaEventProfileFollowedChanged())
                            showNoticeDialog("cne_follow")
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }
                }))
        }
    }

    /**
     * Pushes the root view up by the navigation bar height so the input area is not hidden behind
     * it; for example a bottom margin of 0 and a bar of 48 pixels gives a margin of 48. The height
     * is added to the current margin, so calling this twice would add it twice.
     */
    private fun initView() {
        if (NavigationBarHelper.hasNavigationBar(this)) {
            val height: Int = NavigationBarHelper.getNavigationBarHeight(this)
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = layoutParams.bottomMargin + height
        }
    }

    /**
     * Unblocking runs at once without confirmation, while blocking first asks through
     * showBlockOpDlg.
     */
    fun blockOp(user: User) {
        if (user.isBuddyBlocked) {
            unBlockuser(user.uid)
        } else {
            showBlockOpDlg(user.uid)
        }
    }


    /**
     * The report's result is only passed to checkError; onEnd always goes on to blockUser, so
     * every report also blocks the user, removes the chat box and closes the screen.
     */
    private fun realReport(uid: Long, reasonIndex: Int, others: String) {
        SummaApplication.eventBus.post(SummaChatBoxRemoveEvent(chatBox))
        // reasonIndex must follow the order of the entries in showReportDlg, because
        // CommonUtils.nextStep receives that index.
        addDisposableObserve(SummaApplication.instance.userApi.reportSpam(
            uid,
            CommonUtils.nextStep(reasonIndex),
            others
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<*>>() {
                override fun onSuccess(rsp: CommonRsp<*>) {
                    checkError(rsp)
                }

                override fun onEnd() {
                    super.onEnd()
                    blockUser(uid)
                }
            }))
    }

    /**
     * Text and listener are reset on each call, so the reused dialog always blocks the uid of the
     * latest request.
     */
    private fun showBlockOpDlg(uid: Long) {
        if (blackDialog == null) {
            blackDialog = AuthErrorDialog(this)
        }
        blackDialog!!.setContent(getString(R.string.summa_string_block_confirm))
        blackDialog!!.setConfirmText(getString(R.string.summa_string_ok))
        blackDialog!!.setOnConfirmClickListener { v ->
            blackDialog!!.dismiss()
            blockUser(uid)
        }
        blackDialog!!.show()
    }

    /**
     * Each listener is keyed by the index of the title just added (titles.size - 1), which keeps
     * the keys aligned with the sheet's positions. For a followed, unblocked user the titles are
     * unfollow, block, report under keys 0, 1, 2. With no user the sheet has only cancel, and any
     * position without a key is ignored.
     */
    private fun showMoreOption() {
        val titles = ArrayList<String>()
        val mapClick = HashMap<Int, View.OnClickListener>()

        val realUser = user
        if (realUser != null) {
            titles.add(getString(if (realUser.isBuddyOfMe) R.string.summa_string_un_follow else R.string.summa_string_follow))
            mapClick[titles.size - 1] =
                View.OnClickListener { handleFollow(realUser) }
            titles.add(getString(if (realUser.isBuddyBlocked) R.string.summa_string_move_out_black_list else R.string.summa_string_block))
            mapClick[titles.size - 1] =
                View.OnClickListener {
                    blockOp(realUser)
                }
            titles.add(getString(R.string.summa_string_report))
            mapClick[titles.size - 1] =
                View.OnClickListener { showReportDlg(realUser.uid) }
        }

        ActionSheet(
            null,
            null,
            getString(R.string.summa_string_cancel),
            titles.toTypedArray<String>(),
            null,
            this,
            ActionSheet.DialogStyle.ActionSheet
        ) { actionSheet, which ->
            if (mapClick.containsKey(which)) mapClick[which]!!.onClick(
                null
            )
        }.show()
    }


    /**
     * Positions 0 to 3 report at once with empty extra text; position 4 asks for a typed reason
     * first; any other position sends nothing.
     */
    private fun showReportDlg(uid: Long) {
        ActionSheet(
            null,
            null,
            getString(R.string.summa_string_cancel),
            arrayOf<String>(
                getString(R.string.summa_string_report_saorao),
                getString(R.string.summa_string_report_cheat),
                getString(R.string.summa_string_report_sex),
                getString(R.string.summa_string_report_iligal),
                getString(R.string.summa_string_report_other)
            ),
            null,
            this,
            ActionSheet.DialogStyle.ActionSheet
        ) { actionSheet, which ->
            if (which in 0..3) {
                realReport(
                    uid,
                    which,
                    ""
                )
            } else if (which == 4) showReportOtherDlg(uid)
        }.show()
    }

    /**
     * An empty reason leaves the dialog open and sends nothing; a filled one is reported under
     * index 4, the same index as the last entry of showReportDlg.
     */
    private fun showReportOtherDlg(uid: Long) {
        val dlg = FcRCDlg(this)
        dlg.setTitleText(getString(R.string.summa_string_report_reason))
        dlg.setInputEnabled(true)
        dlg.setPositiveButton(getString(R.string.summa_string_submit)) {
            val reason = dlg.getInputText()
            if (TextUtils.isEmpty(reason)) return@setPositiveButton
            dlg.dismiss()
            realReport(
                uid,
                4,
                reason
            )
        }
        dlg.show()
    }

    /**
     * A fresh dialog is made each time; it is dismissed from unfollowUser's onEnd once the request
     * ends, not when the button is clicked.
     */
    private fun showunFollowConfirmDlg(user: User) {
        val cancelDlg = AuthErrorDialog(this)
        cancelDlg.setContent(getString(R.string.summa_string_confirm_unfollow))
        cancelDlg.setConfirmText(getString(R.string.summa_string_ok))
        cancelDlg.setOnConfirmClickListener { unfollowUser(user, cancelDlg) }
        cancelDlg.show()
    }

    /**
     * A zero code clears the manual block flag on the current user; unlike blocking, no event is
     * posted and the screen stays open.
     */
    private fun unBlockuser(uid: Long) {
        addDisposableObserve(
            SummaApplication.instance.userApi.unblockUser(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    override fun onFailure(msg: String) {}
                    override fun onSuccess(rsp: CommonRsp<Map<String, Int>>) {
                        if (rsp.code == 0) {
                            user?.blockManualy(false)
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }
                })
        )
    }

    /**
     * Updates the field user from the response and notifies listeners, but does not resync account
     * info or show a notice, which following does.
     */
    private fun unfollowUser(user: User, confirmDialog: AuthErrorDialog) {
        addDisposableObserve(SummaApplication.instance.userApi.unfollowUser(user.uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<FollowResp?>>() {
                override fun onFailure(msg: String) {}
                override fun onSuccess(rsp: CommonRsp<FollowResp?>) {
                    if (rsp.code == 0 && rsp.data != null) {
                        this@SummaPrivateChatActivity.user?.followed = rsp.data!!.follow
                        SummaApplication.eventBus.post(SummaEventProfileFollowedChanged())
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    confirmDialog.dismiss()
                }
            }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before initView, which reads binding.root's layout params.
        binding = SummaLayoutActivityPrivateChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.commonToolbarLeft.setOnClickListener { v ->
            onBackPressed()
        }
        initView()
        chatBoxId = getIntent().getLongExtra(SINGLE_CHATBOX_DATA_KEY, 0)
        // When no chat box matches the id, the screen is finished and setup stops here: no
        // fragment, toolbar menu, status or read marking.
        chatBox = DatabaseHolder.getInstance().findChatBox(chatBoxId) ?: run {
            finish()
            return
        }
        user = chatBox.getSingleUser(SummaApplication.instance.uid)
        val snap: Snap? = getIntent().getParcelableExtra<Snap>(SINGLE_TOSNAP_DATA_KEY)
        // A snap passed in the intent selects createWithSnap; otherwise the fragment opens on the
        // chat box alone.
        fragment = if (snap == null) PrivateChatFragment.createWithBox(chatBox) else PrivateChatFragment.createWithSnap(
            chatBox,
            snap
        )
        // Any throwable from the transaction is caught and dropped; the fragment field is still
        // assigned, so onKeyDown keeps delegating to it.
        try {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.frame, fragment).commit()
        } catch (ig: Throwable) {
        }

        binding.commonToolbarTitle.setOnClickListener { view -> }
        binding.commonToolbarRightView.setOnClickListener { view -> showMoreOption() }
        updateUserOnlineStatus()
        setChatboxRead()

        //调整沉浸式状态栏
        StatusBarHelper.fitStatusBar(this, binding.toolbar)
    }

    /**
     * Acts only when the event names the current user's uid and is a display-name change; the new
     * name is stored on the user before the title is redrawn from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(summaEventChatDisplayNameChanged: SummaEventChatDisplayNameChanged) {
        if (user != null && user!!.uid == summaEventChatDisplayNameChanged.uid && summaEventChatDisplayNameChanged.changeType == SummaEventChatDisplayNameChanged.CHANGE_DISPLAY_NAME) {
            user!!.display_name = summaEventChatDisplayNameChanged.newDisplayName
            binding.commonToolbarTitle.setText(user!!.getDisplayNameOrNickName())
        }
    }

    override fun onBackPressed() {
        // Read marking runs after the default back handling has started closing the screen.
        super.onBackPressed()
        setChatboxRead()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (blackDialog != null) blackDialog!!.cancel()
        blackDialog = null
    }

    /**
     * Each return to the foreground asks for the current user's online status again and removes
     * the notifications tied to this chat box id.
     */
    override fun onResume() {
        super.onResume()
        if (user != null) {
            OnlineStatusManager.getInstance().queryOnlineStatus(listOf(user!!.uid))
        }
        PushMessageHandler.removeNotifications(2, chatBoxId)
    }

    override fun onSwipeBackSScrollToClose() {
        super.onSwipeBackSScrollToClose()
        setChatboxRead()
    }

    /**
     * Zeroes the local unread count, tells other screens the counts changed, then sends the read
     * mark over the socket on the io scheduler; the result goes to a SimpleObserver and is not
     * observed on the main thread.
     */
    fun setChatboxRead() {
        DatabaseHolder.getInstance().updateUnreadCount(chatBox.id, 0)
        SummaApplication.eventBus.post(SummaEventChatSnapUnreadCountChanged())
        addDisposableObserve(SocketRequestFactory.sendChatBoxRead(chatBox.id)
            .subscribeOn(Schedulers.io())
            .subscribeWith(SimpleObserver()))
    }

    /**
     * Replaces the user and recomputes the status label from the new object.
     */
    fun updateUser(updateUser: User) {
        user = updateUser
        updateUserOnlineStatus()
    }

    /**
     * The application's cached status wins; the user's own onlineStatus is used only when the
     * cache has none. lastStatus is stored even when null, which hides the label. Busy is tested
     * before online, so a status that is both shows busy; the offline branch still sets icon and
     * text but keeps the label hidden.
     */
    private fun updateUserOnlineStatus() {
        if (user != null) {
            var status = SummaApplication.applicationInstance.getOnlineStatus(user!!.uid)
            if (status == null) status = user!!.onlineStatus
            lastStatus = status
            if (lastStatus == null) {
                binding.onlineStatus.setVisibility(View.GONE)
            } else {
                binding.onlineStatus.setVisibility(View.VISIBLE)
            }
            if (lastStatus != null) {
                if (lastStatus!!.isBusy) {
                    binding.onlineStatus.setText(R.string.summa_string_busy)
                    binding.onlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.summa_drawable_ic_chat_detail_status_busy,
                        0,
                        0,
                        0
                    )
                } else if (lastStatus!!.isOnline) {
                    binding.onlineStatus.setText(R.string.summa_string_online)
                    binding.onlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.summa_drawable_ic_chat_detail_status_online,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.onlineStatus.setVisibility(View.GONE)
                    binding.onlineStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.summa_drawable_ic_chat_detail_status_offline,
                        0,
                        0,
                        0
                    )
                    binding.onlineStatus.setText(R.string.summa_string_off_line)
                }
            }
        }
    }

    /**
     * Ignored while the screen is not in front. Snaps added to this chat box mark it read once,
     * and each added snap of type 6 whose parsed message has category 8 and a nonempty
     * animation_url starts its own gift player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone) {
        if (isAcFront) {
            val list = snapSyncDone.getAddList(chatBox.id)
            if (!list.isEmpty()) {
                setChatboxRead()
                for (snap in list) {
                    // play the animation of newly received gift messages
                    if (snap.type == 6) {
                        val chatJsonMessage = JsonParser.parse(
                            snap.json_content,
                            ChatJsonMessage::class.java
                        )
                        if (chatJsonMessage.category == 8 && !TextUtils.isEmpty(
                                chatJsonMessage.animation_url
                            )
                        ) {
                            SummaGiftPlayerActivity.start(this, chatJsonMessage.animation_url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips the refresh once the screen is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: SummaEventOnlineStatusSync) {
        if (!isFinishing) {
            updateUserOnlineStatus()
        }
    }

    /**
     * Returns null before the first status computation or when no status was found.
     */
    fun getLastUserOnlineStatus(): OnlineStatus? {
        return lastStatus
    }

    /**
     * The fragment gets the key first; a true result stops the activity's default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return fragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    /**
     * Changes only the title text; the stored user is left as it is.
     */
    fun setChatInfo(user: User) {
        binding.commonToolbarTitle.setText(user.getDisplayNameOrNickName())
    }

    companion object {
        /**
         * Intent extra read in onCreate to look up the chat box.
         */
        const val SINGLE_CHATBOX_DATA_KEY = "get_chatbox_key"
        const val SINGLE_CHATBOX_OBJECT_DATA_TYPE_KEY = "get_object_type_key"
        const val SINGLE_CHATBOX_OBJECT_DATA_ACTION_KEY = "get_object_action_key"
        /**
         * Intent extra read in onCreate; when present the fragment is created with that snap.
         */
        const val SINGLE_TOSNAP_DATA_KEY = "goto_snap_key"
    }
}
