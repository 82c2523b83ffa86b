/*
 * Gives SmartRefreshLayout its pull-down header view. The layout calls onMoving while the header
 * is pulled, onStartAnimator when the refresh starts and onFinish when it ends. The only state is
 * the centred progress circle, whose rotation and alpha those calls set.
 */
package com.belmenix.summa.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Pull-down header of the refresh layouts: a progress circle that turns with the pull distance
 * and spins while a refresh runs.
 */
class PullRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), RefreshHeader {

    private val progress = ProgressBar(context)

    init {
        // Converts 12 dp to pixels: at a density of 2.0 this is 24 px above and below the circle.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun getView(): View = this

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (isDragging) {
            // Turns one full circle per header height pulled: percent 0.5 gives 180 degrees, and
            // the turn keeps growing past 1.
            progress.rotation = percent * 360f
            // Fades in with the pull and stays fully opaque once percent reaches 1. Moves that are
            // not drags leave rotation and alpha as they were.
            progress.alpha = percent.coerceAtMost(1f)
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // Makes the circle fully visible when the refresh starts, even if the pull stopped short
        // of full opacity.
        progress.alpha = 1f
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Zero means no extra delay before the layout closes the header. The success flag is
        // ignored.
        return 0
    }
}
