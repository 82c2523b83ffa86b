package com.belmenix.summa.ui.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlin.math.abs

/** The chat room's root: reports the soft keyboard, shown when the layout shrinks and hidden when it grows back. */
class AdjustSizeRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private var listener: ((Boolean, Int) -> Unit)? = null

    fun setOnKeyboardChangeListener(listener: (shown: Boolean, height: Int) -> Unit) {
        this.listener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldh > 0 && w == oldw && h != oldh) listener?.invoke(h < oldh, abs(oldh - h))
    }
}
