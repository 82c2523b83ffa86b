/*
 * Draws one horizontal line across the view's vertical middle, with its length set by progress as
 * a share of the width. Each setter changes the paint or the value, then calls invalidate so that
 * onDraw runs again with it.
 */
package com.belmenix.summa.ui.media.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/** The line along the top of the capture screen that fills as a video records (0..100). */
class RecordProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progress = 0
        private set

    fun setItemsLineWidth(width: Int) {
        paint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setFirstIndicatorColor(colorRes: Int) {
        paint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setProgeress(progress: Int) {
        // Values outside 0..100 are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        // A width of 1080 at progress 25 draws from 0 to 270 pixels. Dividing by 100f keeps the
        // result fractional.
        canvas.drawLine(0f, y, width * progress / 100f, y, paint)
    }
}
