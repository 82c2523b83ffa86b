package com.belmenix.summa.base

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.belmenix.summa.R
import image.ImageLoader

/**
 * The in-app tip banner of a screen: show() puts it at the top of the screen's content through
 * the onAddView callback and takes it away after SHOW_TIME ms through onRemoveView. A new tip
 * replaces the one showing.
 */
class TipNotifyView(private val activity: Activity) {
    private var onAddView: (View, ViewGroup.LayoutParams) -> Unit = { _, _ -> }
    private var onRemoveView: (View) -> Unit = {}
    private var tipView: View? = null
    private val removeTip = Runnable { hide() }

    fun setOnAddView(callback: (View, ViewGroup.LayoutParams) -> Unit) {
        onAddView = callback
    }

    fun setOnRemoveView(callback: (View) -> Unit) {
        onRemoveView = callback
    }

    fun show(iconUrl: String?, msg: String?) {
        hide()
        val view = LayoutInflater.from(activity).inflate(R.layout.summa_layout_view_tip_notify, null, false)
        view.findViewById<TextView>(R.id.tip_text).text = msg
        ImageLoader.load(iconUrl, view.findViewById<ImageView>(R.id.tip_icon))
        view.setOnClickListener { hide() }
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        tipView = view
        onAddView(view, lp)
        view.postDelayed(removeTip, SHOW_TIME)
    }

    fun hide() {
        val view = tipView ?: return
        tipView = null
        view.removeCallbacks(removeTip)
        onRemoveView(view)
    }

    companion object {
        const val SHOW_TIME = 3000L
    }
}
