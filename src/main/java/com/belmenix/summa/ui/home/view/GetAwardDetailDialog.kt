/*
 * Shows an award result dialog with up to three user avatars, the coin balance before and after
 * the reward with an animated progress bar, and a list of recharge options that open the pay
 * screen. All work starts in construction: the init block calls setupViews, which sets the content
 * view and then binds users, balance views and pay data in turn. Pay options come from the shared
 * SummaActivity.payOptions cache when its popup list is set, and otherwise from a network request
 * whose success also fills that cache. Options with group_id "1" are dropped before the list is
 * shown.
 */
package com.belmenix.summa.ui.home.view

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.AllPayOptions
import com.belmenix.summa.data.CoinChargeData
import com.belmenix.summa.data.GoldAwardData
import com.belmenix.summa.databinding.SummaLayoutDialogGetAwardDetailBinding
import com.belmenix.summa.ui.home.SummaGetAwardDetailAdapter
import com.belmenix.summa.ui.pay.SummaPayHandlerActivity
import image.ImageLoader
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetAwardDetailDialog(activity: Context, private val awardData: GoldAwardData) :
    FcCommonDlg(activity) {

    /**
     * Declared above the init block, so it is already inflated when setupViews runs; moving it
     * below init would leave it unset at that point.
     */
    private val binding = SummaLayoutDialogGetAwardDetailBinding.inflate(LayoutInflater.from(activity))

    private val activityContext: Context = activity
    val hostContext: Context get() = activityContext

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        bindUsers()
        bindBalanceViews()
        initPayData()
        
        binding.cancel.setOnClickListener { dismiss() }
    }

    /**
     * Hides all three slots first, then reveals one slot per list entry in order; for example, two
     * users show slots 1 and 2 only, and entries past the third are ignored.
     */
    private fun bindUsers() {
        val list = awardData.users
        if (list.isEmpty()) {
            binding.usersGroup.visibility = View.GONE
            return
        }
        binding.usersGroup.visibility = View.VISIBLE
        binding.userGroup1.visibility = View.GONE
        binding.userGroup2.visibility = View.GONE
        binding.userGroup3.visibility = View.GONE

        if (list.isNotEmpty()) {
            binding.userGroup1.visibility = View.VISIBLE
            ImageLoader.load(list[0].avatar_url, binding.callHead1, this.dp(80f), this.dp(80f))
        }
        if (list.size > 1) {
            binding.userGroup2.visibility = View.VISIBLE
            ImageLoader.load(list[1].avatar_url, binding.callHead2, this.dp(80f), this.dp(80f))
        }
        if (list.size > 2) {
            binding.userGroup3.visibility = View.VISIBLE
            ImageLoader.load(list[2].avatar_url, binding.callHead3, this.dp(80f), this.dp(80f))
        }
    }

    private fun bindBalanceViews() {
        binding.balanceCount.text = context.getString(R.string.summa_string_coins_count, awardData.balance_before)
        binding.awardProgressCount.text = context.getString(R.string.summa_string_coins_count, awardData.balance_before + awardData.reward_coins)
        
        // Coins still needed to reach 60 after the reward; for example, a balance of 20 plus a
        // reward of 10 gives 30.
        val remain = 60 - awardData.balance_before - awardData.reward_coins
        binding.awardDesc.text = context.getString(R.string.summa_string_get_award_desc, remain)
        
        // Scales the new total by 10 for the progress bar; for example, a total of 30 gives a
        // target of 300.
        val progressValue = (awardData.balance_before + awardData.reward_coins) * 10
        animateProgress(binding.awardProgress, progressValue.toFloat())
    }

    /**
     * Runs from 0 to value over one second after a 200 ms delay, truncating each animated float to
     * an int progress step.
     */
    private fun animateProgress(progressBar: ProgressBar, value: Float) {
        val valueAnim = ValueAnimator.ofFloat(0f, value)
        valueAnim.duration = 1000L
        valueAnim.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            progressBar.progress = fraction.toInt()
        }
        valueAnim.startDelay = 200L
        valueAnim.start()
    }

    private fun initPayData() {
        loadPayOptions { options ->
            val rechargeList = options.popup
            // With no popup options, this returns before showPayList, so the recycler keeps its
            // layout-defined visibility.
            if(rechargeList.isNullOrEmpty()) return@loadPayOptions

            "GetAwardDetailDialog initPayDatas options -- ${rechargeList.size}"
            val datas = mutableListOf<CoinChargeData>()

            rechargeList.forEach {
                if (!TextUtils.equals(it.group_id, "1")) {
                    datas.add(it)
                }
            }
            
            "GetAwardDetailDialog initPayDatas datas -- ${datas.size}"
            showPayList(datas)
        }
    }

    /**
     * Hides the list when nothing is left after filtering; otherwise it builds a new vertical
     * adapter, whose clicks log an event and open the pay activity with the chosen option and the
     * code 20.
     */
    private fun showPayList(list: List<CoinChargeData>) {
        if (list.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.recyclerView.layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false)
            val adapter = SummaGetAwardDetailAdapter(activityContext, list)
            adapter.onItemClickListener = { _, data ->
                if (data is CoinChargeData) {
                    SummaApplication.getInstance().trackEvent("click_on_award_recharge_item", 1)
                    SummaPayHandlerActivity.start(hostContext, data, 20)
                }
            }
            binding.recyclerView.adapter = adapter
        }
    }
    
    /**
     * A cached value is used only when its popup list is non-null; a cached object without popup
     * still falls through to the network request.
     */
    private fun loadPayOptions(onLoaded: (AllPayOptions) -> Unit) {
        SummaActivity.payOptions?.let { payOptions ->
            if (payOptions.popup != null) {
                onLoaded(payOptions)
                return
            }
        }
        // The request runs on the io scheduler and delivers on the main thread, so onLoaded can
        // touch views; the subscription is registered through CommonUtils.addDisposable with the
        // dialog's context.
        CommonUtils.addDisposable(
            context,
            SummaApplication.getInstance().userApi.getAllPayOptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(PayOptionsCallback(onLoaded))
        )
    }

    /**
     * Acts only on a response with code 0 and non-null data, caching it globally before invoking
     * the callback; any other result does nothing, so the recharge list is never built.
     */
    class PayOptionsCallback(private val l: (AllPayOptions) -> Unit) : HttpObserver<CommonRsp<AllPayOptions>>() {
        override fun onEnd() {
            super.onEnd()
        }

        override fun onSuccess(rsp: CommonRsp<AllPayOptions>?) {
            if (rsp != null && rsp.code == 0) {
                rsp.data?.let {
                    SummaActivity.payOptions = it
                    l(it)
                }
            }
        }
    }
}
