/*
 * Shows a rate-the-app dialog whose title and description are filled with the literal app name.
 * Its close button dismisses the dialog, and its buy button passes the current rating bar value to
 * a caller-supplied handler.
 */
package com.belmenix.summa.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.summa.R
import com.belmenix.summa.databinding.SummaLayoutDialogRateBinding

class RatingDialog(activity: Context) : FcCommonDlg(activity) {

    private val binding = SummaLayoutDialogRateBinding.inflate(LayoutInflater.from(activity))
    private var starListener: ((Int) -> Unit) = {

    }

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)

        binding.title.text = context.getString(R.string.summa_string_do_you_like, "Summa")
        binding.desc.text = context.getString(R.string.summa_string_rate_desc, "Summa")

        binding.closed.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The rating is read at click time, not when the handler is set, and nothing here dismisses
     * the dialog after the handler runs.
     */
    fun setOnBuyListener(getStar: ((Float) -> Unit)) {
        binding.toBuy.setOnClickListener {
            getStar.invoke(binding.ratingBar.rating)
        }
    }
}
