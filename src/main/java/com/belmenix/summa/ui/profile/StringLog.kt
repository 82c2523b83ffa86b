package com.belmenix.summa.ui.profile

import android.util.Log

/** Logs the text as an error line (the profile screens' traces). */
fun String.e() {
    Log.e("SummaProfile", this)
}
