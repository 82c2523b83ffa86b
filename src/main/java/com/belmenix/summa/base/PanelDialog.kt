package com.belmenix.summa.base

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import com.belmenix.summa.R

/**
 * A panel over the screen's content: the attached view sits in the panel's layout (outmost
 * container dims the screen; a tap on it closes a cancelable panel). A shown panel is listed by its
 * SummaActivity, so the screen can close all of them.
 */
open class PanelDialog @JvmOverloads constructor(
    context: Context,
    private val layoutRes: Int = R.layout.summa_layout_panel_common
) {
    private val activity = context as Activity
    private val root: ViewGroup = LayoutInflater.from(context).inflate(layoutRes, null, false) as ViewGroup
    private var onShow: (PanelDialog) -> Unit = {}
    private var onDismiss: (PanelDialog) -> Unit = {}
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null

    var isShowing = false
        private set
    private var cancelable = true

    init {
        root.setOnClickListener { if (cancelable) dismiss() }
    }

    fun setCancelable(cancelable: Boolean): PanelDialog {
        this.cancelable = cancelable
        return this
    }

    /** Puts the view in the panel and lets the caller set it up. */
    fun attachContent(view: View, onBind: (View, PanelDialog) -> Unit): PanelDialog {
        val content = root.findViewById<ViewGroup>(R.id.panel_content) ?: root
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(view)
        onBind(view, this)
        return this
    }

    fun getContentView(): View = root

    fun setOnShow(listener: (PanelDialog) -> Unit) {
        onShow = listener
    }

    fun setOnDismiss(listener: (PanelDialog) -> Unit) {
        onDismiss = listener
    }

    fun setEnterAnimation(animation: Animation) {
        enterAnimation = animation
    }

    fun setExitAnimation(animation: Animation) {
        exitAnimation = animation
    }

    fun show(): PanelDialog {
        if (isShowing || activity.isFinishing) return this
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        isShowing = true
        enterAnimation?.let { root.startAnimation(it) }
        (activity as? SummaActivity)?.showCommonPanel(this)
        onShow(this)
        return this
    }

    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        (root.parent as? ViewGroup)?.removeView(root)
        // Unlisted after the current pass, since the screen may be closing all its panels.
        activity.window.decorView.post { (activity as? SummaActivity)?.dismissCommonPanel(this) }
        onDismiss(this)
    }
}
