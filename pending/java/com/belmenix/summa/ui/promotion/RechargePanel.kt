// Pending until issue 11 (pay) lands; see pending/README.md.
package com.belmenix.summa.ui.promotion

import android.app.Activity

class RechargePanel(val activity: Activity, val fromType: Int) {
    fun show() {}
}
