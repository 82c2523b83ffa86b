/*
 * Draws page-indicator dots for a MagicIndicator: an outline circle for every page and one filled
 * circle at the current position. The pager callbacks update current and offset and then redraw.
 * onPageScrolled moves the filled dot part of the way only while followTouch is on, and
 * onPageSelected snaps it to a whole page. setCircleCount does not redraw by itself, so a new
 * count shows on the next invalidate, for example from notifyDataSetChanged.
 */
package com.belmenix.summa.ui.feed.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * The dots under a post's media pages: one circle per page, the current one filled. With follow
 * touch the filled dot slides along while a page is dragged.
 */
class FeedCircleNavigator(context: Context) : View(context), IPagerNavigator {
    private val radius = 3f * resources.displayMetrics.density
    private val spacing = 8f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var circleCount = 0
    private var followTouch = true
    private var current = 0
    private var offset = 0f

    fun setFollowTouch(followTouch: Boolean) {
        this.followTouch = followTouch
    }

    fun setCircleCount(count: Int) {
        circleCount = count
    }

    override fun onDraw(canvas: Canvas) {
        if (circleCount == 0) return
        // Each dot takes one diameter plus one gap, and the row width drops the trailing gap. With
        // density 1 and 3 dots, step is 14 and the row is 3*14-8=34, so on a 100px-wide view
        // startX=(100-34)/2+3=36, the centre of the first dot.
        val step = radius * 2 + spacing
        val startX = (width - (step * circleCount - spacing)) / 2 + radius
        val y = height / 2f
        paint.style = Paint.Style.STROKE
        for (i in 0 until circleCount) canvas.drawCircle(startX + i * step, y, radius, paint)
        paint.style = Paint.Style.FILL
        // current plus offset can fall between pages. Dragging from page 1 halfway gives 1.5,
        // which puts the filled dot midway between the second and third outlines.
        canvas.drawCircle(startX + (current + offset) * step, y, radius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!followTouch) return
        current = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        current = position
        offset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {}

    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() {
        // Goes back to the first page when the count has shrunk to or below the selected index.
        if (current >= circleCount) current = 0
        offset = 0f
        invalidate()
    }
}
