package com.belmenix.summa.ui.promotion

import android.os.Bundle
import android.widget.TextView
import com.belmenix.summa.R
import com.belmenix.summa.base.SummaActivity

/**
 * The promotional call screen; it records when it was last shown, which decides how long a
 * promotional (induce) call may keep ringing.
 */
class SummaPromotionalCallActivity : SummaActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summa_layout_activity_phone_call_notify)
        lastShowTime = System.currentTimeMillis()
        findViewById<TextView>(R.id.call_notify_accept).setOnClickListener { finish() }
        findViewById<TextView>(R.id.call_notify_decline).setOnClickListener { finish() }
    }

    companion object {
        @Volatile
        private var lastShowTime = 0L

        @JvmStatic
        fun getLastShowTime(): Long = lastShowTime
    }
}
