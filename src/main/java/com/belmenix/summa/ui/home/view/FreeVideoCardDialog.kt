/*
 * Shows a free-card dialog for a coupon, with the coupon's diamond amount enlarged and recoloured
 * in the description and a stamp that animates in. When the dialog is shown, it sets a shared
 * showing flag and requests the claim, which runs on an io thread and is delivered on the main
 * thread. When it is dismissed, it clears the flag and posts an experience-card event on the app
 * event bus.
 */
package com.belmenix.summa.ui.home.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.http.rsp.CommonRsp
import com.belmenix.summa.R
import com.belmenix.summa.SummaApplication
import com.belmenix.summa.base.SummaActivity
import com.belmenix.summa.data.Coupon
import com.belmenix.summa.data.CouponResp
import com.belmenix.summa.data.event.SummaEventExperienceCard
import com.belmenix.summa.databinding.SummaLayoutDialogFreeVideoCardBinding
import com.belmenix.summa.ui.home.fragment.MatchingFragment
import screen.NavigationBarHelper
import observer.HttpObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FreeVideoCardDialog(
    private val summaActivity: SummaActivity,
    private val coupon: Coupon,
) : FcCommonDlg(summaActivity) {

    private val binding = SummaLayoutDialogFreeVideoCardBinding.inflate(LayoutInflater.from(summaActivity))

    companion object {
        // Lives in the companion, so it is shared by all instances and reflects whichever dialog
        // last fired its show or dismiss listener.
        private var showing = false

        fun isShowing() = showing
    }

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        initWindow()

        binding.ok.setOnClickListener {
            dismiss()
        }

        binding.title.let {
            it.paint.isFakeBoldText = true
        }

        val textColor = ColorStateList.valueOf(-0xb28e)
        val descText = context.getString(R.string.summa_string_experience_desc, coupon.diamond_amount)
        val spannable = SpannableStringBuilder(descText)
        val highlight = context.getString(R.string.summa_string_number_format, coupon.diamond_amount)
        // The span covers the formatted amount where it first appears in the full text; for
        // example, amount text "50" found at index 10 gives a span from 10 to 12.
        val highlightStart = descText.indexOf(highlight)
        val highlightEnd = highlightStart + highlight.length
        // The font family and link colour are null, so the span changes only the text size (24
        // converted by the helper) and the colour.
        val textSizeSpan = TextAppearanceSpan(null, 0, NavigationBarHelper.sizeToPx(context, 24f), textColor, null)
        spannable.setSpan(textSizeSpan, highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        binding.desc.text = spannable

        setOnDismissListener {
            showing = false
            SummaApplication.eventBus().post(SummaEventExperienceCard())
        }

        // The claim is tied to showing, so a dialog that is built but never shown claims nothing.
        setOnShowListener {
            showing = true
            claimCoupon()
        }

        // INIT ANIMATION FOR STAMP
        binding.experienceCardStamp.alpha = 0f
        binding.experienceCardStamp.scaleX = 2f
        binding.experienceCardStamp.scaleY = 2f
        // The stamp starts invisible at double size, then 500 ms later fades in and shrinks to its
        // normal size over 300 ms.
        binding.experienceCardStamp.postDelayed({
            playStampAnimation()
        }, 500L)
    }

    @SuppressLint("CheckResult")
    private fun claimCoupon() {
        SummaApplication.api().userApi.receiveCoupon(coupon.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(ClaimCallback())
    }

    private fun playStampAnimation() {
        binding.experienceCardStamp.animate().apply {
            alpha(1f); scaleX(1f); scaleY(1f); duration = 300L
        }.start()
    }

    /**
     * Ignores the success body, and when the request ends it sets the matching fragment's callback
     * to a no-op before running the base end handling.
     */
    private class ClaimCallback : HttpObserver<CommonRsp<CouponResp>>() {
        override fun onSuccess(rsp: CommonRsp<CouponResp>) {
        }

        override fun onEnd() {
            MatchingFragment.setCallback {
                // NO-OP.
            }
            super.onEnd()
        }
    }
}
