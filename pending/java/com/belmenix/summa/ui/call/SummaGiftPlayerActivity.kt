// Pending until issue 9 (calls) lands; see pending/README.md.
package com.belmenix.summa.ui.call

import android.content.Context
import android.content.Intent

class SummaGiftPlayerActivity {
    companion object {
        fun start(context: Context, url: String?) {
            context.startActivity(Intent().setClassName(context, "com.belmenix.summa.ui.call.SummaGiftPlayerActivity").putExtra("url", url))
        }
    }
}
