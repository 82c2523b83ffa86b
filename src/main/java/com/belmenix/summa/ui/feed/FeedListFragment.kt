/*
 * Shows a paged feed list. The list holds either recommended feeds (`FROM_TYPE_MAIN`) or one
 * user's feeds by uid, as chosen through the arguments that `newInstance` writes.
 * `requestDiscoverData` loads pages of 30 into `FeedAdapter`. `page` either advances to the
 * server's next page or becomes -1 when nothing is left. The parent's `SmartRefreshLayout` is
 * handed in through `refresh` or `loadMore` and is finished in `onEnd`. The online status of
 * visible users is queried when scrolling stops, on resume and after a load. Status sync events
 * rebind the visible rows. Gift snapshots for the current user play an animation.
 */
package com.belmenix.summa.ui.feed

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.base.BaseApplication
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.SummaMainActivity
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.ChatJsonMessage
import com.belmenix.summa.data.CollectAnchorData
import com.belmenix.summa.data.FeedItem
import com.belmenix.summa.data.RspRecordsParams
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.databinding.SummaLayoutFragmentFeedListBinding
import com.belmenix.summa.socket.OnlineStatusManager
import com.belmenix.summa.socket.model.SnapSyncDone
import com.belmenix.summa.ui.call.SummaGiftPlayerActivity
import com.belmenix.summa.ui.feed.adapter.FeedAdapter
import com.belmenix.summa.ui.home.SummaAnchorSpecialityCollectActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import gift.GiftDisplayHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.JsonParser

class FeedListFragment : SummaBindingFragment<SummaLayoutFragmentFeedListBinding>() {
    /**
     * With 1, the next response replaces the list. With -1, there are no more pages and requests
     * stop early.
     */
    var page = 1
    lateinit var mAdapter: FeedAdapter
    lateinit var layoutManager: LinearLayoutManager
    var fromType = 0
    /**
     * Passed to the request only for non-main feeds. It stays -1 when not supplied.
     */
    private var uid: Long = -1
    /**
     * Receives `data.total`, but only from a first-page response.
     */
    var onFeedCountGot: (total: Int) -> Unit = {}

    //普通礼物弹出动画
    var normalGiftDisplayHelper: GiftDisplayHelper? = null
    /**
     * True between `onResume` and `onPause`. It gates status refreshes after loads and status-sync
     * redraws.
     */
    var isFrontVisible = false
    private var isOnScroll = false //列表滚动中
    var smartRefreshLayout: SmartRefreshLayout? = null
    /**
     * Returns the items currently on screen. When either visible position is negative, as when
     * nothing is laid out yet, it falls back to the first six items; for example, 10 items give
     * items 0..5. It returns null for an empty list.
     */
    private fun getShowAnchors(): List<FeedItem>? {
        val startIndex = layoutManager.findFirstVisibleItemPosition()
        val endIndex = layoutManager.findLastVisibleItemPosition()
        val list = mAdapter.getAllDatas()
        if (list!!.isEmpty()) return null
        if (startIndex >= 0 && endIndex >= 0) {
            // Both ends are inclusive, so positions 2 and 5 give four items.
            return list.slice(IntRange(start = startIndex, endInclusive = endIndex))
        }
        return list.take(if (list.size <= 6) list.size else 6)
    }

    /**
     * A `User` opens that user's profile. A `CollectAnchorData` opens the collect screen only
     * while the fragment is attached to an activity. Any other model does nothing.
     */
    private fun onUserClick(model: Any?) {
        if (model is User) {
            ActivityLauncher.openUserProfile(
                context, model.uid
            )
        } else if (model is CollectAnchorData) {
            val activity = activity ?: return
            SummaAnchorSpecialityCollectActivity.Companion.start(activity, model)
        }
    }

    protected override fun initFragmentLayout() {
        val bundle = arguments
        if (bundle != null) {
            fromType = bundle.getInt("discover_index_type", 0)
            uid = bundle.getLong("uid", -1)
        }
        // `FROM_TYPE_MAIN` gets the main-page style, and every other `fromType` gets the profile
        // style.
        mAdapter = FeedAdapter(
            requireActivity(),
            if (fromType == FROM_TYPE_MAIN) FeedAdapter.Companion.Style.MAIN_PAGE else FeedAdapter.Companion.Style.PROFILE,
        )
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(mAdapter)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // In the profile list, the first item gets 16dp above it, the last item gets 100dp
                // below it, and every other item gets 8dp below. Otherwise every item gets 8dp
                // below.
                if (fromType == FROM_TYPE_PROFILE) {
                    if (position == 0) outRect.top = dp2px(16f)
                    if (position == mAdapter.itemCount - 1) outRect.bottom = dp2px(100f)
                    else outRect.bottom = dp2px(8f)
                } else {
                    outRect.bottom = dp2px(8f)
                }
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Status is queried only once scrolling settles, and `isOnScroll` blocks
                // status-sync redraws while the list moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isOnScroll = false
                    refreshOnlineStatus()
                } else {
                    isOnScroll = true
                }
            }
        })
        binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        page = 1
        requestDiscoverData()
    }

    /**
     * Does not touch `page`, so it continues from the value the last response set, or stops if
     * that value is -1.
     */
    fun loadMore(smartRefreshLayout: SmartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout
        requestDiscoverData()
    }

    val displayFeedCount: Int
        get() = if (this::mAdapter.isInitialized) mAdapter.itemCount else 0

    fun refresh(smartRefreshLayout: SmartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout
        // Resetting to 1 makes the response replace the adapter data and report the total again.
        page = 1
        requestDiscoverData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SnapSyncDone) {
        // Acts only while the fragment is visible, and only for snapshots with type 6 owned by the
        // current user whose parsed message has category 8.
        if (isVisibleToUser) {
            event.allAddList?.forEach { snap ->
                if (snap.type == 6 && snap.ownerId == SummaApplication.getApplicationInstance().uid) {
                    val chatMsg = JsonParser.fromJson(
                        snap.json_content, ChatJsonMessage::class.java
                    )
                    if (chatMsg.category == 8) {
                        //礼物
                        if (!TextUtils.isEmpty(chatMsg.animation_url)) {
                            // A gift with an animation URL opens the full-screen player.
                            // `return@forEach` then moves on to the next snapshot without showing
                            // the icon.
                            mAdapter.giftPanelShow = true
                            SummaGiftPlayerActivity.Companion.start(requireContext(), chatMsg.animation_url)
                            return@forEach
                        }
                        // The helper is created on first use and then reused. This assumes the
                        // host context is a `SummaActivity`.
                        if (normalGiftDisplayHelper == null) {
                            normalGiftDisplayHelper = GiftDisplayHelper(context as SummaActivity)
                        }
                        normalGiftDisplayHelper?.show(chatMsg.icon)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(summaEventOnlineStatusSync: SummaEventOnlineStatusSync?) {
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing()) {
            // Skipped while scrolling or while the fragment is paused. The scroll-idle handler and
            // `onResume` query the status again later anyway.
            if (isOnScroll || !isFrontVisible) return
            //局部刷新当前可见条目的在线状态
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val endIndex = layoutManager.findLastVisibleItemPosition()
            // The count is inclusive; visible positions 3..7 rebind five rows, with `false` passed
            // as the payload.
            mAdapter.notifyItemRangeChanged(startIndex, endIndex - startIndex + 1, false)
        }
    }

    private fun refreshOnlineStatus() {
        // Returns without a query when the list is empty, the app is in the background, or no
        // visible item carries a user.
        if (mAdapter.isEmpty()) return
        if (!BaseApplication.isForeground()) return
        val list = getShowAnchors()
        val ids: MutableList<Long> = ArrayList()
        list?.forEach {
           // Items without a user are skipped.
           val user = (it.user ?: return@forEach)
            ids.add(user.uid)
        }
        if (ids.isEmpty()) return
        OnlineStatusManager.getInstance().queryOnlineStatus(ids)
    }

    override fun onPause() {
        super.onPause()
        isFrontVisible = false
    }

    override fun onResume() {
        super.onResume()
        isFrontVisible = true
        refreshOnlineStatus()
    }

    private fun requestDiscoverData() {
        // After the last page, load-more is switched off and any pending load-more indicator is
        // closed, with no network call.
        if (page == -1) {
            smartRefreshLayout?.setEnableLoadMore(false)
            smartRefreshLayout?.finishLoadMore()
            return
        }
        // 30 items per page. Main feeds are requested without a uid, and other feeds use the
        // stored uid.
        val call = (if (fromType == FROM_TYPE_MAIN) SummaApplication.getInstance().userApi.getRecommendFeeds(
            page, 30
        ) else SummaApplication.getInstance().userApi.getGodFeeds(
            uid, page, 30
        ))
        addDisposableObserve(
            call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<FeedItem>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<FeedItem>>?) {
                    // A null or non-zero-code response leaves both the list and `page` unchanged.
                    if (rsp == null || rsp.code != 0) return
                    if (page == 1) {
                        mAdapter.setRefreshData(rsp.data.records)
                        onFeedCountGot.invoke(rsp.data.total)
                    } else {
                        mAdapter.appendData(rsp.data.records)
                    }
                    // For example, a response for page 2 with `has_more` sets `page` to 3, and one
                    // without it sets `page` to -1.
                    page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                }

                // Both finish calls are made because this observer serves both refresh and
                // load-more.
                override fun onEnd() {
                    super.onEnd()
                    smartRefreshLayout?.finishRefresh()
                    smartRefreshLayout?.finishLoadMore()
                    // An empty result shows the empty view and turns off load-more.
                    if (mAdapter.isEmpty()) {
                        smartRefreshLayout?.setEnableLoadMore(false)
                        showCommonEmptyView(
                            binding.emptyContainer,
                            R.drawable.summa_drawable_ic_empty_common,
                            getString(R.string.summa_string_no_data)
                        )
                    } else {
                        removeCommonEmptyView()
                        if (isFrontVisible) {
                            refreshOnlineStatus()
                        }
                        // Once the last page has arrived, load-more is turned off.
                        if (page == -1) smartRefreshLayout?.setEnableLoadMore(false)
                    }
                }
            })
        )
    }

    companion object {
        const val FROM_TYPE_MAIN: Int = 100
        const val FROM_TYPE_PROFILE: Int = 101

        @JvmStatic
        fun newInstance(fromType: Int, uid: Long = -1): FeedListFragment {
            val fragment = FeedListFragment()
            val bundle = Bundle()
            bundle.putInt("discover_index_type", fromType)
            bundle.putLong("uid", uid)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
