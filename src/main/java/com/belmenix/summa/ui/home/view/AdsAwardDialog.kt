/*
 * Shows a reward dialog whose title and description are filled once, at construction, from the
 * coin count and ads count the caller passes. The caller attaches the take-it button action
 * afterwards.
 */
package com.belmenix.summa.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.summa.R
import com.belmenix.summa.databinding.SummaLayoutDialogAdsAwardBinding

class AdsAwardDialog(
    private var activityContext: Context,
    private var coinCount: Int,
    private var adsCount: Int
) : FcCommonDlg(activityContext) {

    private val binding = SummaLayoutDialogAdsAwardBinding.inflate(LayoutInflater.from(activityContext))

    init {
        bindViews()
    }

    private fun bindViews() {
        setContentView(binding.root)

        // assign values.
        binding.title.text = activityContext.getString(R.string.summa_string_plus_coins, coinCount)
        binding.desc.text = activityContext.getString(R.string.summa_string_ads_times, adsCount)
    }

    /**
     * Replaces any earlier click listener on the button, and nothing in this class dismisses the
     * dialog on that click.
     */
    fun setTakeItListener(listener: View.OnClickListener) {
        binding.takeItView.setOnClickListener(listener)
    }
}
