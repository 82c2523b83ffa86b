// Pending until issue 7 (home) lands; see pending/README.md.
package com.belmenix.summa.ui.home

import android.app.Activity
import android.content.Intent
import com.belmenix.summa.data.CollectAnchorData

class SummaAnchorSpecialityCollectActivity {
    companion object {
        fun start(activity: Activity, data: CollectAnchorData) {
            activity.startActivity(Intent().setClassName(activity, "com.belmenix.summa.ui.home.SummaAnchorSpecialityCollectActivity"))
        }
    }
}
