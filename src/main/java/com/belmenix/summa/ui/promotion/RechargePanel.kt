/*
 * Wraps a PanelDialog holding a balance text and a package list. init wires each package tap to
 * the pay screen, attaches the content view, and forwards the dialog's show and dismiss to this
 * panel. Each show first loads the packages, from the shared payOptions cache or from the
 * all-options API, whose reply then fills the cache. It then runs onShow, which by default loads
 * the balance. showPanel returns the panel for chaining.
 */
package com.belmenix.summa.ui.promotion

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.AllPayOptions
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.UserAccountResp
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import com.belmenix.summa.ui.profile.adapter.BalanceAdapter
import com.belmenix.summa.base.CommonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import util.DrawableUtils

/**
 * The panel to top up coins when they run out: the balance and the coin packages of the recharge
 * popup, each with its price; a package goes to the pay screen. fromType tells where it was opened.
 * Unless a show listener is set, showing it loads the balance.
 */
class RechargePanel(private val activity: Activity, private val fromType: Int) {
    private val view = LayoutInflater.from(activity).inflate(R.layout.summa_layout_panel_recharge, null, false)
    private val balance: TextView = view.findViewById(R.id.recharge_balance)
    private val adapter = BalanceAdapter(activity)
    private val panel = PanelDialog(activity)
    /**
     * The default loads the balance and ignores the account. setOnShowListener replaces it, so a
     * custom listener must call refreshAccount itself to get the balance shown.
     */
    private var onShow: (RechargePanel) -> Unit = { refreshAccount {} }
    private var onDismiss: () -> Unit = {}

    init {
        adapter.onItemClickListener = { _, item ->
            if (item is CoinChargeData) SummaPayHandlerActivity.start(activity, item, fromType)
        }
        // The list's layout manager and adapter are set when the panel attaches the content.
        panel.attachContent(view) { _, _ ->
            view.findViewById<RecyclerView>(R.id.recharge_list).layoutManager = LinearLayoutManager(activity)
            view.findViewById<RecyclerView>(R.id.recharge_list).adapter = adapter
        }
        // Runs on every show: options load first, then the listener. Both lambdas read their
        // fields when called, so listeners set after init still apply.
        panel.setOnShow {
            loadOptions()
            onShow(this)
        }
        panel.setOnDismiss { onDismiss() }
    }

    fun setOnShowListener(listener: (RechargePanel) -> Unit) {
        onShow = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    /** Loads the coin balance (wallet/account), shows it and hands it to the callback. */
    fun refreshAccount(callback: (UserAccount) -> Unit) {
        CommonUtils.addDisposable(activity, SummaApplication.getInstance().userApi.getAccountInfo(UserAccount.TYPE_BALANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<UserAccountResp>>() {
                override fun onSuccess(rsp: CommonRsp<UserAccountResp>) {
                    val account = rsp.data?.account
                    // An error code or a missing account skips both the text and the callback.
                    if (rsp.code != 0 || account == null) return
                    // A null amount shows as 0, but the callback still gets the account with its
                    // null amount.
                    balance.text = DrawableUtils.formatAmount(account.amount ?: 0f)
                    callback(account)
                }
            }))
    }

    /** The popup packages of the cached pay options, fetched (pay/all_options) when not cached. */
    private fun loadOptions() {
        val popup = SummaActivity.payOptions?.popup
        // A cached list is used as it is, with no request.
        if (popup != null) {
            adapter.setRefreshData(popup)
            return
        }
        CommonUtils.addDisposable(activity, SummaApplication.getInstance().userApi.allPayOptions
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<AllPayOptions>>() {
                override fun onSuccess(rsp: CommonRsp<AllPayOptions>) {
                    if (rsp.code != 0 || rsp.data == null) return
                    // Storing the reply in the shared cache lets later panels and screens that
                    // read payOptions skip this request.
                    SummaActivity.payOptions = rsp.data
                    adapter.setRefreshData(rsp.data.popup)
                }
            }))
    }

    fun showPanel(): RechargePanel {
        panel.show()
        return this
    }

    /**
     * Reports the wrapped dialog's own showing state.
     */
    fun isShowing(): Boolean = panel.isShowing
}
