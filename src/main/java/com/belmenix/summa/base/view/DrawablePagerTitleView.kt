/*
 * A pager title view that inflates a custom layout with a text and an icon into
 * CommonPagerTitleView. It switches the text weight and the layout's background resource when the
 * navigator reports a selection change. The content is attached in the constructor, so the
 * lateinit binding is set before any setter or callback uses it.
 */
package com.belmenix.summa.base.view

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belmenix.summa.R
import com.belmenix.summa.databinding.SummaLayoutCustomIndictorBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import util.DensityUtil

class DrawablePagerTitleView @JvmOverloads constructor(context: Context) : CommonPagerTitleView(context) {

    private lateinit var indicatorGroupBinding: SummaLayoutCustomIndictorBinding

    init {
        initView()
    }

    private fun initView() {
        // Inflated with attachToRoot false because setContentView adds the root itself, with the
        // layout params built below.
        indicatorGroupBinding =
            SummaLayoutCustomIndictorBinding.inflate(LayoutInflater.from(context), this, false)
        val wrapContentHorizontally = FrameLayout.LayoutParams.WRAP_CONTENT
        val matchParentVertical = FrameLayout.LayoutParams.MATCH_PARENT
        // Width wraps the content and height fills the title slot; the 4dp start and end margins
        // are converted to pixels for the screen density.
        val layoutParams = FrameLayout.LayoutParams(
            wrapContentHorizontally,
            matchParentVertical
        )
        val sideMarginPx = dpToPx(4f)
        layoutParams.marginStart = sideMarginPx
        layoutParams.marginEnd = sideMarginPx
        setContentView(indicatorGroupBinding.root, layoutParams)

    }

    /**
     * This is the opposite of onSelected: normal weight and the plain rounded background. The two must stay
     * paired so a title switches cleanly between both looks.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        indicatorGroupBinding.indicatorText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        indicatorGroupBinding.root.setBackgroundResource(R.drawable.summa_dra_corners18dp_f7f7fa10p)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        indicatorGroupBinding.indicatorText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        indicatorGroupBinding.root.setBackgroundResource(R.drawable.summa_dra_indicator_shape_bg)
    }

    /**
     * onEnter and onLeave only delegate, so the look changes only in onDeselected and onSelected.
     */
    override fun onEnter(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, percent, leftToRight)
    }

    override fun onLeave(index: Int, totalCount: Int, percent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, percent, leftToRight)
    }

    private fun dpToPx(dp: Float): Int {
        return DensityUtil.dp2px(context, dp)
    }

    fun setIconVisible(isVision: Boolean) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space and the wrap-content title
        // gets narrower.
        indicatorGroupBinding.indicatorIcon.visibility = if (isVision) VISIBLE else GONE
    }

    fun setText(titleName: String) {
        indicatorGroupBinding.indicatorText.setText(titleName)
    }

    fun setIndicatorClickListener(listener: OnClickListener) {
        // The listener goes on the inflated root, not on this title view itself.
        indicatorGroupBinding.root.setOnClickListener(listener)
    }

}
