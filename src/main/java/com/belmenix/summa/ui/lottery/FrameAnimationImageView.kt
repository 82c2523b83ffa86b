/*
 * Cycles an image view through drawable resource ids by posting one Runnable to itself.
 * setAnimationFramePaths stores a copy of the frames and the delay, and startFrameAnimation starts
 * the chain. resetAnimationRes and detaching both remove the pending post.
 */
package com.belmenix.summa.ui.lottery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image that plays a list of drawables as frames, each shown for the same time. */
class FrameAnimationImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var frames: List<Int> = emptyList()
    private var frameMillis = 0L
    private var index = 0
    private var loop = false

    private val nextFrame = object : Runnable {
        override fun run() {
            // Past the last frame, a run that does not loop stops and leaves the last frame on
            // screen; a looping run wraps back to 0.
            if (index >= frames.size) {
                if (!loop) return
                index = 0
            }
            setImageResource(frames[index++])
            postDelayed(this, frameMillis)
        }
    }

    fun resetAnimationRes() {
        removeCallbacks(nextFrame)
        frames = emptyList()
        index = 0
    }

    fun setAnimationFramePaths(frameResIds: List<Int>, frameMillis: Int) {
        frames = ArrayList(frameResIds)
        this.frameMillis = frameMillis.toLong()
    }

    fun startFrameAnimation(loop: Boolean) {
        this.loop = loop
        // Removing first stops a second start from running two chains at once. index is not reset
        // here, so a restart carries on after the frame shown last.
        removeCallbacks(nextFrame)
        if (frames.isNotEmpty()) post(nextFrame)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(nextFrame)
    }
}
