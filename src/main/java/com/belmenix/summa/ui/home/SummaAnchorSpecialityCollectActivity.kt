/*
 * Shows featured users in a two-column grid, loaded 20 at a time from getFeatureUsers. The page
 * field drives the flow: pull-to-refresh resets it to 1, and load-more reuses its current value.
 * Each success either replaces the list (page 1) or appends to it. It then moves page to the next
 * page, or sets it to -1 when has_more is false. onEnd closes both refresh indicators and turns
 * load-more off once page is negative.
 */
package com.belmenix.summa.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.ui.profile.GetMemberShipDialogActivity
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.CollectAnchorData
import com.belmenix.summa.data.RspRecordsParams
import com.belmenix.summa.data.User
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/**
 * The featured anchors (webcasters/feature_users), two to a row, paged by pull-up. A card opens
 * the anchor's profile; the last card is covered for users without VIP and opens the membership
 * offer instead.
 */
class SummaAnchorSpecialityCollectActivity : SummaActivity() {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var adapter: SpecialityCollectAdapter
    /** The next page to load; -1 after the last one. */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_speciality_collect)
        findViewById<View>(R.id.toolbar_back).setOnClickListener { finish() }
        adapter = SpecialityCollectAdapter(this)
        // The adapter passes back an untyped item. The cast relies on it holding the User records
        // that getFeatureUsers returned.
        adapter.onItemClickListener = { position, user -> onUserClick(position, user as User) }
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = adapter
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener {
            page = 1
            load()
        }
        refreshLayout.setOnLoadMoreListener { load() }
        load()
    }

    private fun onUserClick(position: Int, user: User) {
        // Only the last adapter position is gated. A user without VIP who taps it gets the
        // membership offer, and every other tap opens the profile by uid. With 7 cards, position 6
        // is the gated one.
        if (position == adapter.itemCount - 1 && !SummaApplication.getInstance().user2.isVip) {
            GetMemberShipDialogActivity.start(this)
        } else {
            ActivityLauncher.openUserProfile(this, user.uid)
        }
    }

    private fun load() {
        // A page of -1 means the last page was already loaded, so further load-more calls do
        // nothing. Refresh sets page to 1 before calling load, so a refresh always goes through.
        if (page < 0) return
        addDisposableObserve(SummaApplication.getInstance().userApi.getFeatureUsers(null, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<User>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<User>>) {
                    if (rsp.code != 0) return
                    // page is checked before it is advanced below, so this tells a refresh or
                    // first load (replace) apart from a load-more (append).
                    if (page == 1) adapter.setRefreshData(rsp.data.records) else adapter.appendData(rsp.data.records)
                    // The next page comes from the page the server reports, not from the local
                    // counter. A response for page 3 with has_more sets page to 4.
                    page = if (rsp.data.has_more) rsp.data.page + 1 else -1
                }

                override fun onEnd() {
                    super.onEnd()
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // Load-more stays enabled only while another page is expected.
                    refreshLayout.setEnableLoadMore(page > 0)
                }
            }))
    }

    companion object {
        fun start(activity: Activity, data: CollectAnchorData) {
            activity.startActivity(Intent(activity, SummaAnchorSpecialityCollectActivity::class.java))
        }
    }
}
