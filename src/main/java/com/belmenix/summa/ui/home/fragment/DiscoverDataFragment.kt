/*
 * Shows a two-column grid of discover entries for an optional region, loaded 20 at a time from
 * exploreWebcasters. refreshData and loadMoreData both go through requestDiscoverData, where
 * isLoader allows one request at a time and a page of -1 means no more pages. Going idle after a
 * scroll, resuming and each finished request ask OnlineStatusManager for the visible users'
 * status. The status event then redraws the visible rows. iCanSee decides whether a click opens a
 * profile or the membership dialog, and the VIP event recomputes it.
 */
package com.belmenix.summa.ui.home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers as IoSchedulers
import com.belmenix.base.BaseApplication
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.DiscoverData
import com.belmenix.summa.data.RegionVO
import com.belmenix.summa.data.RspRecordsParams
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventBlockSync
import com.belmenix.summa.data.event.SummaEventOnlineStatusSync
import com.belmenix.summa.data.event.SummaEventVIPSuccess
import com.belmenix.summa.databinding.SummaLayoutFragmentDiscoverDataBinding
import com.belmenix.summa.socket.OnlineStatusManager
import com.belmenix.summa.ui.home.AnchorAdapter
import com.belmenix.summa.ui.home.view.GridManagerDividerItemDecoration
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe as EventSubscription
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import observer.HttpObserver
import org.greenrobot.eventbus.ThreadMode

class DiscoverDataFragment : SummaBindingFragment<SummaLayoutFragmentDiscoverDataBinding>() {
    /**
     * Starts null and is not assigned in this class, so each call on it does nothing until
     * something else sets it.
     */
    var refreshLayout: SmartRefreshLayout? = null

    companion object {
        @JvmStatic
        fun newInstance(vo: RegionVO?): DiscoverDataFragment {
            val fragment = DiscoverDataFragment()
            val bundle = Bundle()
            bundle.putParcelable("region", vo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var region: RegionVO? = null
    lateinit var mAdapter: AnchorAdapter
    /**
     * Next page to request: 1 restarts the list and -1 means the server reported no more pages.
     */
    var page = 1
    /**
     * True while a request is running, so overlapping calls to requestDiscoverData return early.
     */
    var isLoader = false

    override fun initFragmentLayout() {
        region = arguments?.getParcelable("region")
        // The region must be read before iCanSee runs, because iCanSee checks the region's
        // VIP-only flag.
        mAdapter = AnchorAdapter(requireActivity(), iCanSee()) //把权限传过去
        initRecyclerView()

        mAdapter.onItemClickListener = { _, clickedItem ->
            onUserClick(clickedItem)
        }

        //监听滚动 如果ic刷新状态 那么就不用管了
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // While this is true, online status events do not redraw rows mid-scroll.
                    isOnScroll = false
                    refreshOnlineStatus()
                    try {
                        // Loads more only when the last fully visible position is the final item,
                        // no request is running and page is not -1. For example, with 40 items and
                        // position 39 fully shown, autoLoadMore is called.
                        if (findLastPosition(true) == manager.itemCount - 1 && !isLoader && page >= 0) {
                            refreshLayout?.setEnableLoadMore(true)
                            refreshLayout?.autoLoadMore()
                        } else {
                            //非底部
                            refreshLayout?.setEnableLoadMore(false)
                        }
                    } catch (e: Exception) {
                        //ignore
                    }
                } else {
                    isOnScroll = true
                }
            }
        })
    }

    private fun iCanSee(): Boolean {
        // A region that is not VIP-only shows everything. Otherwise, including when there is no
        // region, the current user's VIP flag decides.
        if ((region != null) && !region!!.isVipOnly) return true
        val user = SummaApplication.getApplicationInstance().user2
        return user.isVip
    }

    private fun initRecyclerView() {
        // manager is lateinit, so this must run before any scroll, status or position helper uses
        // it.
        manager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = manager
        // 增加缓存高度 避免来回滚动的时候频繁创建ViewHolder
        binding.recyclerView.setItemViewCacheSize(20)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(GridManagerDividerItemDecoration())
    }

    private fun onUserClick(obj: Any?) {
        if (obj is User) {
            if (iCanSee()) {
                ActivityLauncher.openUserProfile(context, obj.uid)
            } else {//打开付费弹窗activity
                // Users who fail iCanSee get the membership dialog instead of the profile.
                GetMemberShipDialogActivity.start(
                    requireActivity(),
                    11,
                    3
                )
            }
        }
    }

    //refresh的时候进行刷新
    fun refreshData() {
        page = 1
        requestDiscoverData()
        // Returns to the top so the reloaded first page is what the user sees.
        manager.scrollToPosition(0) //滚动到0
    }

    fun loadMoreData() {
        requestDiscoverData()
    }

    private fun requestDiscoverData(){
        val call =
            SummaApplication.getInstance().userApi.exploreWebcasters(
                page, 20, region?.region_code
            )
        // Checked after the call is built; with no pages left or a request already running,
        // nothing is subscribed.
        if (page == -1) return
        if (isLoader) return
        isLoader = true
        // Remembers which page this request was for, so the response can be compared with page
        // after a refresh resets it.
        val requestPage = page

        addDisposableObserve(call.observeOn(MainThreadSchedulers.mainThread()).subscribeOn(IoSchedulers.io()).subscribeWith(
            object : HttpObserver<CommonRsp<RspRecordsParams<DiscoverData>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<DiscoverData>>?) {
                    // A refresh that set page to 1 while a later page was loading makes page
                    // differ from requestPage, so the stale records are dropped.
                    if (rsp != null && rsp.code == 0 && page == requestPage) {
                        if (requestPage == 1) {
                            mAdapter.setRefreshData(rsp.data.records)
                        } else {
                            mAdapter.appendData(mAdapter.itemCount, rsp.data.records)
                        }
                        // For example, a response for page 3 with has_more sets page to 4; with no
                        // more pages it becomes -1.
                        page = if (rsp.data.has_more) // 就设置成-1 是 0没意义
                            rsp.data.page + 1
                        else
                            -1
                    }
                }

                override fun onEnd() {
                    super.onEnd()
                    isLoader = false
                    // A refresh that arrived during a later-page request starts its deferred
                    // first-page reload here. The finish and empty-state handling is skipped,
                    // because that reload's own onEnd does it.
                    if (page == 1 && requestPage != 1) {
                        requestDiscoverData()
                        return
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()

                    // An empty adapter after a load disables load-more and shows the shared empty
                    // view.
                    if (mAdapter.isEmpty) {
                        //没有数据 关闭上拉加载功能
                        refreshLayout?.setEnableLoadMore(false)
                        showCommonEmptyView(
                            binding.emptyContainer,
                            R.drawable.summa_drawable_ic_empty_common,
                            getString(R.string.summa_string_no_data)
                        )
                    } else {
                        if (isFrontFragment()) {
                            refreshOnlineStatus() //刷新数据
                        }
                        removeCommonEmptyView() //把空数据给去掉
                        // The last page is loaded, so pulling up can no longer load more.
                        if (page == -1) {
                            refreshLayout?.setEnableLoadMore(false) //没有数据 不可以再滑动了
                        }
                    }
                }
            })
        )
    }

    var isOnScroll = false

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventVIPSuccess?) {
        //数据更新下
        mAdapter.refreshICanSee(iCanSee())
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventBlockSync?) {
        // Reloads from the first page. If a later-page request is still running, the reload runs
        // once that request ends.
        page = 1
        requestDiscoverData()
    }

    @EventSubscription(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventOnlineStatusSync?) {
        // Redraws only when the activity is alive, the list is at rest and this fragment is in
        // front.
        if ((activity == null) || activity!!.isFinishing) return
        if (isOnScroll) return
        if (!isFrontFragment()) return
        val first = findFirstPosition()
        val last = findLastPosition(false)
        // Rebinds just the partly visible rows with the payload false. For example, first 4 and
        // last 9 gives 6 rows.
        mAdapter.notifyItemRangeChanged(first, last - first + 1, false)
    }

    lateinit var manager: GridLayoutManager

    override fun onResume() {
        super.onResume()
        if (isFrontFragment()) {
            // Returning with no data reloads from page 1; otherwise only the visible users' status
            // is refreshed.
            if (mAdapter.isEmpty) //回来没有数据点的
                refreshData()
            else {
                refreshOnlineStatus()
            }
        }
    }

    /**
     * Collects the uids of visible items of user type with a non-null user. It skips the query
     * when the adapter is empty, when BaseApplication.isAvailable() is false, or when no uid was
     * found.
     */
    private fun refreshOnlineStatus() {
        if (mAdapter.isEmpty) return
        if (!BaseApplication.isAvailable()) return
        val slice = getVisibleItems() //获取在线状态
        val uids: MutableList<Long> = ArrayList()
        slice?.forEach {
            if (it.type == DiscoverData.TYPE_USER) {
                val user = it.user
                user ?: return@forEach
                uids.add(user.uid)
            }
        }
        if (uids.isEmpty()) return
        OnlineStatusManager.getInstance().queryOnlineStatus(uids)
    }

    /**
     * arr must not be empty, because the first element is read before the loop.
     */
    private fun findMax(arr: IntArray): Int {
        var max = arr[0]
        arr.forEach {
            if (it > max) max = it
        }
        return max
    }

    /**
     * Before layout, or with no visible rows, the positions are -1, so it falls back to the first
     * items, at most six. The end position is clamped to itemCount - 1 before slicing.
     */
    private fun getVisibleItems(): List<DiscoverData>? {
        val datas = mAdapter.getAnchorDatas()
        if (datas.isEmpty()) return null //如果没有直接null

        var startIndex = findFirstPosition()
        var endIndex = findLastPosition(false)

        if (endIndex >= mAdapter.itemCount) {
            endIndex = mAdapter.itemCount - 1
        }
        return if (startIndex < 0 || endIndex < 0) {
            datas.take(if (datas.size > 6) 6 else datas.size)
        } else datas.slice(startIndex..endIndex)
    }

    /**
     * The completely visible position is used to decide on load-more, and the partly visible one
     * to pick rows for the status refresh.
     */
    private fun findLastPosition(isCompletely: Boolean): Int {
        return if (isCompletely) {
            manager.findLastCompletelyVisibleItemPosition()
        } else {
            manager.findLastVisibleItemPosition()
        }
    }

    private fun findFirstPosition(): Int {
        return manager.findFirstVisibleItemPosition()
    }
}
