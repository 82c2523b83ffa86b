/*
 * Screen that plays rewarded video ads and claims a coin reward for each one watched. onCreate
 * builds the views, attaches the ad listener and calls checkAds, which fetches the current ad
 * status, updates the title and posts it on the app event bus. Tapping the main layout shows a
 * ready ad, or starts a load and sets needLoaded so the loaded callback shows it. onReward leads
 * to adsGotCoins, which claims with the stored token, shows the award dialog on success and then
 * calls checkAds again. The ad field holds the latest status and is replaced by each successful
 * response.
 */
package com.belmenix.summa.ui.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import observer.HttpObserver
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.AdsData
import com.belmenix.summa.data.AdsResp
import com.belmenix.summa.data.event.SummaEventAdsChanged
import com.belmenix.summa.databinding.SummaLayoutActivityAdsVideoBinding
import com.belmenix.summa.ui.home.view.AdsAwardDialog
import java.util.TimeZone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as IoSchedulers
import utils.ToastUtils

class SummaAdsVideoActivity: SummaActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SummaAdsVideoActivity::class.java))
        }
    }

    private lateinit var binding: SummaLayoutActivityAdsVideoBinding
    private var mRewardVideoAd: ATRewardVideoAd? = null
    private var adsAwardDialog: AdsAwardDialog? = null
    /**
     * True only after a tap found no ad ready; the preload started when an ad closes leaves it
     * false, so that ad is cached rather than shown.
     */
    private var needLoaded = false

    /**
     * Server status holding reward_coins, remain_times and the token sent with a claim; null until
     * the first successful check or claim.
     */
    private var ad: AdsData? = null

    /**
     * Claims nothing while ad is null, for example if a reward arrives before the first check has
     * returned, or when remain_times is negative.
     */
    private fun adsGotCoins() {
        if (ad != null) {
            if (ad!!.remain_times >= 0) {
                val today = CommonUtils.formatDate(System.currentTimeMillis())
                // The local date and the default time zone id are sent with the stored token.
                addDisposableObserve(
                    SummaApplication.instance.userApi.claimAdReward(today, TimeZone.getDefault().id, ad?.token)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(IoSchedulers.io())
                        .subscribeWith(object : HttpObserver<CommonRsp<AdsResp?>?>() {
                            override fun onResponse(rsp: CommonRsp<AdsResp?>?) {
                                if (rsp != null && rsp.code == 0 && rsp.data != null) {
                                    // The claim response replaces ad, so the dialog shows the
                                    // values returned after the claim.
                                    ad = rsp.data!!.see_ad
                                    showAdsDialog()
                                }
                            }

                            override fun onEnd() {
                                super.onEnd()
                                // Runs checkAds in onEnd, so the title refreshes and the change is
                                // posted again after the claim.
                                checkAds()
                            }
                        })
                )
            }
        }
    }

    private fun checkAds() {
        val today = CommonUtils.formatDate(System.currentTimeMillis())
        addDisposableObserve(
            SummaApplication.instance.userApi.checkAdReward(today, TimeZone.getDefault().id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(IoSchedulers.io())
                .subscribeWith(object : HttpObserver<CommonRsp<AdsResp?>?>() {
                    override fun onResponse(rsp: CommonRsp<AdsResp?>?) {
                        if (rsp != null && rsp.code == 0 && rsp.data != null) {
                            ad = rsp.data!!.see_ad
                            refreshUI()
                            // Passes the new ad to other subscribers of the app event bus.
                            SummaApplication.eventBus.post(SummaEventAdsChanged(ad))
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                    }
                })
        )
    }

    private fun initAds() {
        mRewardVideoAd = ATRewardVideoAd(this, "YOUR_PLACEMENT_ID")
        mRewardVideoAd!!.setAdListener(object : ATRewardVideoListener {
            override fun onReward(info: ATAdInfo?) {
                adsGotCoins()
            }

            override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
            }

            override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
            }

            override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
            }

            override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
                // preload the next ad once the current one is closed
                mRewardVideoAd?.load()
            }

            override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
            }

            override fun onRewardedVideoAdLoaded() {
                // Clearing the flag before show means a later load does not play another ad on its
                // own.
                if (needLoaded) {
                    mRewardVideoAd?.let {
                        if (it.isAdReady()) {
                            needLoaded = false
                            it.show(this@SummaAdsVideoActivity)
                        }
                    }
                }
            }

            // needLoaded is not cleared here, so a later successful load still shows the ad the
            // user asked for.
            override fun onRewardedVideoAdFailed(error: AdError?) {
                ToastUtils.show(error.toString())
            }
        })
    }

    private fun initViews() {
        initAds()
        binding.mainLay.setOnClickListener {
            // Ready ad: it plays at once. Not ready: load starts, and onRewardedVideoAdLoaded
            // plays it when it arrives.
            if (mRewardVideoAd?.isAdReady() == true) {
                needLoaded = false
                mRewardVideoAd?.show(this)
            } else {
                // show the ad as soon as loading finishes
                needLoaded = true
                mRewardVideoAd?.load()
            }
        }
        binding.back.setOnClickListener {
            finish()
        }
    }

    private fun refreshUI() {
        ad?.let {
            // Fills the string resource with reward_coins and remain_times in that order.
            binding.adsTitle.text = getString(R.string.summa_string_advertisement_content, it.reward_coins, it.remain_times)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SummaLayoutActivityAdsVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Views and the listener exist before checkAds, whose response writes into binding.
        initViews()
        checkAds()
    }

    private fun showAdsDialog() {
        if (ad != null) {
            if (ad!!.remain_times >= 0) {
                // Any earlier dialog is cancelled first, so only one award dialog is open at a
                // time.
                adsAwardDialog?.let {
                    it.cancel()
                    adsAwardDialog = null
                }
                // Falls back to 0 for the coins and remaining count if ad is null when it is read.
                adsAwardDialog = AdsAwardDialog(this, ad?.reward_coins ?: 0, ad?.remain_times ?: 0)
                adsAwardDialog?.let { dialog ->
                    dialog.setTakeItListener {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels an open award dialog so it does not outlive the activity.
        adsAwardDialog?.let {
            it.cancel()
            adsAwardDialog = null
        }
    }
}
