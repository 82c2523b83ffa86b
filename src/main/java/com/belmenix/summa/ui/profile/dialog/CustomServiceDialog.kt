/*
 * Inflates the service-choice layout and sets up its window at construction. Each setter binds one
 * caller action to one row's click. A row whose setter is never called does nothing, and a later
 * call replaces the earlier action.
 */
package com.belmenix.summa.ui.profile.dialog

import android.content.Context
import android.view.View
import com.belmenix.base.dlg.FcCommonDlg
import com.belmenix.summa.R

/** Customer service choices: WhatsApp, the online support chat, or cancel. */
class CustomServiceDialog(context: Context?) : FcCommonDlg(context) {

    init {
        setContentView(R.layout.summa_layout_dialog_custom_service)
        initWindow()
    }

    fun setOnWhatsAppAction(action: () -> Unit) {
        findViewById<View>(R.id.whatsapp_view).setOnClickListener { action() }
    }

    fun setOnAiHelpAction(action: () -> Unit) {
        findViewById<View>(R.id.ai_help_view).setOnClickListener { action() }
    }

    fun setOnCancelAction(action: () -> Unit) {
        findViewById<View>(R.id.cancel_view).setOnClickListener { action() }
    }
}
