// Pending until issue 9 (calls) brings the gift picker in; see pending/README.md.
package com.belmenix.summa.ui.call

import android.app.Activity
import android.content.Intent
import com.belmenix.summa.base.SummaActivity

class SummaGiftSelectActivity {
    companion object {
        @JvmStatic
        fun startForResult(activity: Activity, chatBoxId: Long, callback: SummaActivity.ActivityResultCallBack?) {
            val i = Intent().setClassName(activity, "com.belmenix.summa.ui.call.SummaGiftSelectActivity").putExtra("chatBoxId", chatBoxId)
            if (activity is SummaActivity && callback != null) activity.startActivityForResult(i, 100, callback)
            else activity.startActivityForResult(i, 100)
        }
    }
}
