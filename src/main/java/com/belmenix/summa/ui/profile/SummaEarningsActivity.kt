/*
 * Shows the earnings account balance above a paged list of its transaction records, which can be
 * filtered by month and by transaction type. onCreate wires the toolbar colours to the app bar's
 * collapse state, sets up the list, pull-to-refresh, load-more and the two pickers, and then
 * starts the first loads. The field maxId is the shared paging cursor: when it is 0 the next
 * records response replaces the list, otherwise the response is appended, and each non-empty page
 * moves the cursor to its last record id. The transaction types offered by the type picker come
 * from the records response, so that picker stays closed until a page has loaded.
 */
package com.belmenix.summa.ui.profile

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import observer.HttpObserver
import com.google.android.material.appbar.AppBarLayout
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.RspRecordsBillParams
import com.belmenix.summa.data.TransType
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.UserAccountResp
import com.belmenix.summa.data.UserAccountTrans
import com.belmenix.summa.databinding.SummaLayoutActivityEarningsBinding
import com.belmenix.summa.ui.profile.adapter.EarningsAdapter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import statusbar.StatusBarHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SummaEarningsActivity : SummaActivity() {
    companion object {
        /**
         * Opens this screen through ActivityLauncher; it takes no extras, so every start shows the
         * current month with all types.
         */
        fun start(context: Context) {
            ActivityLauncher.startActivity(context, SummaEarningsActivity::class.java)
        }
    }

    private lateinit var binding: SummaLayoutActivityEarningsBinding
    private lateinit var earningsAdapter: EarningsAdapter

    /**
     * Paging cursor sent with each records request: 0 asks for the first page, otherwise it holds
     * the id of the last record received.
     */
    private var maxId: Long = 0L
    /**
     * Page size passed unchanged to every records request.
     */
    private var count: Int = 50
    /**
     * 0 stands for "all types", matching the first entry of the type picker; otherwise it holds
     * the id of a TransType.
     */
    private var selectTranTypeId: Long = 0L
    /**
     * Month filter in yyyy-MM form; it starts as the current month and also presets the date
     * picker.
     */
    private var month: String = ""

    /**
     * Assigned only after a successful account response; nothing here reads it before that.
     */
    private lateinit var userAccount:UserAccount
    /**
     * Replaced only when a records response carries trans_types; while it is empty,
     * showTransTypePicker returns at once.
     */
    private var transTypes: List<TransType> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityEarningsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.immersive(this)
        StatusBarHelper.fitToolbar(this, binding.earningsToolbar)

        // The back icon, title and withdraw text are white on a transparent toolbar only when
        // fully expanded; the collapsed and in-between states share the same dark-on-white scheme.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateListener.AppBarState
            ) {
                when (state) {
                    AppBarStateListener.AppBarState.EXPANDED -> {
                        //展开状态
                        binding.earningsBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                        binding.earningsTitle.setTextColor(Color.WHITE)
                        binding.earningsWithdraw.setTextColor(Color.WHITE)
                        binding.earningsToolbar.background = null
                    }
                    AppBarStateListener.AppBarState.COLLAPSED -> {
                        //折叠状态
                        binding.earningsBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                        binding.earningsTitle.setTextColor(Color.BLACK)
                        binding.earningsWithdraw.setTextColor(Color.parseColor("#5A5ADA"))
                        binding.earningsToolbar.setBackgroundColor(Color.WHITE)
                    }
                    else -> {
                        //中间状态
                        binding.earningsBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                        binding.earningsTitle.setTextColor(Color.BLACK)
                        binding.earningsWithdraw.setTextColor(Color.parseColor("#5A5ADA"))
                        binding.earningsToolbar.setBackgroundColor(Color.WHITE)
                    }
                }
            }
        })

        earningsAdapter = EarningsAdapter(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(earningsAdapter)
        // Adds a 17dp gap above every item, the first one included.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = dp2px(17f)
            }
        })
        binding.refreshLayout.setEnableRefresh(true)
        // Refresh resets the cursor so the records response replaces the list, and it also reloads
        // the balance.
        binding.refreshLayout.setOnRefreshListener {
            maxId = 0
            loadWalletAccount()
            loadWalletRevenue()
        }
        // Load-more leaves maxId as it is, so the request continues after the last record shown.
        binding.refreshLayout.setOnLoadMoreListener {
            loadWalletRevenue()
        }

        binding.earningsBack.setOnClickListener {
            onBackPressed()
        }

        binding.layoutMonth.setOnClickListener {
            showDatePicker()
        }
        binding.layoutTransType.setOnClickListener {
            showTransTypePicker()
        }

        // The month must be set before the first loadWalletRevenue, because the request sends it
        // as a filter.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val currentDate = Date()
        month = simpleDateFormat.format(currentDate)
        binding.btnMonth.text = month

        loadWalletAccount()
        loadWalletRevenue()
    }

    private fun loadWalletAccount(){
        addDisposableObserve(SummaApplication.instance.userApi.getAccount(UserAccount.TYPE_EARNINGS).observeOn(
            AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(object : HttpObserver<CommonRsp<UserAccountResp>>() {
            override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                // Any other response leaves the balance text as it was.
                if (rsp != null && rsp.code == 0 && rsp.data != null) {
                    userAccount = rsp.data!!.account
                    binding.earningsAmount.text = userAccount.formatAmount
                }
            }
        }))
    }

    private fun loadWalletRevenue() {
        // Captured before the request, because onSuccess may move maxId; onEnd uses this copy to
        // tell a first-page load from a load-more.
        val startMaxId = maxId
        addDisposableObserve(SummaApplication.instance.userApi.getRevenueRecords(UserAccount.TYPE_EARNINGS, selectTranTypeId,month, maxId, count).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(Schedulers.io()).subscribeWith(object :
            HttpObserver<CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>>() {
            override fun onSuccess(rsp: CommonRsp<RspRecordsBillParams<UserAccountTrans, TransType>>?) {
                if (rsp != null && rsp.code == 0) {
                    // A cursor of 0 means refresh, a new month or a new type, so the adapter
                    // contents are replaced; for example, picking a new month sets maxId to 0 and
                    // the old month's rows are dropped.
                    if (maxId == 0L) {
                        earningsAdapter.setRefreshData(rsp.data.records)
                    } else {
                        earningsAdapter.appendData(rsp.data.records)
                    }
                    // An empty page leaves maxId unchanged, so a later load-more sends the same
                    // cursor again.
                    if (rsp.data.records.size > 0) {
                        maxId = rsp.data.records.last().id
                    }
                    // Only overwritten when present, so a page without types keeps the list from
                    // an earlier page.
                    if (rsp.data.trans_types != null) {
                        transTypes = rsp.data.trans_types
                    }
                }
            }

            // For a first-page load this ends the refresh animation and switches load-more and the
            // empty view by the adapter's contents; for a load-more it only ends the load-more
            // animation.
            override fun onEnd() {
                super.onEnd()
                // When the first page comes back empty, load-more is switched off and the empty
                // view is shown. The next refresh reaches this branch again and, once data exists,
                // turns load-more back on and removes the empty view.
                if (startMaxId == 0L) {
                    binding.refreshLayout.finishRefresh()
                    if (earningsAdapter.isEmpty()) {
                        binding.refreshLayout.setEnableLoadMore(false)
                        showCommonEmptyView(
                            R.id.empty_container,
                            R.drawable.summa_drawable_ic_empty_common,
                            getString(R.string.summa_string_no_data)
                        )
                    } else {
                        binding.refreshLayout.setEnableLoadMore(true)
                        removeCommonEmptyView()
                    }
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }))
    }

    private fun showDatePicker() {

        // All three calendars start at the current time: endDate stays there, which keeps future
        // months out of range, and selectedDate is moved to the stored month.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()

        //时间选择器
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(month)
        date?.let {
            selectedDate.time = it
        }

        startDate.set(2010,0,1)
        // Choosing a month resets the cursor and reloads only the records; the balance is not
        // requested again.
        val pvTime = TimePickerBuilder(this) { date, v -> //选中事件回调

            val simpleDateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            month = simpleDateFormat.format(date)
            binding.btnMonth.text = month
            maxId = 0
            loadWalletRevenue()

        }
            .setCancelText(getString(R.string.summa_string_cancel))  //取消按钮文字
            .setSubmitText(getString(R.string.summa_string_confirm))  //确认按钮文字
            .setTitleSize(16)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(-0x7d990c)
            .setContentTextSize(20)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(-0x666667)
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("", "", "", "", "", "")
            .setType(booleanArrayOf(true, true, false, false, false, false))  // year and month only
            .build()

        pvTime.show()

    }

    private fun showTransTypePicker(){
        // Types come from a records response, so before the first successful page there is nothing
        // to pick.
        if (transTypes.isEmpty()){
            return
        }
        // Entry 0 is "all" and entry i+1 is transTypes[i]; with three types the list has four
        // entries.
        val options1Items: MutableList<String?> = ArrayList()
        options1Items.add(getString(R.string.summa_string_all))

        //选中索引
        var selectIndex = 0
        var index = 0

        // Finds the current filter's position; for example, if selectTranTypeId matches the second
        // type, selectIndex becomes 2, and with id 0 it stays at 0.
        for (item in transTypes) {
            index++
            options1Items.add(item.type_desc)
            if (selectTranTypeId == item.id){
                selectIndex = index
            }
        }

        val pvOptions = OptionsPickerBuilder(  //条件选择器
            this
        ) { options1, options2, options3, v ->
            //返回的分别是三个级别的选中位置
            val id:Long = if (options1 == 0 && transTypes.size > options1 - 1){
                0
            }else{
                transTypes.get(options1 - 1).id
            }

            selectTranTypeId = id

            // Shows the chosen label, then resets the cursor so the filtered records replace the
            // list.
            binding.btnTransType.text = options1Items[options1]
            maxId = 0
            loadWalletRevenue()

        }
            .setCancelText(getString(R.string.summa_string_cancel))  //取消按钮文字
            .setSubmitText(getString(R.string.summa_string_confirm))  //确认按钮文字
            .setTitleSize(16)
            .setCancelColor(Color.BLACK)
            .setSubmitColor(-0x7d990c)
            .setContentTextSize(20)
            .setBgColor(Color.WHITE)
            .setTitleBgColor(Color.WHITE)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setTextColorCenter(Color.BLACK)
            .setTextColorOut(-0x666667)
            .build<Any?>()

        pvOptions.setPicker(options1Items as List<Any?>)
        // Opens the picker on the filter that is currently applied, using the index found above.
        pvOptions.setSelectOptions(selectIndex)
        pvOptions.show()

    }
}
