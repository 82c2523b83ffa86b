// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): plays an animation without
// drawing it (the view shows nothing): it runs for the animation's frames / FPS, [loops] times
// (0 = until stopped; an animation without frames ends at once), reporting each repeat and the end to [callback].
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops = 0
    var callback: SVGACallback? = null
    var isAnimating = false
        private set

    private var videoItem: SVGAVideoEntity? = null
    private var playedLoops = 0
    private val loopEnd = Runnable { onLoopEnd() }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        stopAnimation()
        this.videoItem = videoItem
    }

    fun startAnimation() {
        val item = videoItem ?: return
        stopAnimation()
        isAnimating = true
        playedLoops = 0
        postDelayed(loopEnd, item.frames * 1000L / item.FPS)
    }

    fun stopAnimation() {
        removeCallbacks(loopEnd)
        isAnimating = false
    }

    private fun onLoopEnd() {
        val item = videoItem ?: return
        playedLoops++
        // An animation with no frames ends at once.
        if ((loops > 0 && playedLoops >= loops) || item.frames == 0) {
            isAnimating = false
            callback?.onFinished()
        } else {
            callback?.onRepeat()
            postDelayed(loopEnd, item.frames * 1000L / item.FPS)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}
