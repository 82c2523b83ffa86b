package com.belmenix.summa.ui.call

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

/** Animations of the call screens. */
object AnimationSetFactory {

    /**
     * A ripple: the view grows from its size to [scale] times it about its centre while it fades
     * out, over [duration] ms, again and again.
     */
    @JvmStatic
    fun createWaveSet(scale: Float, duration: Long): AnimationSet {
        val set = AnimationSet(true)
        val grow = ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val fade = AlphaAnimation(1f, 0f)
        for (animation in listOf(grow, fade)) {
            animation.repeatCount = Animation.INFINITE
            set.addAnimation(animation)
        }
        set.duration = duration
        return set
    }
}
