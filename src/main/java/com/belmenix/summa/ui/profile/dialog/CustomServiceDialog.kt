package com.belmenix.summa.ui.profile.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.belmenix.summa.R

/** Customer service: WhatsApp, the online support chat, or cancel. */
class CustomServiceDialog(context: Context?) : Dialog(context!!, R.style.BaseDialog) {
    private var onCancel: () -> Unit = {}
    private var onWhatsApp: () -> Unit = {}
    private var onAIHelp: () -> Unit = {}

    init {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        listOf(R.string.summa_string_whatsapp to { onWhatsApp() }, R.string.summa_string_online_support to { onAIHelp() },
            R.string.summa_string_cancel to { onCancel() }).forEach { (text, action) ->
            list.addView(TextView(context).apply {
                setText(text)
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER
                setPadding(0, 40, 0, 40)
                setOnClickListener { action() }
            })
        }
        setContentView(list)
    }

    fun setOnCancelClick(listener: () -> Unit) {
        onCancel = listener
    }

    fun setOnWhatsAppClick(listener: () -> Unit) {
        onWhatsApp = listener
    }

    fun setOnAIHelpClick(listener: () -> Unit) {
        onAIHelp = listener
    }
}
