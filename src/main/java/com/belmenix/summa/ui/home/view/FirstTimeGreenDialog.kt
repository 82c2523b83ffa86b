/*
 * Builds a one-off notice dialog that styles its title and button and closes when the button is
 * tapped. As soon as it is shown, it writes false under a shared-preferences key, which the
 * companion exposes so callers can read the same key before showing it again.
 */
package com.belmenix.summa.ui.home.view

import android.view.LayoutInflater
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.base.SummaSharedPreferences
import com.belmenix.summa.databinding.SummaLayoutDialogGreenBinding
import util.DrawableUtils

class FirstTimeGreenDialog(private val summaActivity: SummaActivity) : FcCommonDlg(summaActivity) {

    private val binding = SummaLayoutDialogGreenBinding.inflate(LayoutInflater.from(summaActivity))

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        initWindow()

        // The flag is written on show rather than on the button click, so it is cleared even if
        // the dialog is closed some other way.
        setOnShowListener {
            // save flag when shown.
            SummaSharedPreferences.saveBooleanByKey(flagKey, false)
        }

        DrawableUtils.TimerHolder.applyStyle(binding.ok)
        DrawableUtils.TimerHolder.applyStyle(binding.title)
        DrawableUtils.TimerHolder.applyTitleFont(binding.title)

        binding.ok.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private var flagKey = "first_time_green"

        fun getFlagKey() = flagKey
    }
}
