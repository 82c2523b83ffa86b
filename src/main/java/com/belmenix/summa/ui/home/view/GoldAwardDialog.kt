/*
 * Shows a coin reward dialog whose description is set once from the coin count passed at
 * construction. The caller attaches the take-it action afterwards, which replaces any earlier
 * listener.
 */
package com.belmenix.summa.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.summa.R
import com.belmenix.summa.databinding.SummaLayoutDialogGoldAwardBinding

class GoldAwardDialog(
    private var activityContext: Context,
    private var coinCount: Int,
) : FcCommonDlg(activityContext) {

    private val binding = SummaLayoutDialogGoldAwardBinding.inflate(LayoutInflater.from(activityContext))

    init {
        bindViews()
    }

    private fun bindViews() {
        setContentView(binding.root)
        binding.desc.text = activityContext.getString(R.string.summa_string_plus_coins, coinCount)
    }

    fun setTakeItListener(listener: View.OnClickListener) {
        binding.takeItView.setOnClickListener(listener)
    }
}
