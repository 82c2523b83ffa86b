/*
 * Lists the first page of system notices as chat messages. onCreate wires the back button and a
 * RecyclerView with a ChatContentAdapter. It then requests page 1 of the notices on the io
 * scheduler and passes the result to the adapter on the main thread. Only this one request is
 * made; the screen has no paging or refresh.
 */
package com.belmenix.summa.ui.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.RspRecordsParams
import com.belmenix.summa.data.UserSysnotify
import com.belmenix.summa.ui.chat.adapter.ChatContentAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/** The system notices (the server marks them read once listed), shown as messages. */
class SummaSystemNotificationActivity : SummaActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_system_notification)
        findViewById<View>(R.id.common_toolbar_left).setOnClickListener { finish() }
        val adapter = ChatContentAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // The request is page 1 with PAGE_SIZE 50, so at most 50 notices are ever shown.
        addDisposableObserve(SummaApplication.getInstance().userApi.listSysNotify(1, PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<RspRecordsParams<UserSysnotify>>>() {
                override fun onSuccess(rsp: CommonRsp<RspRecordsParams<UserSysnotify>>) {
                    // A non-zero code leaves the list empty. Each record's sys_notify is turned
                    // into a snapshot by toSnap, so the chat adapter can draw it like a message.
                    if (rsp.code == 0) adapter.refreshDataList(rsp.data.records.map { it.sys_notify.toSnap() })
                }
            }))
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
