/*
 * Shows a purchase confirmation dialog whose text depends on the user's VIP state at construction.
 * A VIP user sees a continue label and the days left until expiry, highlighted in the description.
 * Other users see a buy-now label and a plain description. The caller supplies the buy and later
 * actions, and neither setter dismisses the dialog.
 */
package com.belmenix.summa.ui.home.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.CommonUtils
import com.belmenix.summa.databinding.SummaLayoutDialogVipConfirmViewBinding
import screen.NavigationBarHelper
import util.DrawableUtils

class VipBuyConfirmDialog(activity: Context) : FcCommonDlg(activity) {

    private val binding = SummaLayoutDialogVipConfirmViewBinding.inflate(LayoutInflater.from(activity))

    init {
        bindContent()
    }

    private fun bindContent() {
        setContentView(binding.root)
        // styles
        DrawableUtils.TimerHolder.applyFont(binding.title)

        // The VIP state is read once, during init, so a change after construction does not alter
        // the text.
        if (SummaApplication.app().user2.isVip) {
            binding.toBuy.text = context.getString(R.string.summa_string_buy_continue)

            val textColor = ColorStateList.valueOf(-0xb28e)
            val vipExpireTime = SummaApplication.app().user2.vipExpireTime
            val days = CommonUtils.daysFromNow(vipExpireTime).toString()
            val descText = context.getString(R.string.summa_string_vip_confirm_desc2, days)
            // The highlight spans the first occurrence of the days number; for example, "12" found
            // at index 5 gives a span from 5 to 7.
            val daysIndex = descText.indexOf(days)
            val daysLastIndex = daysIndex + days.length
            val spannable = SpannableStringBuilder(descText)
            val textSizeSpan = TextAppearanceSpan(null, 0, NavigationBarHelper.sizeToPx(context, 24f), textColor, null)
            spannable.setSpan(textSizeSpan, daysIndex, daysLastIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.desc.text = spannable
        } else {
            binding.toBuy.text = context.getString(R.string.summa_string_buy_now)
            binding.desc.text = context.getString(R.string.summa_string_vip_confirm_desc)
        }
    }

    fun setBuyClickListener(listener: View.OnClickListener) {
        binding.toBuy.setOnClickListener(listener)
    }

    fun setLaterClickListener(listener: View.OnClickListener) {
        binding.later.setOnClickListener(listener)
    }
}
