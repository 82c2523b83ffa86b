/*
 * Pages through blocked users in a pull-to-refresh layout. Refresh resets page to 1 and reloads,
 * load-more fetches the next page, and each reply sets the next page number or -1. The first page
 * replaces the adapter's rows and later pages are appended. Unblocking calls the API, then removes
 * the row and posts a block-sync event on success. After every load or unblock, the item count
 * decides whether the empty view shows. Tapping a row opens that user's profile.
 */
package com.belmenix.summa.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.RspRecordsParams
import com.belmenix.summa.data.User
import com.belmenix.summa.data.event.SummaEventBlockSync
import com.belmenix.summa.databinding.SummaLayoutActivityBlockListBinding
import com.belmenix.summa.ui.profile.adapter.BlockListUserAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/** The users one has blocked (profile/black_list, 20 a page); unblock removes a row. */
class SummaBlockListActivity : SummaActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SummaBlockListActivity::class.java))
        }
    }

    private lateinit var binding: SummaLayoutActivityBlockListBinding
    private lateinit var adapter: BlockListUserAdapter

    /** The next page to load; -1 once the server has no more. */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityBlockListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarBack.setOnClickListener { finish() }
        adapter = BlockListUserAdapter(this)
        adapter.setOnItemClickListener { _, user: Any? -> ActivityLauncher.openUserProfile(this, (user as User).uid) }
        adapter.setRemoveListener(object : BlockListUserAdapter.OnRemoveListener {
            override fun onRemove(position: Int, user: User) = unblock(position, user)
        })
        binding.blockList.layoutManager = LinearLayoutManager(this)
        binding.blockList.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            load()
        }
        binding.refreshLayout.setOnLoadMoreListener { load() }
        load()
    }

    private fun load() {
        // Once the last page is loaded, load-more only stops its spinner and sends no request.
        if (page == -1) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        // The page is captured before the call, so onSuccess can tell a first page, which replaces
        // the rows, even if page changes in the meantime.
        val requestPage = page
        addDisposableObserve(
            SummaApplication.getInstance().userApi.getBlackList(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>) {
                        // On an error code or null data, page keeps its value, so the next
                        // load-more asks for the same page again.
                        if (rsp.code != 0 || rsp.data == null) return
                        if (requestPage == 1) adapter.setRefreshData(rsp.data.records) else adapter.appendData(rsp.data.records)
                        // The next page follows the server's page number: a reply for page 2 with
                        // has_more gives 3, and without it gives -1.
                        page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                    }

                    override fun onEnd() {
                        // Both spinners are stopped whichever one started the load.
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        showEmptyIfNone()
                    }
                })
        )
    }

    private fun unblock(position: Int, user: User) {
        showLoadingDlg()
        addDisposableObserve(
            SummaApplication.getInstance().userApi.unblockUser(user.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<Map<String, Int>>>() {
                    override fun onSuccess(rsp: CommonRsp<Map<String, Int>>) {
                        if (rsp.code != 0) return
                        // The row is removed by the position reported when it was tapped, and only
                        // after the server accepts; a failed unblock leaves the row in place.
                        adapter.removeItem(position)
                        // Tells other screens that the block list changed.
                        SummaApplication.getEventBus().post(SummaEventBlockSync())
                    }

                    override fun onEnd() {
                        dismissLoadingDlg()
                        // Removing the last row brings up the empty view.
                        showEmptyIfNone()
                    }
                })
        )
    }

    private fun showEmptyIfNone() {
        // Uses the adapter's current count, so it reflects refreshes, appends and removals.
        if (adapter.itemCount == 0) {
            showCommonEmptyView(R.id.empty_container, R.drawable.summa_drawable_ic_empty_common, getString(R.string.summa_string_no_data))
        } else {
            removeCommonEmptyView()
        }
    }
}
