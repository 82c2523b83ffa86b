package com.belmenix.summa.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The ad banner slot of the messages list. The app carries no banner ad, so the slot stays empty
 * and pause/resume (called with the list's screen) have nothing to stop or restart.
 */
class AdsBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun pause() {}

    fun resume() {}
}
