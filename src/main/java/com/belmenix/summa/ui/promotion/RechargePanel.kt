package com.belmenix.summa.ui.promotion

import android.app.Activity
import android.widget.TextView
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.UserAccountResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver

/**
 * Interim, for the gift picker of the calls part: the top-up panel showing the coin balance.
 * The pay part owns this class and replaces this file with the full panel.
 */
class RechargePanel(private val activity: Activity, val fromType: Int) {
    private val balance = TextView(activity)
    private val panel = PanelDialog(activity).attachContent(balance) { _, _ -> }

    fun setOnShowListener(listener: () -> Unit) {
        panel.setOnShow { listener() }
    }

    /** Loads the coin account, shows it and hands it on. */
    fun refreshAccount(callback: (UserAccount) -> Unit) {
        SummaApplication.getInstance().userApi.getAccount(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<UserAccountResp>>() {
                override fun onSuccess(rsp: CommonRsp<UserAccountResp>) {
                    val account = rsp.data?.account ?: return
                    balance.text = activity.getString(R.string.summa_string_coins_count, account.formatAmount)
                    callback(account)
                }
            })
    }

    fun isShowing(): Boolean = panel.isShowing

    fun show() = panel.show()

    fun showPanel(): RechargePanel {
        show()
        return this
    }
}
