/*
 * Runs in-app purchases through the Google Play Billing client and confirms them with the app's
 * server. init builds the shared client, and once it connects, any purchases already held are
 * checked again. startGooglePay looks up the product and opens the Play purchase sheet, with the
 * user id and the server order id attached. Play's results come back through onPurchasesUpdated,
 * or through a purchase query. Those results upload every receipt, then ask the server to confirm
 * each completed purchase. A confirmed purchase is tracked, consumed and announced on the event
 * bus.
 */
package com.belmenix.summa.ui.pay

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.data.PayOrderInfo
import com.belmenix.summa.data.ThirdPayInfo
import com.belmenix.summa.data.event.SummaEventPaySuccess
import com.belmenix.summa.data.event.SummaEventVIPSuccess
import observer.HttpObserver
import io.reactivex.Observable as ApiCall
import common.CheckUtils
import io.reactivex.schedulers.Schedulers as IoSchedulers
import utils.JsonParser
import common.ReceiptObserver
import utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class GooglePayManager {
    companion object {
        /**
         * Set only by init; every other member that reaches it, directly or through the client,
         * throws UninitializedPropertyAccessException if init has not run.
         */
        private lateinit var purchasesUpdatedListener: PurchasesUpdatedListener
        /**
         * Shared by all calls; each initBillingClient call replaces it with a new client and a new
         * connection.
         */
        private lateinit var billingClient: BillingClient

        @JvmStatic
        fun init(context: Context) {
            // Captures the given context, which later network calls, toasts and subscription
            // handling all use.
            purchasesUpdatedListener = PurchasesUpdatedListener { it, purchases ->
                onPurchasesUpdated(context, it, purchases)
            }
            initBillingClient(context)
        }


        fun initBillingClient(context: Context) {
            // Must run after the listener is assigned, since the builder reads it here.
            billingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    //连接中断 是否需要重新连接 TODO
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    "startConnection : onBillingSetupFinished " + billingResult.responseCode
                    // Response code 0 means setup succeeded. Querying existing purchases then
                    // picks up any that were paid for but never consumed, for example because the
                    // app closed before the server confirmed them.
                    if (billingResult.responseCode == 0) {
                        billingClient.queryPurchasesAsync("inapp") { it, purchasesList ->
                            onQueryPurchases(context, it, purchasesList)
                        }
                    } else {
                        // 可能手机上未安装google play 服务 或者版本过低 不支持Billing
                    }
                }
            })
        }

        /**
         * Looks up one product and delivers its details, or null, through the callback. The id is
         * passed as given and is not trimmed as in startGooglePay.
         */
        fun querySkuDetails(googleProId: String, getGoogleProduct: (SkuDetails?) -> Unit) {
            SkuDetailsParams.newBuilder().setType("inapp").setSkusList(listOf(googleProId)).let {
                billingClient.querySkuDetailsAsync(it.build()) { billingResult, skuProductDetail ->
                    onSkuDetailsResponse(getGoogleProduct, billingResult, skuProductDetail)
                }
            }
        }

        // 2: connected, 1: connecting
        fun isBillingReady(): Boolean {
            // Connecting also counts, so true does not mean that setup has finished.
            return billingClient.connectionState == 2 || billingClient.connectionState == 1
        }

        fun startGooglePay(payInfo: ThirdPayInfo, activity: Activity) {
            val skuList: MutableList<String> = ArrayList()
            // Trims the product id, so an id with stray spaces still matches the Play product.
            skuList.add(payInfo.google_prod_id.trim())
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType("inapp")
                .build()
            "skuList " + skuList
            billingClient.querySkuDetailsAsync(skuDetailsParams) { it, skuProductDetail ->
                onSkuDetailsForPay(activity, payInfo, it, skuProductDetail)
            }
        }

        /**
         * Asks the server to confirm one completed purchase. Only a confirmed result consumes it;
         * otherwise it stays owned and returns in the next purchase query.
         */
        private fun checkGooglePayStatus(context: Context, purchases: Purchase) {
            "checkGooglePayStatus purchase: ${purchases.orderId}  "
            // Purchases with no account identifiers carry no server order id, so they are skipped.
            if (purchases.accountIdentifiers == null) {
                return
            }
            // Despite its name, this holds the profile id set in launchBillingFlow, which is the
            // server order id, not the Play purchase token.
            val purchaseToken = purchases.accountIdentifiers?.obfuscatedProfileId
            val receiptInfo = purchases.originalJson
            "checkGooglePayStatus  receiptInfo: $receiptInfo"
            // The request runs on the IO scheduler, and the result is observed on the main thread
            // so that the toasts and event posts below run there.
            SummaApplication.getInstance().userApi.checkPayOrder(
                4,
                CheckUtils.urlEncode(purchaseToken),
                CheckUtils.urlEncode(receiptInfo)
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(IoSchedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<MutableMap<String, String>>?>() {
                    override fun onResponse(response: CommonRsp<MutableMap<String, String>>?) {
                        // Success needs both response code 0 and a data result of "1". Any other
                        // result gives the fail toast, and a null or non-zero response shows the
                        // server message, or the fail string if that is empty.
                        if (null != response && response.code == 0) {
                            val result: String? = response.data["result"]
                            val order: String? = response.data["order"]
                            "Check purchase result: $result order:$order"
                            if ("1" == result) {
                                if (!TextUtils.isEmpty(order)) {
                                    // Tracking is optional. An empty or unparsable order still
                                    // lets the purchase be consumed and reported as a success.
                                    val payOrderInfo: PayOrderInfo? = JsonParser.fromJson(
                                        order, PayOrderInfo::class.java
                                    )
                                    if (payOrderInfo != null) {
                                        trackPaySuccess(payOrderInfo)
                                    }
                                }
                                acknowledgePurchase(purchases)
                                ToastUtils.showShort(R.string.summa_string_recharge_success)
                                SummaApplication.eventBus.post(SummaEventPaySuccess())
                            } else {
                                ToastUtils.showShort(R.string.summa_string_recharge_fail)
                            }
                        } else {
                            ToastUtils.showShort(
                                if (TextUtils.isEmpty(response?.msg)) context.getString(R.string.summa_string_recharge_fail) else response?.msg
                            )
                        }
                    }

                    // A transport failure leaves the purchase unconsumed and shows the delay
                    // message unless the failure text is non-empty.
                    override fun onFailure(httpFailMsg: String?) {
                        ToastUtils.showShort(
                            if (TextUtils.isEmpty(httpFailMsg)) context.getString(R.string.summa_string_recharge_delay) else httpFailMsg
                        )
                    }
                }).apply {
                    // Passes the subscription, with the context, to CommonUtils.addDisposable.
                    CommonUtils.addDisposable(context, this)
                }
        }

        /**
         * Consumes rather than acknowledges the purchase, which lets the same in-app product be
         * bought again.
         */
        private fun acknowledgePurchase(purchases: Purchase) { //消耗类商品要这样写，非消耗类就是acknowledge
            val consumeParam: ConsumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchases.purchaseToken)
                .build()
            billingClient.consumeAsync(consumeParam) { it, purchaseToken ->
                onAcknowledged(it, purchaseToken)
            }
        }

        /**
         * Only the first detail is used. A null or empty list makes the callback receive null.
         */
        private fun notifySkuDetails(skuProductDetail: MutableList<SkuDetails>?, getGoogleProduct: (SkuDetails?) -> Unit) {
            skuProductDetail?.let {
                if (it.isNotEmpty()) {
                    getGoogleProduct(skuProductDetail.first())
                    return
                }
            }
            getGoogleProduct(null)
        }

        /**
         * Receipts are uploaded before the response code is checked, so any returned purchases are
         * reported even when the result is not OK.
         */
        private fun onPurchasesUpdated(context: Context, it: BillingResult, purchases: MutableList<Purchase>?) {
            "PurchasesUpdatedListener purchases : $purchases  it.responseCode:${it.responseCode}"
            uploadGoogleReceipt(context, purchases)
            when (it.responseCode) {
                0 -> {
                    // Only purchaseState 1 goes to server confirmation. Pending purchases are
                    // uploaded above but are neither checked nor consumed.
                    if (!purchases.isNullOrEmpty()) {
                        for (purchase in purchases) {
                            if (purchase.purchaseState == 1) {// 订单完成状态
                                checkGooglePayStatus(context, purchase)
                            }
                        }
                    }
                }
                1 -> { // 用户取消 不做任何处理
                }
                4 -> { // 商品不可用 这个需要做处理
                }
                7 -> { // 用户重复购买，购进信息上报服务器进行处理
                    // For an item that is already owned, the owned purchases are fetched again so
                    // they can be confirmed and consumed.
                    billingClient.queryPurchasesAsync("inapp") { its, purchasesList ->
                        onQueryPurchases(context, its, purchasesList)
                    }
                }
                else -> {
                    "PurchasesUpdatedListener purchases : ${it.responseCode}"
                }
            }
        }

        /**
         * Handles both the query made at connection time and the one made after an already-owned
         * result. An empty list or a non-OK result does nothing.
         */
        private fun onQueryPurchases(context: Context, it: BillingResult, purchasesList: MutableList<Purchase>) {
            "onQueryPurchases  BillingResult status :" + it.responseCode
            "onQueryPurchases PurchasesResult purchasesList: $purchasesList"
            if (it.responseCode == 0 && purchasesList.isNotEmpty()) {
                uploadGoogleReceipt(context, purchasesList)
                for (purchase in purchasesList) {
                    "onQueryPurchases  purchase status :" + purchase.purchaseState + " "
                    if (purchase.purchaseState == 1) {
                        checkGooglePayStatus(context, purchase)
                    }
                }
            }
        }

        /**
         * The BillingResult is not inspected. A null or empty detail list only shows the delay
         * toast and starts no flow.
         */
        private fun onSkuDetailsForPay(activity: Activity, payInfo: ThirdPayInfo, it: BillingResult, skuProductDetail: MutableList<SkuDetails>?) {
            skuProductDetail?.let {
                if (skuProductDetail.isNotEmpty()) {
                    skuProductDetail.firstOrNull()?.let { skuDetail ->
                        launchBillingFlow(activity, skuDetail, payInfo.order_id)
                    } ?: ToastUtils.showShort(R.string.summa_string_recharge_delay)
                    return
                }
            }
            ToastUtils.showShort(R.string.summa_string_recharge_delay)
        }

        /**
         * Attaches the user uid as the account id and the server order id as the profile id. For
         * example, uid 1234 and order "A1" come back on the Purchase as "1234" and "A1", which
         * lets checkGooglePayStatus and uploadGoogleReceipt send the order id to the server.
         */
        private fun launchBillingFlow(activity: Activity, skuProductDetail: SkuDetails, orderId: String) {
            val flowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(SummaApplication.getInstance().user2.uid.toString())
                .setObfuscatedProfileId(orderId)
                .setSkuDetails(skuProductDetail)
                .build()
            val responseCode =
                billingClient.launchBillingFlow(activity, flowParams).responseCode
            // A non-zero code means the sheet did not open. The outcome of a sheet that did open
            // arrives later through onPurchasesUpdated.
            if (responseCode != 0) {
                ToastUtils.showShort(R.string.summa_string_recharge_delay)
            }
            "purchase responseCode: $responseCode"
        }

        private fun trackPaySuccess(payOrderInfo: PayOrderInfo) {
            // account_type 9 also posts a VIP event before the revenue is tracked.
            if (payOrderInfo.account_type == 9) {
                SummaApplication.eventBus.post(SummaEventVIPSuccess())
            }
            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            // Revenue uses the order's base price and base currency.
            adjustEvent.setRevenue(payOrderInfo.base_total_price, payOrderInfo.base_currency)
            // An id of 0 or less is left out, so the event carries revenue without an order id.
            if (payOrderInfo.id > 0) {
                adjustEvent.setOrderId(payOrderInfo.id.toString())
            }
            Adjust.trackEvent(adjustEvent)
        }

        /**
         * Sends every purchase's receipt to the server, whatever its purchase state, apart from
         * purchases with no account identifiers.
         */
        private fun uploadGoogleReceipt(context: Context, purchases: MutableList<Purchase>?) {
            "uploadGoogleReceipt purchases Size: " + purchases?.size
            if (!purchases.isNullOrEmpty()) {
                val calls: MutableList<ApiCall<CommonRsp<MutableMap<String, String>>>> = ArrayList()
                val httpApi = SummaApplication.getApplicationInstance().userApi
                for (purchase: Purchase in purchases) {
                    if (purchase.accountIdentifiers == null) {
                        continue
                    }
                    // Falls back to an empty order id if the profile id is missing.
                    val purchaseToken = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
                    val receiptInfo = purchase.originalJson
                    calls.add(
                        httpApi.updatePayReceipt(
                            4,
                            CheckUtils.urlEncode(purchaseToken),
                            CheckUtils.urlEncode(receiptInfo)
                        )
                    )
                }
                // Merge subscribes to all upload calls at once. Both subscribing and observing
                // stay on IO because ReceiptObserver is given no UI work here.
                if (calls.isNotEmpty()) {
                    (ApiCall.merge(calls)
                        .subscribeOn(IoSchedulers.io())
                        .observeOn(IoSchedulers.io())
                        .subscribeWith(ReceiptObserver()) as Disposable).apply {
                        CommonUtils.addDisposable(context, this)
                    }
                }
            }
        }

        private fun onAcknowledged(it: BillingResult, purchaseToken: String) {
            it.responseCode
        }

        /**
         * The callback is run through CommonUtils.subscribeOnMain rather than on the billing
         * client's callback thread.
         */
        private fun onSkuDetailsResponse(getGoogleProduct: (SkuDetails?) -> Unit, it: BillingResult, skuProductDetail: MutableList<SkuDetails>?) {
            CommonUtils.subscribeOnMain {
                notifySkuDetails(skuProductDetail, getGoogleProduct)
            }
        }
    }
}
