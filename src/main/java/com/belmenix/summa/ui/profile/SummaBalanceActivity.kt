/*
 * Shows the balance passed to start at once, then replaces it with the value loaded from the
 * account API. Coin packages come from the shared payOptions cache and refill the list on each
 * cache-update event. A tapped package opens the pay screen tagged FROM_BALANCE. Each pay-success
 * event reloads the balance after the base handler has run.
 */
package com.belmenix.summa.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.UserAccountResp
import com.belmenix.summa.data.event.SummaEventPayOptionsCacheUpdate
import com.belmenix.summa.data.event.SummaEventPaySuccess
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import com.belmenix.summa.ui.profile.adapter.BalanceAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.DrawableUtils

/**
 * The coins screen: the balance and the coin packages (the cached pay options' popup group), each
 * with its price; a package goes to the pay screen. A paid purchase reloads the balance.
 */
class SummaBalanceActivity : SummaActivity() {
    companion object {
        /**
         * The fromType sent with orders started from this screen.
         */
        const val FROM_BALANCE = 1

        @JvmStatic
        fun start(context: Context, balance: Float) {
            context.startActivity(Intent(context, SummaBalanceActivity::class.java).putExtra("balance", balance))
        }
    }

    private lateinit var balanceCount: TextView
    private lateinit var adapter: BalanceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_balance)
        balanceCount = findViewById(R.id.balance_count)
        // The balance from the intent stays shown until loadBalance replies; it is 0 when the
        // caller passed none.
        balanceCount.text = DrawableUtils.formatAmount(intent.getFloatExtra("balance", 0f))
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        adapter = BalanceAdapter(this)
        // Rows that are not CoinChargeData do nothing when tapped.
        adapter.onItemClickListener = { _, item ->
            if (item is CoinChargeData) SummaPayHandlerActivity.start(this, item, FROM_BALANCE)
        }
        findViewById<RecyclerView>(R.id.balance_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.balance_list).adapter = adapter
        // Not cached yet, they are fetched on resume and arrive as a cache update.
        adapter.setRefreshData(payOptions?.popup)
        loadBalance()
    }

    private fun loadBalance() {
        addDisposableObserve(SummaApplication.getInstance().userApi.getAccountInfo(UserAccount.TYPE_BALANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<UserAccountResp>>() {
                override fun onSuccess(rsp: CommonRsp<UserAccountResp>) {
                    val account = rsp.data?.account
                    // A null amount shows as 0. A non-zero code or a missing account leaves the
                    // shown value unchanged.
                    if (rsp.code == 0 && account != null) balanceCount.text = DrawableUtils.formatAmount(account.amount ?: 0f)
                }
            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventPayOptionsCacheUpdate) {
        // Reads the shared cache again instead of the event, so after each update the list matches
        // payOptions.
        adapter.setRefreshData(payOptions?.popup)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: SummaEventPaySuccess) {
        // The base handler runs first, then the balance is fetched again to show the new coin
        // count.
        super.onEventMainThread(event)
        loadBalance()
    }
}
