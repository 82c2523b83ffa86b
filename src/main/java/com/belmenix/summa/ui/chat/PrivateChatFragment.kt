/*
 * Runs the one-to-one chat screen on top of BaseChatFragment: send, delete, resend and voice-draft
 * actions go straight to mChatManager, and the manager's callbacks push sending rows, id updates,
 * failures and deletions into ChatContentAdapter. onInitData is the entry point. It first sends
 * any pending shared message, then wires the callbacks and pull-to-refresh, fills the header,
 * loads the first page and finally fetches the other user's profile over HTTP. Older history is
 * loaded page by page through pull-to-refresh, keyed on the earliest snap time in the adapter.
 * Whenever a page comes back short, a synthetic snap holding the other user is appended as a card.
 * Main-thread EventBus handlers apply sync diffs, reload after a clear and refresh the header on
 * name changes.
 */
package com.belmenix.summa.ui.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.http.model.CommonLoginData
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.ChatImageMessage
import com.belmenix.summa.data.ChatJsonMessage
import com.belmenix.summa.data.ChatVideoMessage
import com.belmenix.summa.data.ChatVoiceMessage
import com.belmenix.summa.data.Location
import com.belmenix.summa.data.Snap
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventChatDisplayNameChanged
import com.belmenix.summa.greendao.SnapDao
import com.belmenix.summa.socket.model.SnapClearSyncDone
import com.belmenix.summa.socket.model.SnapSyncDone
import com.belmenix.summa.ui.chat.adapter.ChatContentAdapter
import database.DatabaseHolder
import image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import utils.JsonParser
import observer.HttpObserver
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivateChatFragment : BaseChatFragment() {
    /**
     * Filled by setChatInfo from the chat box member list, not from the network, and read by the
     * sync handler to rebuild the header name. It is separate from oppiziteUser, which loadUser
     * fills from the HTTP response.
     */
    private var otherUser: User? = null

    override fun deleteMessage(snap: Snap) {
        mChatManager.deleteSnap(snap)
    }

    override fun sendImageMessage(imgPaths: ArrayList<String>) {
        resetShowShareUI()
        mChatManager.sendImageMessage(ChatImageMessage(chatBox.id, imgPaths))
        resetShowShareFeed()
    }

    override fun sendVideoMessage(videoPath: String) {
        resetShowShareUI()
        mChatManager.sendVideoMessage(ChatVideoMessage(chatBox.id, videoPath))
        resetShowShareFeed()
    }

    override fun sendVoiceMessage(snap: Snap) {
        mChatManager.sendVoiceSnap(snap)
    }

    override fun sendTextMessage(text: String) {
        resetShowShareUI()
        // Text goes out with type code 1, the same code sendDraftMessage uses. Sibling methods use
        // 6 for JSON payloads and 10 for locations.
        mChatManager.sendMessage(chatBox.id, 1, null, text)
        resetShowShareFeed()
    }


    // 发送一个Json类型的消息
    fun sendChatJsonMessage(json: String) {
        mChatManager.sendMessage(chatBox.id, 6, null, json)
    }

    private fun resetShowShareFeed() {

    }


    private fun resetShowShareUI() {

    }

    override fun sendLocationMessage(location: Location) {
        resetShowShareUI()
        mChatManager.sendMessage(chatBox.id, 10, null, location)
        resetShowShareFeed()
    }

    override fun sendDraftMessage(text: String) {
        mChatManager.sendDraftMessage(chatBox.id, 1, text)
    }

    /**
     * Unlike sendChatJsonMessage, this builds the Snap itself through ChatSender with type 6 and
     * the bean serialized to JSON, then hands the finished snap to sendSnap.
     */
    override fun sendSpaceInviteMessage(json: ChatJsonMessage) {
        mChatManager.sendSnap(
            ChatSender.buildSnap(
                chatBox.id,
                6,
                JsonParser.bean2Json(json)
            )
        )
    }

    /**
     * The returned snap is what the caller later passes to sendVoiceMessage or
     * removeVoiceTempMessage, so it must be kept until one of those runs.
     */
    override fun createVoiceTempMessage(voicePath: String): Snap {
        resetShowShareUI()
        val snap = mChatManager.createVoiceTempSnap(
            ChatVoiceMessage(chatBox.id, voicePath)
        )
        resetShowShareFeed()
        return snap
    }

    override fun removeVoiceTempMessage(snap: Snap) {
        mChatManager.removeVoiceTempSnap(snap)
    }

    override fun resendMessage(snap: Snap) {
        mChatManager.resendSnap(snap)
    }

    override fun initChatAdapter() {
        mChatContentAdapter = ChatContentAdapter(
            requireActivity(), 0
        )
    }

    override fun onInitData() {
        // The pending shared message is sent once and then nulled, so a later call to onInitData
        // does not send it again.
        if (null != sendShareChatMessage) {
            val jsonMessage = JsonParser.bean2Json(sendShareChatMessage)
            sendChatJsonMessage(jsonMessage)
            sendShareChatMessage = null
        }

        // 发送新消息
        mChatManager.setOnSnapSending { snap: Snap ->
            mChatContentAdapter.addSendingSnap(snap)
            // A sending row means the chat is no longer empty. Scrolling to itemCount - 1 shows
            // the row the adapter just appended at the end.
            binding.chatNoMsg.visibility = View.GONE
            moveToPosition(mChatContentAdapter.itemCount - 1)
        }
        // 更新消息ID
        mChatManager.setOnSnapIdUpdated { code: Int, oldId: Long, id: Long ->
            mChatContentAdapter.updateSnapId(
                oldId, id
            )
            // Every id-update callback also shows the "cne_send_msg" notice. requireActivity
            // throws if the fragment is detached, and the isFinishing check keeps the dialog off
            // an activity that is closing.
            val activity = requireActivity()
            if (activity is SummaActivity) {
                if (!activity.isFinishing) {
                    activity.showNoticeDialog("cne_send_msg")
                }
            }
        }
        // 发送消息失败
        mChatManager.setOnSnapSendFailed { code: Int, snapID: Long ->
            mChatContentAdapter.updateFailSnapId(
                snapID
            )
        }
        // 删除消息
        mChatManager.setOnSnapDeleted { snap: Snap ->
            mChatContentAdapter.deleteSnap(
                snap
            )
        }

        // 点击新消息JumpDown事件
        mChatContentAdapter.setOnShowNewMsg { moveToBottom() }
        // Loading from the bottom is switched off. Older history arrives only through
        // pull-to-refresh at the top, which calls loadMoreSnap.
        binding.refreshLayout.setEnableLoadMore(false)
        // 刷新
        binding.refreshLayout.setOnRefreshListener {
            loadMoreSnap()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.newMsgNumCard.visibility
            }
        })
        // The new-message card starts hidden whatever state the layout file gives it.
        binding.newMsgNumCard.visibility = View.GONE

        setChatInfo()
        // Starts the unread counter at the box's unread count; showPastInfo subtracts the rows
        // that have become visible.
        moreSnapCount = chatBox.unread_count
        // The list load runs before loadUser, so the user card appended on a short page first uses
        // the chat box member, and bindOppiziteUser later replaces it with the fetched profile.
        refreshSnapList(chatBox.unread_count)

        loadUser()
    }

    private fun loadMoreSnap() {
        val firstTime: Long? = mChatContentAdapter.getFirstSnapTime()
        // With an empty adapter there is no first time, so Long.MAX_VALUE makes the query start
        // from the newest snap.
        val lastTime = firstTime ?: Long.MAX_VALUE
        mChatManager.loadSnaps(chatBox.id, lastTime, 20) { snaps: List<Snap>? ->
            if (null != snaps) {
                // Refresh stays enabled only after a full page. For example, 13 returned rows
                // means history is exhausted, so refresh turns off and the user card is appended
                // below.
                binding.refreshLayout.setEnableRefresh(
                    snaps.size == 20
                )
                val currentList = mChatContentAdapter.dataList
                // The id of the first real snap is captured before merging, so the view can be put
                // back on that same message once older rows are added around it.
                val minSnapId = currentList[findFirstSnapPosition()].id
                val newList = mergeSnaps(currentList, snaps)
                mChatContentAdapter.refreshDataList(newList)
                // Only a positive id is looked up again. For example, if the merge places 20 older
                // rows before the anchor, it moves from index 0 to index 20 and the view scrolls
                // there.
                if (minSnapId > 0) {

                    val newPos = mChatContentAdapter.dataList.indexOfFirst {
                        it.id == minSnapId
                    }
                    moveToPosition(newPos)
                }
                if (snaps.size != 20) {
                    mChatContentAdapter.updateOrAppendOppositeUserCard(
                        getOppiseUserCradSnap(), true
                    )
                }
            }
            // Runs whether or not snaps is null, so the refresh spinner always stops.
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun refreshSnapList(unreadCount: Int) {
        // Page size examples: 35 unread loads 35 and 5 unread loads 20. With a target snap, 50
        // matching rows loads 50 and 8 matching rows loads 20.
        var requestLimit = unreadCount
        // 如果跳转到某个snap，就传该snap的offset
        if (targetSnapID > 0) {
            // 如果是从某一个snap跳转进来，就先查询一下targetSnap的offset
            val snapDao = DatabaseHolder.getInstance().getDaoSession().getSnapDao()
            // Counts this box's snaps whose id is at least the target id, which is how many rows
            // must be loaded from the newest end for the target to be included.
            val query = snapDao.queryBuilder().where(
                SnapDao.Properties.Chatbox_id.eq(chatBox.id),
                SnapDao.Properties.Id.ge(targetSnapID)
            ).buildCount()
            val targetOffset = query.count().toInt()
            requestLimit = if (targetOffset > 20) targetOffset else 20
        } else {
            if (unreadCount <= 20) {
                requestLimit = 20
            }
        }
        mChatManager.loadSnaps(
            chatBox.id, Long.MAX_VALUE, requestLimit
        ) { snapList: List<Snap>? ->
            if (null == snapList || snapList.isEmpty()) {
                // Nothing was loaded, so the list is cleared and holds only the other user's card.
                binding.chatNoMsg.visibility = View.GONE
                mChatContentAdapter.clearDataList()
                mChatContentAdapter.updateOrAppendOppositeUserCard(
                    getOppiseUserCradSnap(), true
                )
            } else {
                // Same full-page rule as loadMoreSnap, but measured against the computed
                // requestLimit instead of 20.
                binding.refreshLayout.setEnableRefresh(
                    snapList.size == requestLimit
                )
                binding.chatNoMsg.visibility = View.GONE
                // 有未读消息
                if (unreadCount > 0) {
                    // The id of the first loaded snap is the bound that resetNewCard compares the
                    // first visible row against.
                    minMoreSnapId = snapList[0].id
                    // 列表布局变化后，延迟200ms在主线程展示过往信息
                    onLayoutItemsChanged = {
                        showPastInfoObserver =
                            Flowable.just(0)
                                .delay(200L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer<Int> {
                                    // Fires once, 200 ms after the next layout change. The
                                    // callback then resets itself to a no-op and disposes and
                                    // clears its own subscription, so onDestroyView finds nothing
                                    // left to dispose.
                                    showPastInfo()// 展示过往信息
                                    onLayoutItemsChanged = { }
                                    CommonUtils.disposeQuietly(showPastInfoObserver)
                                    showPastInfoObserver = null
                                })
                    }
                }
                // The list is replaced before positioning, so the indexes passed to moveToPosition
                // refer to the new rows.
                mChatContentAdapter.refreshDataList(snapList)
                // 定位targetSnap
                if (targetSnapID > 0) {
                    val first = snapList.indexOfFirst {
                        it.id == targetSnapID
                    }
                    // If the target is not among the loaded rows, indexOfFirst gives -1 and no
                    // scroll happens.
                    if (first >= 0) {
                            moveToPosition(first)
                    }
                } else {
                    // 滚动到最下面
                    moveToPosition(snapList.size - 1)
                }
                if (snapList.size != requestLimit) {
                    mChatContentAdapter.updateOrAppendOppositeUserCard(
                        getOppiseUserCradSnap(), true
                    )
                }
            }
        }
    }

    private fun resetNewCard() {
        val layoutManager: LinearLayoutManager =
            binding.recyclerView.layoutManager as LinearLayoutManager
        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        if (firstIndex < 0) {
            return
        }
        val itemData: Snap = mChatContentAdapter.dataList[firstIndex]
        val firstSnapID = itemData.id
        // 第一个可见消息已到达最早的未读消息时重置
        if (moreSnapCount > 0 && minMoreSnapId > 0 && firstSnapID <= minMoreSnapId) {
            moreSnapCount = 0
            minMoreSnapId = 0
        }
    }

    ///////////////////////////////////////////
    // -- UI -- //
    ///////////////////////////////////////////
    private fun setChatInfo() {
        // The field is assigned even when the lookup gives null, and the method then returns
        // before touching the header or the empty-state avatar.
        val otherUser =
            chatBox.getSingleUser(
                SummaApplication.getInstance().user2.uid
            ).also {
                this.otherUser = it
            } ?: return

        // Only a SummaPrivateChatActivity host gets the header update; any other host skips it.
        if (context is SummaPrivateChatActivity) {
            (context as SummaPrivateChatActivity).setChatInfo(otherUser)
        }
        // The empty-state avatar is loaded as a 120 dp square, and tapping it opens that user's
        // profile.
        ImageLoader.loadImage(
            otherUser.avatar_url,
            binding.chatNoMsgHead, dp2px(120f), dp2px(120f)
        )
        binding.chatNoMsgHead.setOnClickListener {
            ActivityLauncher.openUserProfile(
                activity, otherUser.uid
            )
        }
    }


    fun addOppositeCardToAdapter() {
    }

    internal fun showPastInfo() {
        val layoutManager: LinearLayoutManager =
            binding.recyclerView.layoutManager as LinearLayoutManager
        // A position of -1, meaning nothing is laid out, is treated as 0. For example, with 30
        // rows and the first visible row at 10, offset is 20 and moreSnapCount drops by 20.
        var firstIndex = layoutManager.findFirstVisibleItemPosition()
        if (firstIndex < 0) {
            firstIndex = 0
        }
        val snapSize: Int = mChatContentAdapter.dataList.size
        val offset = snapSize - firstIndex
        moreSnapCount -= offset
    }

    fun bindOppiziteUser() {
        // Nothing happens until loadUser has stored a profile. The card is then updated in place
        // and the activity header receives the fetched user.
        val otherUser = oppiziteUser
        if (otherUser != null) {
            mChatContentAdapter.updateOrAppendOppositeUserCard(getOppiseUserCradSnap(), false)

            (getCCActivity() as? SummaPrivateChatActivity)?.let { activity ->
                activity.updateUser(otherUser)
            }
        }
    }

    /**
     * Builds a new Snap that carries no message: only type -100 and the other user, for
     * updateOrAppendOppositeUserCard.
     */
    fun getOppiseUserCradSnap(): Snap {
        val temp = Snap()
        temp.type = -100
        temp.oppizeUser = getOppiseUserSafely()
        return temp
    }

    /**
     * Prefers the profile fetched by loadUser, else falls back to the chat box member lookup. This
     * can still return null, and the card is built with that null.
     */
    fun getOppiseUserSafely(): User? {
        if (null != oppiziteUser) {
            return oppiziteUser
        }
        val user = chatBox.getSingleUser(
            SummaApplication.getApplicationInstance().uid
        )
        return user
    }

    /**
     * Returns early when the chat box has no single other member. Responses with a non-zero code,
     * and failures, leave oppiziteUser and the card unchanged.
     */
    fun loadUser() {
        val user = chatBox.getSingleUser(
            SummaApplication.getApplicationInstance().uid
        )
        if (null == user) {
            return
        }
        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // subscription is handed to addDisposableObserve.
        addDisposableObserve(SummaApplication.getApplicationInstance().commonApi.getUserInfo(user.uid)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : HttpObserver<CommonRsp<CommonLoginData>>() {
                override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                    if (rsp.code == 0) {
                        oppiziteUser = User(rsp.data.user)
                        bindOppiziteUser()
                        // 存到缓存里
                        DatabaseHolder.getInstance().saveUser(oppiziteUser)
                    }
                }

                override fun onFailure(errMsg: String) {}
            }))
    }

    override fun onDestroyView() {
        // Disposing the pending delayed callback stops showPastInfo from reading binding after the
        // view is gone.
        if (null != showPastInfoObserver) {
            CommonUtils.disposeQuietly(showPastInfoObserver)
        }
        super.onDestroyView()
    }


    ///////////////////////////////////////////
    // -- EVENT -- //
    ///////////////////////////////////////////
    // 监听Snap同步数据返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapSyncDone: SnapSyncDone) {
        // The sync result covers all chat boxes, so each list is filtered to this box, and
        // deletions are reduced to a set of ids for the adapter.
        val add = snapSyncDone.getAddList(chatBox.id)
        val update = snapSyncDone.getUpdateList(chatBox.id)
        val delete = snapSyncDone.getDeleteList(chatBox.id)
        val deleteIds = delete.map {
            it.id
        }.toSet()
        // updateNicknameCache reports whether a display name changed. When it did, the header
        // receives a fresh User whose only field set is nick_name, taken from getNewestNickname.
        val displayNameChanged = updateNicknameCache(
            add, update
        )
        if (displayNameChanged) {
            otherUser?.let { user ->
                val frontEndUser = User()
                frontEndUser.nick_name =
                    getNewestNickname(user.uid, user.displayNameOrNickName)
                (context as SummaPrivateChatActivity).setChatInfo(frontEndUser)
            }
        }
        binding.chatNoMsg.visibility = View.GONE
        // The displayNameChanged flag is passed on with the diffs to syncList.
        mChatContentAdapter.syncList(
            add,
            update,
            deleteIds,
            displayNameChanged
        )
    }

    // 监听聊天室清除记录 消息同步完成清空所有记录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(snapClearSyncDone: SnapClearSyncDone?) {
        if (null == snapClearSyncDone) return
        // Reloads with an unread count of 0, so the first page is 20 rows unless a target snap id
        // is set.
        refreshSnapList(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventChatDisplayNameChanged?) {
        if (null == event) return
        // Re-reads the other member from the chat box and refreshes both the header and the
        // empty-state avatar.
        setChatInfo()
    }

    companion object {
        @JvmStatic
        fun newInstance(box: ChatBox): PrivateChatFragment {
            // Each newInstance overload delegates to the matching create factory.
            return createWithBox(box)
        }

        @JvmStatic
        fun newInstance(box: ChatBox, feedStr: String): PrivateChatFragment {
            return createWithFeedString(box, feedStr)
        }

        @JvmStatic
        fun newInstance(box: ChatBox, chatJsonMessage: ChatJsonMessage): PrivateChatFragment {
            return createWithJsonMessage(box, chatJsonMessage)
        }

        @JvmStatic
        fun newInstance(box: ChatBox, targetSnap: Snap): PrivateChatFragment {
            return createWithSnap(box, targetSnap)
        }

        fun createWithBox(chatBox: ChatBox): PrivateChatFragment {
            val fragment = PrivateChatFragment()
            val args = Bundle()
            // Every factory stores the chat box under CHAT_BOX and adds at most one extra key.
            args.putParcelable("CHAT_BOX", chatBox)
            fragment.arguments = args
            return fragment
        }

        fun createWithJsonMessage(
            chatBox: ChatBox,
            chatJsonMessage: ChatJsonMessage
        ): PrivateChatFragment {
            val fragment = PrivateChatFragment()
            val args = Bundle()
            args.putParcelable("CHAT_BOX", chatBox)
            // The shared JSON message goes under SHARE_JSON_DATA.
            args.putParcelable("SHARE_JSON_DATA", chatJsonMessage)
            fragment.arguments = args
            return fragment
        }

        fun createWithSnap(chatBox: ChatBox, targetSnap: Snap): PrivateChatFragment {
            val fragment = PrivateChatFragment()
            val args = Bundle()
            args.putParcelable("CHAT_BOX", chatBox)
            // 关联上一个Snap
            args.putLong("TARGET_SNAP_ID", targetSnap.id)
            fragment.arguments = args
            return fragment
        }

        fun createWithFeedString(chatBox: ChatBox, feedStr: String): PrivateChatFragment {
            val fragment = PrivateChatFragment()
            val args = Bundle()
            args.putParcelable("CHAT_BOX", chatBox)
            // The feed string is stored under SHARE_FEED_STRING_DATA, a different key from the
            // SHARE_JSON_DATA used by createWithJsonMessage.
            args.putString("SHARE_FEED_STRING_DATA", feedStr)
            fragment.arguments = args
            return fragment
        }
    }
}
