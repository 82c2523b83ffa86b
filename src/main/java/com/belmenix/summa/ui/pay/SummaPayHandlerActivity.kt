/*
 * Hosts the pay flow on an empty layout. onCreate reads the package and fromType extras and
 * requests the package's pay modes, showPayOptions hands them to the chooser dialog, and the
 * dialog's pay callback runs createOrder. A loading dialog covers each request until its onEnd.
 * Failing to get modes shows a toast and finishes the screen, while a failed order only shows a
 * toast. Orders not paid through Google are saved for checking, and onRestart starts the order
 * check when the screen comes back.
 */
package com.belmenix.summa.ui.pay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.ActivityLauncher
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.PayDetailResp
import com.belmenix.summa.data.PayModePrice
import com.belmenix.summa.data.ThirdPayInfo
import com.belmenix.summa.ui.pay.dialog.PayOptionsDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.HttpObserver
import utils.ToastUtils

/**
 * Pays for one package: the ways to pay for it (pay/option_detail) in the payment-method chooser,
 * then an order (pay/order) paid with the chosen one: Google Play in the app, the other modes on
 * their pay page. Those orders are kept and checked in a batch when the screen is returned to.
 * Closing the chooser closes the screen.
 */
class SummaPayHandlerActivity : SummaActivity() {
    companion object {
        /**
         * The pay_mode value paid inside the app rather than on a web page; createOrder branches
         * on it.
         */
        const val PAY_MODE_GOOGLE = 4

        @JvmStatic
        fun start(context: Context, data: CoinChargeData, fromType: Int) {
            context.startActivity(
                Intent(context, SummaPayHandlerActivity::class.java).putExtra("data", data).putExtra("fromType", fromType)
            )
        }
    }

    private lateinit var data: CoinChargeData
    private var fromType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_empty)
        // The cast has no null check, so the screen needs start to have put a CoinChargeData under
        // "data".
        data = intent.getSerializableExtra("data") as CoinChargeData
        // fromType is sent to the order request unchanged, as text, and is 0 when the extra is
        // missing.
        fromType = intent.getIntExtra("fromType", 0)
        showLoadingDlg()
        addDisposableObserve(SummaApplication.getInstance().userApi.getPayOptionDetail(data.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<PayDetailResp>>() {
                override fun onSuccess(rsp: CommonRsp<PayDetailResp>) {
                    val modes = rsp.data?.pay_modes
                    // The chooser opens only for a code 0 reply with at least one mode. A null or
                    // empty list counts as a failure and closes the screen.
                    if (rsp.code == 0 && !modes.isNullOrEmpty()) showPayOptions(modes) else fail(rsp.msg)
                }

                override fun onFailure(msg: String?) {
                    fail(msg)
                }

                override fun onEnd() {
                    dismissLoadingDlg()
                }
            }))
    }

    private fun fail(msg: String?) {
        // A null or empty server message falls back to the generic recharge-failure text.
        ToastUtils.showShort(if (msg.isNullOrEmpty()) getString(R.string.summa_string_recharge_fail) else msg)
        finish()
    }

    private fun showPayOptions(modes: List<PayModePrice>) {
        val dialog = PayOptionsDialog()
        dialog.payModes = modes
        // A package without a Google product id passes an empty string to the dialog instead of
        // null.
        dialog.googleProdId = data.google_prod_id ?: ""
        dialog.onPay = { createOrder(it) }
        // The screen's own layout is empty, so leaving the chooser without paying ends the screen.
        dialog.onClose = { finish() }
        dialog.show(supportFragmentManager, "pay_options")
    }

    private fun createOrder(mode: PayModePrice) {
        showLoadingDlg()
        // The request carries the chosen mode's pay_mode, the package id from data, and fromType
        // as text.
        addDisposableObserve(SummaApplication.getInstance().userApi.createPayOrder(mode.pay_mode, data.id, fromType.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : HttpObserver<CommonRsp<Map<String, ThirdPayInfo>>>() {
                override fun onSuccess(rsp: CommonRsp<Map<String, ThirdPayInfo>>) {
                    // The order arrives under the "order" key of the reply map. A missing key is
                    // handled like an error code.
                    val order = rsp.data?.get("order")
                    if (rsp.code != 0 || order == null) {
                        ToastUtils.showShort(if (rsp.msg.isNullOrEmpty()) getString(R.string.summa_string_recharge_fail) else rsp.msg)
                    } else if (mode.pay_mode == PAY_MODE_GOOGLE) {
                        GooglePayManager.startGooglePay(order, this@SummaPayHandlerActivity)
                    } else {
                        // The order is stored with the package id before the pay page opens, so it
                        // can still be checked after the user comes back from the browser.
                        SummaSharedPreferences.addCheckOrder(order.order_id.toLong(), data.id)
                        ActivityLauncher.openWeb(this@SummaPayHandlerActivity, order.pay_url)
                    }
                }

                override fun onFailure(msg: String?) {
                    // A transport failure shows the recharge-delay text, not the failure text used
                    // for error codes.
                    ToastUtils.showShort(R.string.summa_string_recharge_delay)
                }

                override fun onEnd() {
                    dismissLoadingDlg()
                }
            }))
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when a stopped screen comes back, such as on return from the pay
        // page, and not on first creation.
        checkOrderStatus()
    }
}
