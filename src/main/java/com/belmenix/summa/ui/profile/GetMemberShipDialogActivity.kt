/*
 * Shows a membership offer as a centred panel dialog over this activity, with a header pager, page
 * dots, a list of VIP charge options and a cancel button. onCreate must inflate both bindings and
 * read the fromType and selectHeadIndex extras before showMembershipPanel runs, because the
 * panel's setup uses dialogViewBinding and selectHeadIndex. The header pager is advanced by a
 * shared pagerTimer subscription, which showTimer replaces and onDestroy disposes. Charge options
 * come from payOptions when it already has a vip list, and otherwise from the API. Dismissing the
 * panel finishes the activity, and picking an option hands it and fromType to the payment screen.
 */
package com.belmenix.summa.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.PanelDialog
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.AllPayOptions
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.databinding.SummaLayoutActivityGetMembershipBinding
import com.belmenix.summa.databinding.SummaLayoutPanelGetMembershipDialogBinding
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import com.belmenix.summa.ui.profile.adapter.GetMemberShipDialogAdapter
import com.belmenix.summa.ui.profile.adapter.VipDetailAdapter
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import observer.HttpObserver
import util.DrawableUtils

class GetMemberShipDialogActivity : SummaActivity() {
    companion object {

        /**
         * Opens the activity for result with request code 100 and no enter animation; both extras
         * default to 0 when omitted.
         */
        fun start(activity: Activity, fromType: Int = 0, selectHeadIndex: Int = 0) {
            val intent = Intent(activity, GetMemberShipDialogActivity::class.java)
            intent.putExtra("fromType", fromType)
            intent.putExtra("selectHeadIndex", selectHeadIndex)
            activity.startActivityForResult(intent, 100)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Java-facing alias that makes callers pass both values instead of relying on the Kotlin
         * defaults.
         */
        @JvmStatic
        fun startForResult(activity: Activity, fromType: Int, selectHeadIndex: Int) {
            start(activity, fromType, selectHeadIndex)
        }
    }

    private var fromType: Int = 0

    private var selectHeadIndex: Int = 0
    private lateinit var binding: SummaLayoutActivityGetMembershipBinding
    private lateinit var dialogViewBinding: SummaLayoutPanelGetMembershipDialogBinding
    /**
     * Holds the only live auto-advance subscription, so showTimer can replace it and onDestroy can
     * stop it.
     */
    private var pagerTimer: DisposableSubscriber<Long>? = null
    private lateinit var showPanel: PanelDialog

    /**
     * Adds itemCount dots to layout, with the first drawn as selected, then registers and returns
     * a page-change listener built on that layout; it returns null when either view is null or
     * itemCount is below 1, and that check keeps the do-while from adding a dot for zero pages.
     */
    private fun addViewPagerDots(layout: LinearLayout?, pager: ViewPager?, itemCount: Int) =
        if (layout != null && pager != null && itemCount >= 1) {
            var i = 0
            val iconWidth = dp2px(8f)
            val iconHeight = dp2px(8f)
            // The 5 margin is in raw pixels, while the dot size goes through dp2px; one
            // LayoutParams instance is shared by every dot.
            val margin = 5
            val layoutParams = LinearLayout.LayoutParams(iconWidth, iconHeight)
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            do {
                val index = i
                i++
                val iconIv = ImageView(layout.context)
                iconIv.layoutParams = layoutParams
                if (index == 0) {
                    iconIv.setBackgroundResource(R.drawable.summa_drawable_vip_dot_white_seleted)
                } else {
                    iconIv.setBackgroundResource(R.drawable.summa_drawable_vip_dot_normal)
                }
                layout.addView(iconIv)
            } while (i < itemCount)
            val pageChangeListener =
                GetMemberShipDialogAdapter.EventViewPagerChangeListener(layout)
            pager.addOnPageChangeListener(pageChangeListener)
            pageChangeListener
        } else {
            null
        }

    /**
     * Sets up a vertical list of charge options in the panel; a clicked item goes to onVipEvent
     * only when it is a CoinChargeData, and other item types are ignored.
     */
    private fun initChargeLayout(data: List<CoinChargeData>, panelDialog: PanelDialog) {
        val adapter = VipDetailAdapter(this, VipDetailAdapter.DIALOG_TYPE).apply {
            this.onItemClickListener =
                { _: Int, clickedItem: Any ->
                    if (clickedItem is CoinChargeData) {
                        onVipEvent(clickedItem)
                    }
                }
        }
        dialogViewBinding.vipLayout.layoutManager = LinearLayoutManager(this)

        dialogViewBinding.vipLayout.adapter = adapter
        adapter.setRefreshData(data)
    }

    /**
     * Calls onLoaded synchronously when payOptions already holds a vip list; otherwise it fetches
     * on the io scheduler, delivers on the main thread and stores the result in payOptions.
     */
    private fun loadChargeOptions(onLoaded: (AllPayOptions) -> Unit) {
        val cachedOptions = payOptions
        if (cachedOptions?.vip != null) {
            onLoaded(cachedOptions)
            return
        }
        addDisposableObserve(
            SummaApplication.instance.userApi.allPayOptions
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<AllPayOptions>>() {
                    override fun onSuccess(result: CommonRsp<AllPayOptions>) {
                        // onLoaded is never called when data is null or code is non-zero, so the
                        // option list simply stays empty.
                        val options = result.data ?: return
                        if (result.code != 0) {
                            return
                        }
                        payOptions = options
                        onLoaded(options)
                    }
                }),
        )
    }

    /**
     * Builds the panel and sets dismiss to finish the activity; the content callback wires the
     * pager, dots, timer, option loading and cancel button, and show() displays the result.
     */
    private fun showMembershipPanel() {
        showPanel = PanelDialog(this, R.layout.summa_layout_panel_common_center).apply {
            setOnDismiss {
                finish()
            }
            attachContent(
                dialogViewBinding.root,
            ) { _: View, dialog: PanelDialog ->
                DrawableUtils.display(
                    dialogViewBinding.title,
                )
                dialogViewBinding.viewPager.adapter = GetMemberShipDialogAdapter(this@GetMemberShipDialogActivity)
                // The dot count is fixed at 4 here and does not come from the pager adapter's page
                // count.
                val itemCount = 4
                addViewPagerDots(
                    dialogViewBinding.indicatorContainer,
                    dialogViewBinding.viewPager,
                    itemCount,
                );
                // Opens the pager on the page the caller asked for; the timer then counts onward
                // from this page.
                dialogViewBinding.viewPager.currentItem = selectHeadIndex;
                showTimer()

                loadChargeOptions { options ->
                    options.vip?.let { vips ->
                        initChargeLayout(vips, dialog)
                    }
                }
                dialogViewBinding.cancel.setOnClickListener {
                    dialog.dismiss()
                };

            }
            show()
        }
    }

    /**
     * Disposes any earlier subscription first so that only one timer moves the pager; the first
     * tick comes 2.5 s after subscribing, and each tick asks for the next page.
     */
    private fun showTimer() {
        pagerTimer?.let {
            it.dispose()
            pagerTimer = null
        }
        // advance the header pager every 2.5 seconds
        pagerTimer = Flowable.interval(2500, 2500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSubscriber<Long>() {
                override fun onNext(t: Long) {
                    dialogViewBinding.viewPager.currentItem =
                        dialogViewBinding.viewPager.currentItem + 1;
                }

                // interval never completes on its own, and errors reaching onError are dropped
                // without effect.
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }

            })
    }

    /**
     * The slide-out exit animation also runs when finish is reached through the panel's dismiss.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.summa_anim_slide_out_bottom)
    }

    /**
     * Both bindings must be inflated and both extras read before showMembershipPanel runs. It uses
     * dialogViewBinding and selectHeadIndex, and fromType later reaches the payment screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityGetMembershipBinding.inflate(layoutInflater)
        dialogViewBinding = SummaLayoutPanelGetMembershipDialogBinding.inflate(layoutInflater)
        fromType = intent.getIntExtra("fromType", 0)
        selectHeadIndex = intent.getIntExtra("selectHeadIndex", 0)
        setContentView(binding.root)
        showMembershipPanel()
    }

    /**
     * Stops the timer before teardown so that no tick writes to the pager once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        pagerTimer?.dispose()
        pagerTimer = null
        super.onDestroy()
    }

    /**
     * fromType is forwarded unchanged so the payment screen receives the caller's origin.
     */
    private fun onVipEvent(data: CoinChargeData) {
        SummaPayHandlerActivity.start(this, data, fromType)
    }
}
