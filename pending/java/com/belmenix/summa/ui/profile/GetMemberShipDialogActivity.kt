// Pending until issue 11 (pay) brings the membership dialog in; see pending/README.md.
package com.belmenix.summa.ui.profile

import android.app.Activity
import android.content.Intent

class GetMemberShipDialogActivity {
    companion object {
        fun start(activity: Activity, fromType: Int = 0, selectHeadIndex: Int = 0) {
            val intent = Intent().setClassName(activity, "com.belmenix.summa.ui.profile.GetMemberShipDialogActivity")
            intent.putExtra("fromType", fromType)
            intent.putExtra("selectHeadIndex", selectHeadIndex)
            activity.startActivityForResult(intent, 100)
        }
    }
}
