package com.belmenix.summa.base.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belmenix.summa.R

/**
 * The placeholder of an empty or failed list: a picture, a line of text and an optional button.
 * The setters return the view so they can be chained.
 */
class CommonEmptyView(context: Context?) : LinearLayout(context) {
    private val imageView: ImageView
    private val textView: TextView
    private val button: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.summa_layout_view_common_empty, this, true)
        imageView = findViewById(R.id.empty_image)
        textView = findViewById(R.id.empty_text)
        button = findViewById(R.id.empty_button)
    }

    fun setImage(resId: Int): CommonEmptyView {
        imageView.setImageResource(resId)
        return this
    }

    fun setText(text: CharSequence?): CommonEmptyView {
        textView.text = text
        return this
    }

    /** The button shows only with a text. */
    fun setButton(text: String?, listener: View.OnClickListener?): CommonEmptyView {
        button.text = text
        button.setOnClickListener(listener)
        button.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        return this
    }
}
