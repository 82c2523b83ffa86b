/*
 * A row of a square gender icon and a white age label, with sizes set in dp and turned into pixels
 * by the screen density; callers fill it through setIcon and setLabel.
 */
package com.belmenix.summa.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belmenix.summa.R

/** A gender icon with the age beside it, on the background the caller sets. */
class GenderAgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val label = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Converts dp to pixels and truncates toward zero: at density 2.5, the 6 dp padding
        // becomes 15 px and the 12 dp icon becomes 30 px.
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        val size = (12 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        // The one-argument setter reads this size as sp.
        label.textSize = 11f
        label.setTextColor(ContextCompat.getColor(context, R.color.white))
        addView(label)
    }

    fun setLabel(text: String?) {
        label.text = text
    }

    fun setIcon(resId: Int) {
        icon.setImageResource(resId)
    }
}
