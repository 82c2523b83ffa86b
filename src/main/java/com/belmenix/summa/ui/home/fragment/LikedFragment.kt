/*
 * Shows liked users in a two-column grid, loading 20 per page, with pull-to-refresh and load-more.
 * The page field holds the next page to fetch: refresh and onResume set it to 1, load-more fetches
 * whatever it holds, and -1 stops further requests. Each successful response is mapped to
 * DiscoverData rows. Page 1 replaces the adapter contents and later pages append. onEnd stops both
 * spinners, shows the empty view for an empty list, and turns load-more on only while pages
 * remain.
 */
package com.belmenix.summa.ui.home.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import observer.HttpObserver
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.data.CollectAnchorData
import com.belmenix.summa.data.DiscoverData
import com.belmenix.summa.data.RspRecordsParams
import com.belmenix.summa.data.User
import com.belmenix.summa.databinding.SummaLayoutFragmentLikedBinding
import com.belmenix.summa.ui.home.AnchorAdapter
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LikedFragment : SummaBindingFragment<SummaLayoutFragmentLikedBinding>() {
    /**
     * Next page to request. 1 restarts the list, and -1 means the server reported has_more false,
     * so requestDiscoverData returns at once.
     */
    var page = 1

    lateinit var mAdapter: AnchorAdapter

    var fromType = 0

    override fun initFragmentLayout() {
        mAdapter = AnchorAdapter(requireActivity(), false)
        val layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // spanIndex 0 is the first column. Each column gets half of dp2px(8f) on the edge
                // facing the other column, so the two halves add up to about an 8dp gap. For
                // Arabic the sides are swapped to match right-to-left order.
                val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                if (layoutParams.spanIndex %2 == 0) {
                    if (java.util.Locale.getDefault().language == "ar") {
                        outRect.left = dp2px(8f)/2
                    } else {
                        outRect.right = dp2px(8f)/2
                    }
                } else {
                    if (Locale.getDefault().language == "ar") {
                        outRect.right = dp2px(8f)/2
                    } else {
                        outRect.left = dp2px(8f)/2
                    }
                }
                // Applies to every item, giving the gap between rows.
                outRect.bottom = dp2px(8f)
            }
        })
        mAdapter.onItemClickListener = { position, item ->
            onUserClick(item)
        }

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            // Turns load-more back on, since onEnd may have switched it off after an empty list or
            // the last page.
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            page = 1
            requestDiscoverData()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            requestDiscoverData()
        }
    }


    private fun onUserClick(item: Any?) {
        // Only User items open a profile, using the item's uid.
        if (item is User) {
            ActivityLauncher.openUserProfile(context, item.uid)
        } else if (item is CollectAnchorData) {
            activity
        }
    }

    private fun requestDiscoverData() {
        if (page == -1) {
            return
        }
        // Captured so the response can be checked against the page it was asked for.
        val requestPage = page
        addDisposableObserve(
            SummaApplication.getInstance().userApi.getLikedWebcasters(page, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(object :
                    HttpObserver<CommonRsp<RspRecordsParams<User>>>() {
                    override fun onResponse(rsp: CommonRsp<RspRecordsParams<User>>?) {
                        if (rsp == null) {
                            return
                        }
                        // A non-zero code leaves both the list and page unchanged, and so does the
                        // answer for a page that a resume has since reset to 1.
                        if (rsp.code == 0 && page == requestPage) {
                            val list = mutableListOf<DiscoverData>()
                            // Null records give an empty list, which on page 1 still clears the
                            // adapter.
                            rsp.data.records?.let { records ->
                                for (user in records) {
                                    list.add(DiscoverData(user))
                                }
                            }
                            // Page 1 replaces the rows, while later pages are appended after the
                            // current last item.
                            if (page == 1) {
                                mAdapter.setRefreshData(list)
                            } else {
                                mAdapter.appendData(mAdapter.getItemCount(), list)
                            }
                            // The next page is taken from the server's page number, not the local
                            // one: a response for page 2 with has_more sets page to 3, and without
                            // has_more it sets -1.
                            page = if (rsp.data.has_more) {
                                rsp.data.page + 1
                            } else {
                                -1
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // An empty adapter also turns load-more off, so an empty screen offers
                        // pull-to-refresh only.
                        if (mAdapter.isEmpty) {
                            binding.refreshLayout.setEnableLoadMore(false)
                            showCommonEmptyView(
                                binding.emptyContainer,
                                R.drawable.summa_drawable_ic_empty_common,
                                getString(R.string.summa_string_no_data)
                            );
                        } else {
                            removeCommonEmptyView()
                            // Load-more follows whether pages are left, so rows after an empty
                            // list turn it back on.
                            binding.refreshLayout.setEnableLoadMore(page != -1)
                        }
                    }
                })
        )
    }

    /**
     * Reloads from page 1 each time the fragment resumes, replacing whatever pages were loaded
     * before.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestDiscoverData()
    }
}
