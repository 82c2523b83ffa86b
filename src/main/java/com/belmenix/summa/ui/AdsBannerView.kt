package com.belmenix.summa.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The banner strip of the conversation list; pauses and resumes with its page. */
class AdsBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun pause() {}

    fun resume() {}
}
