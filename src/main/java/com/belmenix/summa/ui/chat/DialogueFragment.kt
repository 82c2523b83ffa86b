/*
 * Shows the conversation list. Stored chats are read page by page from the local database on an io
 * thread; on the first page they are merged with header entries built from the latest system
 * notice, a customer service entry and, when config and ads allow, a reward entry. Sync and notice
 * events from the event bus reset offsetPage to 0 and call loadData, whose isRunning flag lets
 * only one query run at once. After each load, and when scrolling stops, the user ids of visible
 * one-to-one chats go to OnlineStatusManager, and an online-status sync event redraws the visible
 * rows. Taps route by entry type, and long presses or remove events delete a chat locally and over
 * the socket.
 */
package com.belmenix.summa.ui.chat

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.auvchat.proto.club9.Club9Object
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity
import com.google.gson.Gson
import com.belmenix.base.BaseApplication
import com.belmenix.base.model.ClientInfo
import com.belmenix.base.rcv.AvcViewHolder
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.Router
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.NotificationHelper
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.ChatBox
import com.belmenix.summa.data.ConfigRsp
import com.belmenix.summa.data.SysNotifyLatestInfo
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaChatBoxRemoveEvent
import com.belmenix.summa.data.event.SummaEventChatSnapUnreadCountChanged
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.data.event.SummaEventVIPSuccess
import com.belmenix.summa.databinding.SummaLayoutFragmentDialogueBinding
import com.belmenix.summa.greendao.ChatBoxDao
import com.belmenix.summa.push.PushMessageHandler
import com.belmenix.summa.socket.OnlineStatusManager
import com.belmenix.summa.socket.SocketRequestFactory
import com.belmenix.summa.socket.model.ActivityNotifyEvent
import com.belmenix.summa.socket.model.ChatBoxSyncDone
import com.belmenix.summa.socket.model.SnapClearSyncDone
import com.belmenix.summa.socket.model.SnapSyncDone
import com.belmenix.summa.socket.rsp.SocketCommonObserver
import com.belmenix.summa.socket.rsp.SocketRsp
import com.belmenix.summa.ui.chat.adapter.DialogueAdapter
import com.belmenix.summa.ui.profile.dialog.CustomServiceDialog
import database.DatabaseHolder as DbManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import utils.JsonParser as JsonUtil
import screen.NavigationBarHelper
import net.aihelp.config.ConversationConfig
import net.aihelp.config.UserConfig
import net.aihelp.config.enums.ConversationIntent
import net.aihelp.init.AIHelpSupport
import observer.HttpObserver as CommonObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import statusbar.StatusBarHelper as StatusBarUtil

/**
 * Acts as the adapter's item click listener, so onItemClick receives taps on every row, including
 * the header entries that are not stored in the database.
 */
class DialogueFragment : SummaBindingFragment<SummaLayoutFragmentDialogueBinding>(),
    AvcViewHolder.OnItemClickListener<ChatBox> {
    /**
     * Next page to load. 0 means the first page with headers and is the reset point; it rises by
     * one after each full page and becomes -1 after a short page. Example: with pageSize 50, page
     * 2 queries rows from offset 100.
     */
    private var offsetPage = 0
    private val pageSize = 50
    /**
     * True between onResume and onPause. It gates the online-status refresh after a load and the
     * redraw on sync events.
     */
    private var isFrontVisible = false
    /**
     * Set while a loadData query is in flight and cleared in that query's onComplete or onError.
     */
    var isRunning = false
    private lateinit var dialogueAdapter: DialogueAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The support chooser currently open, kept so that a new chooser or onDestroy can dismiss it.
     */
    private var chooseFAQ: CustomServiceDialog? = null
    var totoltime: Long = 0
    /**
     * True while the list is dragged or settling; online-status sync events skip their redraw
     * until the scroll goes idle.
     */
    private var isOnScroll = false
    /**
     * Builds a header entry that is not stored in the database from the latest system notice. The
     * shown title is preferred, and the plain title is used only when the shown one is null or
     * empty.
     */
    private fun toChatBox(infoVo: SysNotifyLatestInfo, type: Int): ChatBox {
        val chatBox = ChatBox()
        chatBox.setType(type)
        chatBox.setAdditional_info(if (TextUtils.isEmpty(infoVo.getShowTitle())) infoVo.getTitle() else infoVo.getShowTitle())
        chatBox.setUpdate_time(infoVo.getUpdate_time())
        chatBox.setUnread_count(infoVo.getUnread_count())
        return chatBox
    }

    /**
     * If a first-page load is already running, offsetPage stays 0, the call below is dropped by
     * the guard, and that load's result stands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(done: ChatBoxSyncDone) {
        "chatBoxSyncDone:" + Gson().toJson(done)
        offsetPage = 0
        loadData()
    }

    /**
     * Starts the first list load and sets the VIP button from the current user.
     */
    override fun initFragmentLayout() {
        loadData()
        refreshVipVisible()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtil.fitStatusBar(context, binding.rootView)
        // Pull-to-refresh is turned off here, so paging relies on load-more and the event-driven
        // reloads, although a refresh listener is still set below.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        linearLayoutManager = LinearLayoutManager(context)
        binding.dialogueListRecycler.setLayoutManager(linearLayoutManager)
        // Keeps up to 20 off-screen row views cached, so scrolling back reuses them without
        // rebinding.
        binding.dialogueListRecycler.setItemViewCacheSize(20)
        // Only the last row gets a bottom inset; every other row keeps the default zero offsets.
        binding.dialogueListRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // Extra bottom space below the last item, above the navigation bar if shown
                if (position == dialogueAdapter.itemCount - 1) {
                    val context = this@DialogueFragment.context
                    if (context != null) {
                        if (NavigationBarHelper.hasNavigationBar(context))
                            // Example: a 48 px navigation bar gives the last row 48 + dp2px(15) px
                            // of bottom space.
                            outRect.bottom = NavigationBarHelper.getNavigationBarHeight(context) + dp2px(15f)
                        else
                            outRect.bottom = dp2px(15f)
                    }
                }
            }
        })
        // The decoration above reads dialogueAdapter only when rows are laid out, which happens
        // after the adapter is set below.
        dialogueAdapter = DialogueAdapter(requireActivity())
        dialogueAdapter.setOnItemClickListener(this)
        // A long press opens a delete menu anchored at the row. The listener ignores which item
        // was picked, so any item chosen deletes that chat box.
        dialogueAdapter.setOnChatLongClickListener(object : DialogueAdapter.OnChatLongClickListener {
            override fun onChatLongClick(position: Int, chatbox: ChatBox, view: View) {
                val pop = PopupMenu(requireActivity(), view)
                pop.setGravity(Gravity.CENTER)
                pop.getMenuInflater().inflate(R.menu.menu_del, pop.getMenu())
                pop.show()
                pop.setOnMenuItemClickListener { item ->
                    deleteChatBox(chatbox)
                    true
                }
            }
        })
        binding.dialogueListRecycler.setAdapter(dialogueAdapter)
        // Online status is queried only when scrolling becomes idle, so a fling ends with one
        // request for the rows it lands on.
        binding.dialogueListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                "DialogueFragment refreshOnlineStatus onScrollStateChanged -- " + Thread.currentThread().name
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isOnScroll = false
                    refreshOnlineStatus()
                } else
                    isOnScroll = true
            }
        })
        // Resetting offsetPage before loadData makes the load replace the list with the first page
        // plus headers.
        binding.refreshLayout.setOnRefreshListener {
            offsetPage = 0
            loadData()
        }
        // Load-more keeps the current offsetPage, so the query fetches the next page and appends
        // it.
        binding.refreshLayout.setOnLoadMoreListener { loadData() }
        binding.enableNotifyLayout.setOnClickListener { NotificationHelper.openNotificationSettings(requireActivity()) }
        // 11 and 3 are passed through unchanged; the same pair is used when the membership entry
        // in the list is tapped.
        binding.dialogueToolbarVip.setOnClickListener {
            GetMemberShipDialogActivity.start(
                requireActivity(),
                11,
                3
            )
        }
    }

    /**
     * Opens the bot conversation of the AIHelp SDK, then sends the current uid and nickname as
     * user info.
     */
    internal fun showAIHelpSection() {
        val conversationConfig: ConversationConfig = ConversationConfig.Builder()
            .setConversationIntent(ConversationIntent.BOT_SUPPORT)
            //Always show the human support button on the bot page
            .setAlwaysShowHumanSupportButtonInBotPage(true)
            .build()

        AIHelpSupport.showConversation(conversationConfig)
        AIHelpSupport.updateUserInfo(
            UserConfig.Builder()
                .setUserId(SummaApplication.getInstance().getUid().toString())
                .setUserName(SummaApplication.getInstance().getUser2().getNick_name())
                .build()
        );
    }

    /**
     * Dismisses any chooser still open before making a new one, so at most one is held in
     * chooseFAQ. Each action cancels the dialog before it launches its target.
     */
    private fun showFAQDialog() {
        chooseFAQ?.dismiss()
        chooseFAQ = null
        val dialog = CustomServiceDialog(context)
        chooseFAQ = dialog
        dialog.setOnCancelAction {
            dialog.cancel()
        }
        dialog.setOnWhatsAppAction {
            dialog.cancel()
            showWhatsApp()
        }
        dialog.setOnAiHelpAction {
            dialog.cancel()
            showAIHelpSection()
        }
        dialog.show()
    }

    /**
     * Builds a prefilled message with app name, version, user code, name, VIP flag, brand and
     * language, then opens a WhatsApp send link through an ACTION_VIEW intent.
     */
    internal fun showWhatsApp() {
        val text = StringBuilder()
        val info: ClientInfo = SummaApplication.getApp().buildClientInfo()
        text.append(requireActivity().getString(R.string.app_name))
            .append(" Version:" + info.getVersion() + " ")
        val user: User = SummaApplication.getApp().getUser2()
        text.append("ID:" + user.getUcode() + "  ")
            .append("NAME:" + user.getNick_name() + "  ")
            .append("VIP:" + user.isVip() + "  ")
            .append("Brand:" + info.getBrand() + "  ")
            .append("Lang:" + info.getLang() + "  ")
        val rsp: ConfigRsp? = SummaApplication.getApp().getConfigRsp()

        var phone: String? = null
        // The phone number comes from config extensions. When it is null or empty, the built-in
        // number that the me tab uses is sent instead.
        if (rsp != null && rsp.getExtensions() != null) {
            phone = rsp.getExtensions().getContact_number()
        }
        // Only the message is encoded with Uri.encode, so its spaces and colons stay intact in the
        // query; the phone value is inserted as is.
        val uri: Uri =
            Uri.parse("https://api.whatsapp.com/send?phone=" + (if (TextUtils.isEmpty(phone)) "15550100100" else phone) + "&text=" + Uri.encode(text.toString()))
        val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
        requireActivity().startActivity(intent)
    }

    /**
     * Dismisses a still-open support chooser so its window does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        chooseFAQ?.dismiss()
        chooseFAQ = null
    }

    /**
     * Clearing isFrontVisible stops the post-load and sync-driven online refreshes while paused;
     * the banner is paused as well.
     */
    override fun onPause() {
        super.onPause()
        isFrontVisible = false
        binding.bannerView.pause()
    }

    /**
     * Each resume fetches the latest system notice, which on success reloads the first page. It
     * also queries online status for the visible rows and shows the notification prompt only while
     * notifications are disabled.
     */
    override fun onResume() {
        super.onResume()
        isFrontVisible = true
        loadSystemData()
        refreshOnlineStatus()
        if (NotificationHelper.areNotificationsEnabled2())
            binding.enableNotifyLayout.setVisibility(View.GONE)
        else
            binding.enableNotifyLayout.setVisibility(View.VISIBLE)
        binding.bannerView.resume()
    }

    override fun onVisible() {
        super.onVisible()
        PushMessageHandler.removeNotifications(1)
    }

    /**
     * Routes a tap by entry type. 0 opens the chat by box id, but only from a SummaMainActivity
     * that is not finishing. 5 opens the system notice screen, 101 the membership dialog, 100 the
     * support chooser and 102 a reward ad. Any other type does nothing.
     */
    override fun onItemClick(position: Int, chatbox: ChatBox) {
        when (chatbox.getType()) {
            0 -> {
                val context = activity
                if (context is SummaMainActivity) {
                    if (!context.isFinishing())
                        Router.startChat(context, chatbox.getId())
                }
            }

            5 ->
                startActivity(Intent(context, SummaSystemNotificationActivity::class.java))

            101 ->
                GetMemberShipDialogActivity.start(requireActivity(), 11, 3)

            100 ->
                showFAQDialog()

            102 -> {
                // Type 102 entries are added by loadData only when the host is SummaMainActivity,
                // which this cast relies on.
                val act = requireActivity() as SummaMainActivity
                if (!act.isFinishing())
                    act.showAwardAds()
            }
        }
    }

    /**
     * Fetches the latest system notice over HTTP on an io thread. A non-null result is saved to
     * preferences, where the first-page header reads it, and triggers a first-page reload. onEnd
     * posts an unread-count event that this fragment also handles with a reload; the isRunning
     * guard drops that reload if the first one is still running.
     */
    private fun loadSystemData() {
        addDisposableObserve(SummaApplication.getInstance().getUserApi().getLatestSysNotifyInfo().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                CommonObserver<CommonRsp<SysNotifyLatestInfo>>() {
                override fun onSuccess(userCommonRsp: CommonRsp<SysNotifyLatestInfo>) {
                    val data: SysNotifyLatestInfo? = userCommonRsp.getData()
                    if (data != null) {
                        SummaSharedPreferences.saveSysNotifyLastInfo(JsonUtil.toJson(data))
                        offsetPage = 0
                        loadData()
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    SummaApplication.getEventBus().post(SummaEventChatSnapUnreadCountChanged())
                }
            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(done: SnapSyncDone?) {
        "SnapSyncDone：" + Gson().toJson(done)
        offsetPage = 0
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: SummaEventChatSnapUnreadCountChanged?) {
        "SummaEventChatSnapUnreadCountChanged:" + Gson().toJson(changed)
        offsetPage = 0
        loadData()
    }

    /**
     * A pushed system notice refetches the notice instead of reloading the list directly, so the
     * header is rebuilt from fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(notify: Club9Object.SysNotify?) {
        "NovaObject.SysNotify:" + Gson().toJson(notify)
        offsetPage = 0
        loadSystemData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityNotifyEvent?) {
        "ActivityNotifyEvent:" + Gson().toJson(event)
        offsetPage = 0
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(done: SnapClearSyncDone) {
        "SnapClearSyncDone:" + Gson().toJson(done)
        offsetPage = 0
        loadData()
    }

    /**
     * Redraws only the visible rows, passing false as the payload, and does nothing while
     * scrolling, while paused or when the activity is gone or finishing. Example: first 3 and last
     * 9 notify 7 rows starting at position 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sync: SummaEventOnlineStatusSync) {
        if (activity == null || requireActivity().isFinishing())
            return
        if (isOnScroll || !isFrontVisible)
            return
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        "DialogueFragment refreshOnlineStatus 3 " + first + " - " + last
        dialogueAdapter.notifyItemRangeChanged(first, last - first + 1, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaChatBoxRemoveEvent?) {
        if (event != null) {
            "SummaChatBoxRemoveEvent: " + event.getChatBox().getId()
            deleteChatBox(event.getChatBox())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(success: SummaEventVIPSuccess?) {
        refreshVipVisible()
    }

    /**
     * Only one load runs at a time; a call made while another is in flight returns at once and is
     * dropped, not queued. The many event handlers that reset offsetPage and reload lean on this
     * guard to fold bursts into one query; a reset that lands during a later page's load runs the
     * load again once that one ends.
     */
    private fun loadData() {
        if (isRunning)
            return
        isRunning = true
        // Captured so that onNext can tell whether a reset happened while the query ran.
        val loadPage = offsetPage
        // Written on the io thread inside the query and read in onNext on the main thread after
        // the list is emitted.
        var storedCount = 0
        totoltime = System.currentTimeMillis()
        var allITs: Observable<List<ChatBox>> = Observable.create { e ->
            val chatBoxDao: ChatBoxDao = DbManager.getInstance().getDaoSession().getChatBoxDao()
            // Reads one page of stored one-to-one chats (type 0, weight above -1), highest weight
            // first, then newer update_time within equal weight. Example: offsetPage 1 skips 50
            // rows and returns up to 50 more.
            val list: List<ChatBox> = chatBoxDao.queryBuilder()
                .where(
                    ChatBoxDao.Properties.Weight.gt(-1),
                    ChatBoxDao.Properties.Type.eq(0)
                )
                .orderDesc(ChatBoxDao.Properties.Weight, ChatBoxDao.Properties.Update_time)
                .offset(offsetPage * pageSize)
                .limit(pageSize)
                .build()
                .list()
            storedCount = list.size
            for (one: ChatBox in list) {
                // setLastInfoData runs on every returned row before any row is filtered out by
                // showChatBox.
                one.setLastInfoData()
            }
            val chatBoxes: ArrayList<ChatBox> = ArrayList<ChatBox>()
            for (one: ChatBox in list) {
                if (one.showChatBox()) chatBoxes.add(one)
            }
            e.onNext(chatBoxes)
            e.onComplete()
        }
        // Headers are built only when the list is being rebuilt from the first page, never for
        // appended pages.
        if (offsetPage == 0) {
            // System notice, customer service and reward entries shown above the chats
            val headerBoxes: Observable<List<ChatBox>> = Observable.create {
                val rspObject: SysNotifyLatestInfo? = SummaSharedPreferences.getSysNotifyLatestInfo()
                val list: MutableList<ChatBox> = arrayListOf<ChatBox>()
                if (rspObject != null) {
                    list.add(toChatBox(rspObject, 5))
                }
                val customerServiceBox = ChatBox()
                customerServiceBox.setType(100)
                list.add(customerServiceBox)

                // The reward entry needs config extensions with the award flag on, plus an ads
                // object from SummaMainActivity whose remaining times are above 0; for example,
                // remain_times 0 leaves it out.
                if (requireActivity() is SummaMainActivity) {
                    SummaApplication.getApp().getConfigRsp()?.let { it ->
                        if (it.getExtensions() != null && it.getExtensions().getAdsMsgAwardShow()) {
                            val data = (requireActivity() as SummaMainActivity).getAdsAd()
                            if (data != null && data.getRemain_times() > 0) {
                                val rewardBox = ChatBox()
                                rewardBox.setType(102)
                                list.add(rewardBox)
                            }
                        }
                    }
                }
                it.onNext(list)
                it.onComplete()
            }
            // zip waits for both sources and emits once, with the header entries first. The
            // customer service entry is always added, so page 0 never comes back empty.
            allITs = Observable.zip(allITs, headerBoxes,
                BiFunction<List<ChatBox>, List<ChatBox>, List<ChatBox>> { list, sysNotify ->
                    val mList: MutableList<ChatBox> = arrayListOf()
                    mList.addAll(sysNotify)
                    mList.addAll(list)
                    mList
                })
        }
        addDisposableObserve(allITs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : DisposableObserver<List<ChatBox>>() {
                override fun onStart() {
                    super.onStart()
                    totoltime = System.currentTimeMillis()
                }

                // Set when the result arrives after offsetPage was reset, so that onComplete
                // starts a new load.
                private var superseded = false

                override fun onNext(query: List<ChatBox>) {
                    // The page captured when the load started decides the outcome. If offsetPage
                    // was reset meanwhile, this result is dropped and onComplete reloads.
                    if (offsetPage != loadPage) {
                        superseded = true
                        return
                    }
                    // Page 0 replaces the whole list and any other page appends to it.
                    if (loadPage == 0) {
                        dialogueAdapter.refresh(query)
                    } else {
                        dialogueAdapter.append(query)
                    }
                    // The size checked is the number of stored rows the query returned, before
                    // the showChatBox filter and without the header entries. A short page sets
                    // offsetPage to -1 and turns load-more off, so no further page is asked for
                    // until a reset to 0.
                    if (storedCount < pageSize) {
                        offsetPage = -1
                        binding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        // Example: loadPage 2 returning 50 stored rows moves offsetPage to 3,
                        // while 30 rows would set it to -1.
                        ++offsetPage
                        binding.refreshLayout.setEnableLoadMore(true)
                    }
                }

                // isRunning is cleared before the superseded reload so that the new call is not
                // dropped by its own guard. The immediate online query covers the rows just bound.
                override fun onComplete() {
                    isRunning = false
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (isFrontVisible) refreshOnlineStatus(isImmediate = true)
                    if (superseded) loadData()
                }

                // Only the flag is cleared, and offsetPage keeps its value, so the next call
                // retries the same page.
                override fun onError(throwable: Throwable) {
                    isRunning = false
                }
            }))
    }

    /**
     * Removes the row and the stored box at once, then sends the remove and clear requests over
     * the socket. zip waits for both and passes on only the remove response, whose failure message
     * is shown. A loading dialog stays up for the whole request.
     */
    private fun deleteChatBox(box: ChatBox) {
        dialogueAdapter.removeChatbox(box)
        DbManager.getInstance().deleteChatBoxes(listOf(box))
        val chatBoxIds: MutableList<Long> = mutableListOf()
        chatBoxIds.add(box.getId())
        val remove = SocketRequestFactory.removeChatBoxes(chatBoxIds)
        val clear = SocketRequestFactory.clearChatBox(box.getId())
        addDisposableObserve(
            Observable.zip(
                remove,
                clear,
                BiFunction<SocketRsp, SocketRsp, SocketRsp> { removeRsp, clearRsp -> removeRsp }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SocketCommonObserver<SocketRsp>() {
                    override fun onStart() {
                        super.onStart()
                        showLoadingDlg()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        dismissLoadingDlg()
                    }

                    override fun onSuccess(resp: SocketRsp) {
                        resp.showCommonRspFailMsg()
                    }
                })
        )
    }

    /**
     * Returns the adapter's boxes at the visible positions, with the end clamped to the item
     * count. It returns null when the list is empty or nothing is laid out. Example: first 2 and
     * last 8 with 6 items clamp the end to 5 and return items 2 through 5.
     */
    private fun getVisibleChatBoxes(): List<ChatBox>? {
        var first: Int
        var end: Int

        val datas = dialogueAdapter.getChatBoxes()
        if (datas.isEmpty())
            return null

        first = linearLayoutManager.findFirstVisibleItemPosition()
        end = linearLayoutManager.findLastVisibleItemPosition()

        if (end >= dialogueAdapter.itemCount)
            end = dialogueAdapter.itemCount - 1

        "DialogueFragment refreshOnlineStatus 2 " + first + " - " + end
        if (first < 0 || end < 0)
            return null
        return datas.slice(first..end)
    }

    /**
     * Collects the other member's uid from each visible one-to-one chat and skips entries without
     * one. It returns early when there are no rows, no network or no ids. isImmediate, used after
     * a load, calls queryOnlineStatus; every other caller goes through refresh.
     */
    private fun refreshOnlineStatus(isImmediate: Boolean = false) {
        if (dialogueAdapter.itemCount <= 0)
            return
        if (!BaseApplication.isNetworkAvailable())
            return

        val uids = ArrayList<Long>()
        val visibleBoxes = getVisibleChatBoxes()
        visibleBoxes?.forEach { chat ->
            if (chat.type == 0) {
                val user = chat.getSingleUser(SummaApplication.getApp().getUid())
                if (user != null)
                    uids.add(user.uid)
            }
        }

        if (uids.isEmpty())
            return

        if (isImmediate)
            OnlineStatusManager.getInstance().queryOnlineStatus(uids)
        else
            OnlineStatusManager.getInstance().refresh(uids)
    }

    /**
     * Hides the toolbar VIP button for VIP users and shows it otherwise; it runs again on each VIP
     * success event.
     */
    private fun refreshVipVisible() {
        if (SummaApplication.getApp().getUser2().isVip())
            binding.dialogueToolbarVip.setVisibility(View.GONE)
        else
            binding.dialogueToolbarVip.setVisibility(View.VISIBLE)
    }
}

