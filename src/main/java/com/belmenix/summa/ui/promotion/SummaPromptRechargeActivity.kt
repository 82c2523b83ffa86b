package com.belmenix.summa.ui.promotion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaActivity

/**
 * The recharge panel as a screen of its own (from a banner, or a call that needs coins); it closes
 * with the panel. uid is the user of that call (0 for none); fromType tells where it was opened.
 */
class SummaPromptRechargeActivity : SummaActivity() {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, uid: Long, fromType: Int = 0) {
            context.startActivity(
                Intent(context, SummaPromptRechargeActivity::class.java).putExtra("uid", uid).putExtra("fromType", fromType)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_empty)
        val panel = RechargePanel(this, intent.getIntExtra("fromType", 0))
        panel.setOnDismissListener { finish() }
        panel.showPanel()
    }
}
