package com.belmenix.summa.ui.profile.dialog

import android.app.Activity
import com.belmenix.summa.R
import dialog.AuthErrorDialog

/** Asks to confirm the chosen gender, which cannot be changed afterwards. */
class GenderDialog(activity: Activity?) : AuthErrorDialog(activity) {
    init {
        setMessage(context.getString(R.string.summa_string_gender_confirm))
    }
}
