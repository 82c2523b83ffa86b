/*
 * Shows a small popup row of white text items separated by thin dividers, placed above an anchor
 * view. Each `addItem` call adds one item, inserting a divider first when the row already has
 * children, and increments `itemCount`. `showAsDropDownAbove` uses that count to centre the row
 * horizontally over the anchor. Tapping an item runs its callback and then closes the popup, and a
 * touch outside the popup also closes it.
 */
package com.belmenix.summa.ui.chat.dlg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.databinding.SummaLayoutViewCommonPopupBinding
import util.DensityUtil

/**
 * The popup keeps the context so that it can build item views and convert dp values to pixels.
 */
class CommonPopup(private var context: Context) : PopupWindow(context) {

    private val binding: SummaLayoutViewCommonPopupBinding =
        SummaLayoutViewCommonPopupBinding.inflate(LayoutInflater.from(context))

    /**
     * Counts items only, not dividers, so the centring maths sees just the text cells.
     */
    private var itemCount = 0

    init {
        contentView = binding.root
        animationStyle = R.style.common_popup
        // An empty `ColorDrawable` has colour 0, so the popup window gets a transparent
        // background.
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        // Only `ACTION_OUTSIDE` is consumed, and it closes the popup. Every other event returns
        // false, so item clicks reach their views as usual.
        setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    fun addItem(title: String, onClick: () -> Unit) {
        // `childCount` includes dividers, but it is non-zero after the first item in either case.
        // Three items therefore give item, divider, item, divider, item.
        if (binding.popupLinear.childCount > 0) {
            addDivider()
        }
        itemCount++
        val item = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            // The callback runs before `dismiss`, so it executes while the popup is still showing.
            setOnClickListener {
                onClick.invoke()
                dismiss()
            }

            text = title
            text = title
            minWidth = dp2px(50F)
            // ⭐ 实现 paddingHorizontal="12dp" 效果
            // 使用 setPaddingRelative 来支持 RTL 布局
            setPaddingRelative(dp2px(12F), 0, dp2px(12F), 0)
        }
        // The item's height is `MATCH_PARENT`, so every item fills the height of the row.
        binding.popupLinear.addView(
            item, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun addDivider() {
        val view = View(context).apply {
            // 0x1affffff is white at alpha 0x1a, which gives a faint line.
            setBackgroundColor(0x1affffff)
        }
        // The divider is 1px wide and 15dp tall, so it stays shorter than the item cells.
        val w = 1
        val h = dp2px(15F)
        binding.popupLinear.addView(view, ViewGroup.LayoutParams(w, h))
    }

    /**
     * The negative y offset moves the popup up by the anchor's height plus 33dp from the anchor's
     * bottom edge, so the popup appears above the anchor instead of below it.
     */
    fun showAsDropDownAbove(v: View) {
        // The x offset assumes every item sits at its 50dp minimum width. With v.width =
        // 200px, two items and 1px per dp, it is (200 - 100) / 2 = 50px.
        showAsDropDown(
            v,
            ((v.width - itemCount * dp2px(50F)) / 2).toInt(),
            -(v.height + dp2px(33F))
        )
    }

    /**
     * Converts using this popup's context through `DensityUtil`.
     */
    private fun dp2px(dpVal: Float): Int = DensityUtil.dp2px(context, dpVal)
}
