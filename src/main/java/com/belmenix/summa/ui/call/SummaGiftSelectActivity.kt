/*
 * Shows a gift picker over a caller and returns the chosen gift as a result. The gift panel opens
 * in onCreate; each time it shows, it loads the account balance into userAccount and displays it.
 * Choosing a gift arrives as an EventBus event, which is checked against that balance: an
 * affordable gift ends the activity with RESULT_OK, otherwise a dialog offers the recharge panel.
 * The recharge panel and a close event with code 1 both refresh userAccount, so later checks use
 * the new balance.
 */
package com.belmenix.summa.ui.call

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.Gift
import com.belmenix.summa.data.UserAccount
import com.belmenix.summa.data.UserAccountResp
import com.belmenix.summa.data.event.SummaEventH5Close
import com.belmenix.summa.data.event.SummaEventSendGift
import com.belmenix.summa.databinding.SummaLayoutActivityGiftSelectBinding
import com.belmenix.summa.ui.promotion.RechargePanel
import org.greenrobot.eventbus.ThreadMode

class SummaGiftSelectActivity : SummaActivity() {

    companion object {
        private const val TAG = "SummaGiftSelectActivity"

        @JvmStatic
        fun launch(
            activity: Activity,
            chatBoxId: Long,
            callback: SummaActivity.ActivityResultCallBack?
        ) {
            val i = Intent(activity, SummaGiftSelectActivity::class.java)
            i.putExtra("chatBoxId", chatBoxId)
            if (activity is SummaActivity && callback != null) {
                // The callback overload is used only when the caller is a SummaActivity and a
                // callback was given; otherwise the result goes through the caller's own
                // onActivityResult with request code 100.
                activity.startActivityForResult(i, 100, callback)
            } else {
                activity.startActivityForResult(i, 100)
            }
            // Passing zero for both animations makes the picker appear with no transition.
            activity.overridePendingTransition(0, 0)
        }
    }

    private lateinit var binding: SummaLayoutActivityGiftSelectBinding

    var userAccount: UserAccount? = null

    private var chatBoxId: Long? = null

    private var rechargePanel: RechargePanel? = null

    lateinit var giftPanel: GiftPanel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SummaLayoutActivityGiftSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra yields 0.
        chatBoxId = intent.getLongExtra("chatBoxId", 0)

        // pre show gift panel
        showGiftPanel()
    }

    private fun preSendGift(gift: Gift, callback: () -> Unit ) {
        // A null account counts as a balance of 0, so any gift with a positive price opens the
        // dialog. For example, a balance of 3.5 and a price of 5 shows the dialog, while a price
        // equal to the balance goes straight to the callback.
        if ((userAccount?.amount ?: 0f) < gift.price) {
            val dialog =
                FcCommonDlg(this)
                    .setContentLayout(R.layout.summa_layout_dialog_yu_e_bu_zu,
                        object : FcCommonDlg.ViewCallback {
                            override fun onInit(dialog: Dialog) {

                            }

                            override fun onBindViews(dialog: Dialog) {
                                val tvDesc = dialog.findViewById<TextView>(R.id.yu_e_remind_desc)
                                tvDesc?.apply {
                                    // Without a loaded account, the message shows "0.00".
                                    text = getString(R.string.summa_string_can_not_afford_the_gift, userAccount?.formatAmount ?: "0.00" )
                                }

                                val tvCancel = dialog.findViewById<TextView>(R.id.cancel)
                                tvCancel?.apply {
                                    text = getString(R.string.summa_string_cancel)
                                }

                                dialog.findViewById<View>(R.id.cancel)?.apply {
                                    setOnClickListener {
                                        dialog.dismiss()
                                    }
                                }

                                dialog.findViewById<View>(R.id.ok)?.apply {
                                    setOnClickListener {
                                        dialog.dismiss()
                                        showChargePanel()
                                    }
                                }
                            }
                        })

            dialog.show()

        } else {
            callback.invoke()
        }
    }

    private fun showChargePanel() {
        val panel = RechargePanel(this, 5)
        // Refreshing when the panel shows replaces userAccount, so a later affordability check
        // uses the new balance.
        panel.setOnShowListener {
            panel.refreshAccount {
                userAccount = it
            }
        }

        // The shown panel is kept so the H5 close handler can refresh it while it is visible.
        rechargePanel = panel.showPanel()
    }

    private fun showGiftPanel() {
        val panel = GiftPanel(this)
        panel.setOnRechargeListener {
            showChargePanel()
        }

        panel.setOnShowListener {
            // The request runs on the IO scheduler and delivers on the main thread. It is
            // registered through addDisposableObserve together with the activity's other
            // observers.
            addDisposableObserve(SummaApplication.getInstance().userApi.getAccount(UserAccount.TYPE_BALANCE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(object :
                    observer.HttpObserver<CommonRsp<UserAccountResp>>() {
                    override fun onSuccess(rsp: CommonRsp<UserAccountResp>?) {
                        // The result is ignored if the panel has closed before the response
                        // arrives.
                        if (it.isShowing()) {
                            if (rsp != null && rsp.code == 0 && rsp.data != null) {
                                userAccount = rsp.data!!.account
                                // The response is posted to the main thread, so it runs after
                                // showGiftPanel has assigned giftPanel.
                                giftPanel.setBalance(userAccount!!.formatAmount)
                            }
                        }
                    }
                }))

        }

        // Closing the gift panel in any way ends the activity. Without a prior setResult, the
        // caller gets no gift.
        panel.setOnDismissListener {
            finish()
        }

        // giftPanel holds the value returned by showPanel, not the locally built instance.
        this.giftPanel = panel.showPanel()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SummaEventSendGift) {
        if (chatBoxId != null) {
            // The gift is returned only after preSendGift confirms that the balance covers its
            // price.
            preSendGift(event.gift) {
                val intent = Intent()
                intent.putExtra("gift", event.gift)
                // The result also carries a marker naming this activity under the
                // "com.belmenix.summa" key.
                intent.putExtra("com.belmenix.summa", "SummaGiftSelectActivity")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(close: SummaEventH5Close?) {
        if (close == null) {
            return
        }

        // Only code 1 triggers a refresh, and only while the recharge panel is showing.
        if (close.code == 1) {
            val pop: RechargePanel? = rechargePanel
            if (pop != null && pop.isShowing()) {
                pop.refreshAccount {
                    userAccount = it
                }
            }
        }
    }
}
