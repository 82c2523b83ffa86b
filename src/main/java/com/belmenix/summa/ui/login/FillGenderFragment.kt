/*
 * Shows a profile step where the user picks a gender and a birthday, storing both on the host
 * SummaFillProfileActivity instead of in the fragment. Every change calls checkNextStatus, which
 * marks Next as selected only when a gender is chosen and a birthday is set. A click on a selected
 * Next opens a GenderDialog, and confirming it moves the host on to the user info fragment.
 * initFragmentLayout restores the views from the host's stored values, so they survive the
 * fragment being recreated.
 */
package com.belmenix.summa.ui.login

import android.text.TextUtils
import com.bigkoo.pickerview.view.BasePickerView
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaBindingFragment
import com.belmenix.summa.databinding.SummaLayoutFragmentFillGenderBinding
import com.belmenix.summa.ui.profile.dialog.GenderDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FillGenderFragment : SummaBindingFragment<SummaLayoutFragmentFillGenderBinding>() {

    companion object {
        /**
         * Shared by all instances; produces the yyyy-MM-dd string stored as the birthday, using
         * the device's default locale.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        enum class Gender { NONE, MALE, FEMALE }
    }

    /**
     * Throws if the fragment is detached or hosted by any other activity type.
     */
    private val fillProfileActivity: SummaFillProfileActivity
        get() = requireActivity() as SummaFillProfileActivity
        
    var genderDialog: GenderDialog? = null

    /**
     * Passing NONE deselects both groups and leaves Next unselected.
     */
    private fun genderSeleted(gender: Gender) {
        binding.maleGroup.isSelected = gender == Gender.MALE
        binding.femaleGroup.isSelected = gender == Gender.FEMALE
        fillProfileActivity.gender = gender
        checkNextStatus()
    }

    /**
     * Opens with a default of today's date 18 years back, and limits choices to the range from 60
     * years ago up to today.
     */
    private fun showDatePicker() {
        val defaultDate = Calendar.getInstance()
        defaultDate.set(defaultDate[Calendar.YEAR] - 18, defaultDate[Calendar.MONTH], defaultDate[Calendar.DAY_OF_MONTH])

        val minDate = Calendar.getInstance()
        minDate.set(minDate[Calendar.YEAR] - 60, minDate[Calendar.MONTH], minDate[Calendar.DAY_OF_MONTH])

        val maxDate = Calendar.getInstance()
        maxDate.set(maxDate[Calendar.YEAR], maxDate[Calendar.MONTH], maxDate[Calendar.DAY_OF_MONTH])

        // On submit, the picked date is formatted, stored on the host, shown in place of the hint,
        // and Next is re-checked.
        val picker: BasePickerView = TimePickerBuilder(context, { date, v ->
            date?.let {
                "FillGenderFragment showDatePicker " + it.time
                val time = dateFormat.format(it)
                fillProfileActivity.birthday = time
                binding.birthdayText.text = fillProfileActivity.birthday
                binding.birthdayText.setTextColor(getColour(R.color.b1))
                checkNextStatus()
            }
        })
            .setTitleText(getString(R.string.summa_string_select_date))
            .setDate(defaultDate)
            .isCyclic(false)
            .setRangDate(minDate, maxDate)
            .setOutSideCancelable(true)
            .setSubmitText(getString(R.string.summa_string_submit))
            .setSubmitColor(getColour(R.color.summa_color_5A5ADA))
            .setCancelText(getString(R.string.summa_string_cancel))
            .setCancelColor(getColour(R.color.b1))
            .setTitleBgColor(getColour(R.color.white))
            .setLabel("", "", "", null, null, null)
            .setGravity(17)
            .isCenterLabel(true)
            .build()

        // Restyles the picker's top bar after build and before show.
        picker.findViewById(R.id.rv_topbar).setBackgroundResource(R.drawable.summa_dra_panel_bg_white)
        picker.show()
    }

    private fun showGenderDialog() {
        // Created once and reused; its listeners are set again on each show.
        if (genderDialog == null) {
            genderDialog = GenderDialog(activity)
        }
        genderDialog?.apply {
            setOnConfirmClickListener {
                fillProfileActivity.showUserInfoFragment()
                dismiss()
            }
            setOnCancelClickListener { dismiss() }
            show()
        }
    }

    override fun initFragmentLayout() {
        // Restores the stored gender and computes Next's state from the host's values, not from
        // the text views, so the birthday text below can be set after it.
        genderSeleted(fillProfileActivity.gender)
        if (TextUtils.isEmpty(fillProfileActivity.birthday)) {
            binding.birthdayText.setTextColor(getColour(R.color.summa_color_CCCCCC))
            binding.birthdayText.text = getString(R.string.summa_string_gender_birthday_hint)
        } else {
            binding.birthdayText.setTextColor(getColour(R.color.b1))
            binding.birthdayText.text = fillProfileActivity.birthday
        }

        binding.maleGroup.setOnClickListener { genderSeleted(Gender.MALE) }
        binding.femaleGroup.setOnClickListener { genderSeleted(Gender.FEMALE) }
        // Clicks do nothing while Next is unselected.
        binding.next.setOnClickListener {
            if (binding.next.isSelected) {
                showGenderDialog()
            }
        }

        binding.back.setOnClickListener {
            activity?.let { mActivity ->
                if (mActivity is SummaFillProfileActivity) {
                    mActivity.onBackPressed()
                }
            }
        }

        binding.birthdayLayout.setOnClickListener {
            showDatePicker()
        }
    }

    private fun checkNextStatus() {
        binding.next.isSelected = fillProfileActivity.gender != Gender.NONE && !TextUtils.isEmpty(fillProfileActivity.birthday)
    }
}
