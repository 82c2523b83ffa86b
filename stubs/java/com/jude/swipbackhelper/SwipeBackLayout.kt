// Stand-in for SwipeBackLayout (com.jude:swipebackhelper, not served): the members the app calls.
// It wraps the activity's content; a drag from the left edge slides the content, tells each
// listener, and finishes the activity past half the width.
package com.jude.swipbackhelper

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import swipeback.SwipeListener

class SwipeBackLayout(private val activity: Activity) : FrameLayout(activity) {
    private val listeners = ArrayList<SwipeListener>()
    private var edgePercent = 0.1f
    private var content: View? = null
    private var downX = -1f

    /** Attaches: moves the activity's content into this layout. */
    fun l(activity: Activity) {
        if (parent != null) return
        val decor = activity.window.decorView as ViewGroup
        val child = decor.getChildAt(0) ?: return
        decor.removeView(child)
        addView(child)
        content = child
        decor.addView(this)
    }

    /** Detaches: gives the content back to the activity's window. */
    fun o(activity: Activity) {
        val decor = parent as? ViewGroup ?: return
        decor.removeView(this)
        content?.let {
            removeView(it)
            decor.addView(it, 0)
        }
        content = null
    }

    fun k(listener: SwipeListener) {
        listeners.add(listener)
    }

    fun setEdgeSizePercent(percent: Float) {
        edgePercent = percent
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = if (ev.x <= width * edgePercent) ev.x else -1f
        }
        return downX >= 0 && ev.actionMasked == MotionEvent.ACTION_MOVE && ev.x - downX > 8
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (downX < 0 || width == 0) return super.onTouchEvent(ev)
        val distance = (ev.x - downX).coerceAtLeast(0f)
        val percent = distance / width
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                content?.translationX = distance
                listeners.forEach { it.onSwipe(percent, distance.toInt()) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downX = -1f
                if (percent > 0.5f && ev.actionMasked == MotionEvent.ACTION_UP) {
                    listeners.forEach { it.onSwipeFinish() }
                    activity.finish()
                } else {
                    content?.translationX = 0f
                    listeners.forEach { it.onSwipeReset() }
                }
            }
        }
        return true
    }
}
